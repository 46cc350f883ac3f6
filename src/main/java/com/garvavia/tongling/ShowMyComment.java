/*
 * Lets the user write a comment on one news item, named by the "title" and "id" intent extras, and
 * submit it. The submit button refuses empty text, then CommitData encodes the stored user name
 * and the text and starts InteractHttpUntils_3, which answers through CommitComment. That callback
 * posts a delayed message to mHandler, which shows a toast for the result and then closes the
 * screen.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.garvavia.app.Configs;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ShowMyComment extends Activity implements All_CommentInterface {

	private String title;
	private EditText et_show_my_comment;
	private String newid;
	private ImageView iv_back_to_content;
	private ImageButton ib_submit_comment;
	private ResultBean bean;
	private InteractHttpUntils_3 httpUntils;
	private String content;
	private String userId;

	private SharedPreferences msp;

	/**
	 * Every message, whatever its what value, ends with finish(), so the screen closes right after
	 * the result toast.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				if ("success".equals(bean.getMessage())) {

					ShowToast.Showtoasts(ShowMyComment.this, "提交成功");  
				} else {
					ShowToast.Showtoasts(ShowMyComment.this, "提交失败");
				}
				break;
			case 1:
				ShowToast.Showtoasts(ShowMyComment.this, "网络出现异常，请检查网络");
				break;
			default:
				break;
			}
			ShowMyComment.this.finish();
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_my_comment);
		title = getIntent().getStringExtra("title");
		newid = getIntent().getStringExtra("id");
		findView();
		InitView();
	}

	private void findView() {
		et_show_my_comment = (EditText) findViewById(R.id.et_show_my_comment);
		iv_back_to_content = (ImageView) findViewById(R.id.iv_back_to_content);
		ib_submit_comment = (ImageButton) findViewById(R.id.ib_commit_for_comment);
	}

	private void InitView() {

		iv_back_to_content.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ib_submit_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an exactly empty string is rejected; text made of spaces alone is still
				// submitted.
				if ("".equals(et_show_my_comment.getText().toString())) {
					ShowToast.Showtoasts(ShowMyComment.this, "评论内容不能为空");
				} else {
					// CommitData reads the field synchronously, so clearing it afterwards does not
					// change what is sent.
					CommitData();
					et_show_my_comment.setText("");
				}
			}
		});

	}

	private void CommitData() {
		// The user name comes from the "JWZT_Configuration" preferences; when none is stored an
		// anonymous label is sent instead, URL-encoded as UTF-8 like the comment text.
		msp = this.getSharedPreferences("JWZT_Configuration", MODE_PRIVATE);
		String com = et_show_my_comment.getText().toString();
		String username = msp.getString("username", "");
		if (username.equals("")) {
			username = "匿名用户";
		}

		try {
			userId = URLEncoder.encode(username, "utf-8");
			content = URLEncoder.encode(com, "utf-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		String type = "1";
		String commentId = "100";
		String leavrId = "100";// 说说id
		httpUntils = new InteractHttpUntils_3(ShowMyComment.this, type, newid,
				commentId, leavrId, userId, title, content, Configs.Commit);// 最后的参数是评论标识，及评论提交接口回传回来的标识，确定是哪一个接口进来的
		httpUntils.execute();

	}

	@Override
	public void InComment(List<CommentsBean> list, int code) {

	}

	@Override
	public void CommitComment(ResultBean bean, int code) {
		// A non-null bean is kept in this.bean for case 0 of the handler, which runs after 2000
		// ms; a null result shows the network error after 1000 ms.
		if (code == Configs.Commit) {
			if (bean != null) {
				System.out.println("ResultBean有数据");
				this.bean = bean;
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
