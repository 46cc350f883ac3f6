/*
 * Shows a news photo set passed in as a serialized bean: a ViewPager pages through its pictures
 * while a caption and an "n/total" counter follow the selected page. A toolbar offers back, a
 * comment screen, sharing through OnekeyShare, saving the current picture to the gallery on a
 * worker thread, and toggling a favourite record through DBOperate. The field current, set by the
 * page listener, is what the download code reads to pick a picture. Results of background work,
 * the download outcome and the comment submission callback, reach the UI as messages to mHandler,
 * which turns each into a toast.
 */
package com.garvavia.tongling;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garvavia.adapter.NewsPhonoFragmentAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.AtLastListBean;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.dbuntls.DBOperate;
import com.garvavia.dbuntls.DBOperate1;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.BitmapUtils;
import com.garvavia.utils.CommonUtils;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ShowDtailOfNewsTujiActivity extends FragmentActivity implements All_CommentInterface{
	private InteractHttpUntils_3 httpUntils;
	private String newsid;
	private MainJsonBean mainJsonBean;
	private EditText comEdit;
	/**
	 * Index of the page shown in mPager; it starts at 0, matching the first page, and is changed
	 * only by PhotoChangeListener.onPageSelected.
	 */
	private int current;
	private String userId;
	private ImageButton ib_share,ib_collect, ib_comment, ib_download;
	private TextView img_mCount, img_content;
	private ViewPager mPager;
	private NewsPhonoFragmentAdapter mAdapter;
	private String content;
	private SharedPreferences msp;
	private List<AtLastListBean> piclist;
	private String mTitle = "";
	private LinearLayout ib_back;
	private ResultBean resultbean;
	private DBOperate dbOperate;
	private DBOperate1 dbOperate1;
	private Context context;

	/**
	 * Created on the thread that builds the activity, so messages are handled on the main thread;
	 * what 0 reads the resultbean stored by CommitComment, what 1 reports a missing result, and
	 * what 2 shows the text carried in obj, which the download runnable uses.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this,
							"提交成功");
				} else {
					ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this,
							"提交失败");
				}

				break;
			case 1:
				ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this,
						"网络出现异常，请检查网络");
				break;
			case 2:
				ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this,
						msg.obj.toString());
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.simple_underlines);
		// The order matters: init must fill mainJsonBean and piclist before findView stores the
		// record and initView reads both.
		init();
		findView();
		initView();
	}

	/**
	 * Expects the launching intent to carry a MainJsonBean under "newsbean"; without it
	 * getSerializableExtra gives null and the getters below throw NullPointerException.
	 */
	private void init() {
		context = getApplicationContext();
		dbOperate=new DBOperate(this);
		mainJsonBean = (MainJsonBean) getIntent().getSerializableExtra(
				"newsbean");
		piclist = mainJsonBean.getAtbeanlist();
		newsid = mainJsonBean.getId();
		mTitle = mainJsonBean.getName();
		content = mainJsonBean.getCotent();

	}

	private void findView() {
		ib_back = (LinearLayout) findViewById(R.id.ib_back);
		ib_comment = (ImageButton) findViewById(R.id.ib_comment);
		ib_download = (ImageButton) findViewById(R.id.ib_download);
		ib_share = (ImageButton) findViewById(R.id.ib_share);
		ib_collect=(ImageButton) findViewById(R.id.ib_collect);

		mPager = (ViewPager) findViewById(R.id.photo_pager);
		img_content = (TextView) findViewById(R.id.tv_content);
		img_mCount = (TextView) findViewById(R.id.tv_count);
		//往数据库中插入一条图集新闻记录
		dbOperate1=new DBOperate1(this);
		dbOperate1.addCollect(mainJsonBean);

	}

	private void initView() {
		img_content.setText(mTitle);
		// The counter starts at page 1 before any page event arrives; with 4 pictures it reads
		// "1/4", and with an empty list "1/0".
		img_mCount.setText("1" + "/" + piclist.size());
		// The collect icon reflects whether DBOperate already holds this news item; it is checked
		// once here and again on each tap.
		if (dbOperate.collectifexits(mainJsonBean)) {
			ib_collect.setImageResource(R.drawable.collected_icon);
		}else {
			ib_collect.setImageResource(R.drawable.collect_icon1);
		}
		mAdapter = new NewsPhonoFragmentAdapter(getSupportFragmentManager(),
				piclist);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new PhotoChangeListener());
		ib_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,
						NoCommentActivity.class);
			
				// NoCommentActivity receives this item's id, pre-title, source, publish time and
				// comment count as extras.
				intent.putExtra("newid" , mainJsonBean.getId());
				intent.putExtra("title", mainJsonBean.getPreTitle());
				intent.putExtra("resouce", mainJsonBean.getNewsSource());
				intent.putExtra("time", mainJsonBean.getPubtime());
				intent.putExtra("comment_num", mainJsonBean.getCommnetNum());
				startActivity(intent);
			}
		});

		ib_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ib_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The share dialog opens only when CommonUtils.isFastDoubleClick reports that the
				// tap is not a rapid repeat.
				if (!CommonUtils.isFastDoubleClick()) {
					showShare(false, null, false);
				}
			}
		});
		ib_download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A set without pictures has nothing to save.
				if (piclist.isEmpty()) {
					return;
				}

				ShowToast.Showtoasts(ShowDtailOfNewsTujiActivity.this, "开始下载");

				// The file name is the decimal hash code of the picture path, so the same path
				// always maps to the same name; that lets isPicExist detect an earlier save and
				// skip a second download.
				String filename = (piclist.get(current).getPicPath())
						.hashCode() + "";
				boolean saved = BitmapUtils
						.isPicExist(filename);
				if (saved) {
					ShowToast.Showtoasts(getApplicationContext(),
							"已经保存");
				} else {
					// Fetching and saving run off the main thread; the runnable reports back
					// through mHandler with what 2.
					new Thread(saveFileRunnable).start();
				}

			}
		});

		//将新闻图集加入到收藏中
		ib_collect.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// The database is queried on every tap rather than cached, so the toggle follows
				// its real state: an existing entry is deleted by newsid, otherwise the whole bean
				// is added.
				if (dbOperate.collectifexits(mainJsonBean)) {
					ShowToast.Showtoasts(context, "取消收藏");
					ib_collect.setImageResource(R.drawable.collect_icon1);
					dbOperate.deleteCollect(newsid);
				}else {
					ShowToast.Showtoasts(context, "收藏成功");
					ib_collect.setImageResource(R.drawable.collected_icon);
					dbOperate.addCollect(mainJsonBean);
				}
			}
		});


	}

	
	
	// 分享
	private void showShare(boolean silent, String platform,
			boolean captureView) {
		ShareSDK.initSDK(this);
		// A fresh OnekeyShare is built on each call from the news bean: trimmed name as title,
		// abstract as text, news picture as image and the news URL as link.
		final OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();

		// 设置分享内容
		oks.setTitle(mainJsonBean.getName().trim());

		oks.setText(mainJsonBean.getNewsAbstract());

		oks.setImageUrl(mainJsonBean.getNewsPic());
		oks.setUrl(mainJsonBean.getNewsurl());
		// 启动分享
		oks.show(ShowDtailOfNewsTujiActivity.this);

	}

	private void CommitData() {
		String com = comEdit.getText().toString();
		String username = msp.getString("username", "");
		if (username.equals("")) {
			username = "匿名用户";
		}

		try {
			// Both the user name and the comment text are URL-encoded as UTF-8 before being handed
			// to the request.
			userId = URLEncoder.encode(username, "utf-8");
			content = URLEncoder.encode(com, "utf-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		msp = this.getSharedPreferences("JWZT_Configuration", MODE_PRIVATE);
		// Fixed request values: type "1" and both ids "100"; the final Configs.Commit tag comes
		// back as the code passed to CommitComment.
		String type = "1";
		String commentId = "100";
		String leavrId = "100";// 说说id
		httpUntils = new InteractHttpUntils_3(ShowDtailOfNewsTujiActivity.this,
				type, newsid, commentId, leavrId, userId, mTitle, content,
				Configs.Commit);// 最后的参数是评论标识，及评论提交接口回传回来的标识，确定是哪一个接口进来的
		httpUntils.execute();

	}

	private class PhotoChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps current in step with the pager so a download targets the picture on screen;
			// the caption switches from the set title to the picture's own description, and for
			// position 2 of 5 the counter reads "3/5".
			current = position;
			img_content.setText(piclist.get(position).getDesc());
			img_mCount.setText((position + 1) + "/" + piclist.size());

		}

	}

	// 下载
	private Runnable saveFileRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// The picture is read once, so the one downloaded is the one named even when the
				// user pages on meanwhile.
				String picPath = piclist.get(current).getPicPath();
				// returnBitMap fetches the picture; any exception from fetching or saving lands in
				// the catch below and is reported as a failure toast.
				Bitmap bitmap = BitmapUtils
						.returnBitMap(picPath);
				String filename = picPath
						.hashCode() + "";
				BitmapUtils.saveImageToGallery(getApplicationContext(),
						bitmap, filename);
				Message message = mHandler.obtainMessage();
				message.what = 2;
				message.obj = "下载完成";
				mHandler.sendMessage(message);
			} catch (Exception e) {
				Message message = mHandler.obtainMessage();
				message.what = 2;
				message.obj = "下载失败!";
				mHandler.sendMessage(message);
				e.printStackTrace();
			}
		}
	};

	/**
	 * No comment list is loaded on this screen, so this callback does nothing.
	 */
	@Override
	public void InComment(List<CommentsBean> list, int code) {

	}

	@Override
	public void CommitComment(ResultBean bean, int code) {
		// Only callbacks tagged Configs.Commit are handled; a non-null bean is kept in resultbean
		// for the handler and its toast appears after 2000 ms, while a null result shows the
		// network error after 1000 ms.
		if (code == Configs.Commit) {
			if (bean != null) {
				resultbean = bean;
				Message message = mHandler.obtainMessage();
				message.what = 0;
				mHandler.sendMessageDelayed(message, 2000);
			} else {
				Message message = mHandler.obtainMessage();
				message.what = 1;
				mHandler.sendMessageDelayed(message, 1000);
			}

		}

	}
	
	

}
