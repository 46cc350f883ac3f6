/*
 * Edits a news tip: title, column, body, contact details and a list of attachment paths kept in an
 * RSSBean. The bean comes from the "bean" extra when one is passed, for example after video
 * recording; otherwise a fresh bean with an empty attachment list is used. Each button that leaves
 * for another screen first calls saveFields to copy the inputs into the bean. Sending writes the
 * draft XML three times through CommonUtil.addCaoGao and hands the bean, pointing at the uploading
 * copy, to FileUpManageActivity. Contact details are kept in SharedPreferences named after the
 * logged-in user, not in the bean.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvavia.app.AppContacts;
import com.garvavia.bean.RSSBean;
import com.garvavia.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 爆料编辑：标题、栏目、内容、联系方式，图片和视频附件；提交时保存草稿并交给上传管理
 */
public class EditActivity extends Activity implements View.OnClickListener {
	/**
	 * Request code for the gallery picker; onActivityResult ignores results that carry any other
	 * code.
	 */
	private static final int PICK_PICTURE = 1;
	private EditText titleEt, nodeEt, contentEt, nameEt, phoneEt, addressEt;
	private LinearLayout attachLayout;
	/**
	 * The draft being edited. It is set in onCreate, and its list holds attachment paths in the
	 * order they were added.
	 */
	private RSSBean bean;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_pic).setOnClickListener(this);
		findViewById(R.id.btn_video).setOnClickListener(this);
		findViewById(R.id.btn_preview).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		titleEt = (EditText) findViewById(R.id.et_title);
		nodeEt = (EditText) findViewById(R.id.et_node);
		contentEt = (EditText) findViewById(R.id.et_content);
		nameEt = (EditText) findViewById(R.id.et_name);
		phoneEt = (EditText) findViewById(R.id.et_phone);
		addressEt = (EditText) findViewById(R.id.et_address);
		attachLayout = (LinearLayout) findViewById(R.id.ll_attach);
		// 联系方式保存在配置中，录像回来后仍在
		preferences = getSharedPreferences(AppContacts.loginUser, MODE_PRIVATE);
		nameEt.setText(preferences.getString("editorName", ""));
		phoneEt.setText(preferences.getString("editorNumber", ""));
		addressEt.setText(preferences.getString("editorAddress", ""));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			bean = (RSSBean) bundle.get("bean");
		}
		// A new bean needs a non-null list because showAttach iterates it and onActivityResult
		// appends to it directly.
		if (bean == null) {
			bean = new RSSBean();
			bean.setList(new ArrayList<String>());
		} else {
			titleEt.setText(bean.getTitle());
			nodeEt.setText(bean.getType());
			contentEt.setText(bean.getContent());
		}
		showAttach();
	}

	private void showAttach() {
		// The strip is rebuilt from scratch on each call, so calling it after every change keeps
		// it in step with the bean's list.
		attachLayout.removeAllViews();
		for (String path : bean.getList()) {
			ImageView imageView = new ImageView(this);
			// Thumbnails are a fixed 160 by 120 pixels. Videos are recognised only by a .3gp or
			// .mp4 suffix and get the replace drawable; anything else is decoded as a local image.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(160, 120));
			if (path.endsWith(".3gp") || path.endsWith(".mp4")) {
				imageView.setImageResource(R.drawable.replace);
			} else {
				imageView.setImageBitmap(NewsBrowseActivity.getLoacalBitmap(path));
			}
			attachLayout.addView(imageView);
		}
	}

	/** 界面内容放入 bean */
	private void saveFields() {
		bean.setTitle(titleEt.getText().toString().trim());
		bean.setType(nodeEt.getText().toString().trim());
		bean.setContent(contentEt.getText().toString().trim());
		// The author is the stored username, and the date is re-stamped on every save, so preview
		// and send carry the time of the last button press.
		bean.setAuthor(preferences.getString("username", ""));
		bean.setDatetime(CommonUtil.geiDateAll());
		// commit writes synchronously, so the contact fields are stored before the activity may be
		// finished and a new editor reads them back.
		preferences.edit().putString("editorName", nameEt.getText().toString().trim())
				.putString("editorNumber", phoneEt.getText().toString().trim())
				.putString("editorAddress", addressEt.getText().toString().trim()).commit();
	}

	private String addCaoGao(String fileName, String dir) {
		// Files go under the external storage root plus dir. The returned string is used as the
		// written path, and an empty string is treated as failure (see btn_send).
		return CommonUtil.addCaoGao(fileName, Environment.getExternalStorageDirectory() + dir,
				bean.getTitle(), bean.getType(), bean.getAuthor(),
				nameEt.getText().toString().trim(), phoneEt.getText().toString().trim(),
				addressEt.getText().toString().trim(), bean.getContent(), bean.getList());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_pic:
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, PICK_PICTURE);
			break;
		case R.id.btn_video:
			// CameraTranscribeTest 录完后带着 bean 回到新的编辑页
			saveFields();
			Intent camera = new Intent(this, CameraTranscribeTest.class);
			camera.putExtra("bean", bean);
			startActivity(camera);
			finish();
			break;
		case R.id.btn_preview:
			saveFields();
			Intent preview = new Intent(this, NewsBrowseActivity.class);
			preview.putExtra("bean", bean);
			startActivity(preview);
			break;
		case R.id.btn_send:
			saveFields();
			// The title was trimmed in saveFields, so a title of only spaces is rejected as well;
			// in that case nothing is written.
			if ("".equals(bean.getTitle())) {
				Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
				break;
			}
			// 草稿箱一份，待上传目录一份及只含文件名的副本（与附件一起打包上传）
			addCaoGao("caogao", "/AnQing/caogao/");
			// Only this write's result decides success, and the bean is then pointed at this
			// uploading XML.
			String path = addCaoGao("uploading", "/AnQing/uploading/");
			addCaoGao("copy", "/AnQing/uploading/");
			if ("".equals(path)) {
				Toast.makeText(this, "保存草稿失败", Toast.LENGTH_SHORT).show();
				break;
			}
			bean.setDataXmlPath(path);
			// The bean is passed as a Serializable; the editor then finishes, so leaving the
			// upload screen does not return here.
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", bean);
			Intent intent = new Intent(this, FileUpManageActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		// A file Uri already carries the path. Other schemes, such as content Uris from the
		// gallery, are resolved to a file path through the MediaStore DATA column.
		String path = uri.getPath();
		if (!"file".equals(uri.getScheme())) {
			Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor == null) {
				return;
			}
			// An empty cursor gives null, and then nothing is attached.
			path = cursor.moveToFirst() ? cursor.getString(0) : null;
			cursor.close();
		}
		if (path != null) {
			bean.getList().add(path);
			showAttach();
		}
	}
}
