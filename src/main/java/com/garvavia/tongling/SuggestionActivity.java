/*
 * Collects feedback text and an optional phone number and submits it. On submit, the text is read
 * on the UI thread, a background thread calls SuggestToServer.doGet, and the outcome is sent as
 * message 0, 1 or 2. The handler then shows a toast on the main thread and, for 1 or 2, closes the
 * screen. Tapping the outer layout hides the soft keyboard.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.garvavia.app.Configs;
import com.garvavia.service.SuggestToServer;
import com.garvavia.utils.ShowToast;

/**
 * 意见反馈
 * 
 */
public class SuggestionActivity extends Activity implements View.OnClickListener {
	private ImageButton img_btn_back;// 返回键
	private ImageButton ib_submit;// 提交键
	private LinearLayout ll_suggest;
	private EditText et_tel;
	private EditText et_suggest_content;
	private String url = Configs.CommitSuggest;
	private String title;
	private String content;
	private String email;
	private String phone;
	private SuggestToServer server;
	/**
	 * Nothing in this class changes typeIndex, so the title sent is always type[0].
	 */
	private int typeIndex = 0;
	private static final String[] type = { "故障投诉", "改善建议", "内容需求", "新手咨询",
			"其他" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest_show);
		findView();
		initView();
	}

	public void findView() {
		img_btn_back = (ImageButton) findViewById(R.id.ib_back);
		ib_submit = (ImageButton) findViewById(R.id.ib_submit);
		ll_suggest = (LinearLayout) findViewById(R.id.ll_suggest);
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_suggest_content = (EditText) findViewById(R.id.et_suggest_content);
	}

	private void initView() {
		img_btn_back.setOnClickListener(this);
		ib_submit.setOnClickListener(this);
		ll_suggest.setOnClickListener(this);

	}

	private void CommitSuggestion() {
		server = new SuggestToServer();
		content = et_suggest_content.getText().toString();
		// Only an exactly empty string is rejected, so whitespace-only text is still submitted;
		// the dialog's button just dismisses it.
		if ("".equals(content)) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("建议内容不能为空")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		} else {
			// The title and phone are copied into fields on the UI thread before the worker thread
			// starts reading them.
			title = type[typeIndex];
			phone = et_tel.getText().toString();
			new Thread(new Runnable() {

				@Override
				public void run() {
					// This runs off the main thread because of the network call. A null result
					// maps to 0, a reply containing "success" maps to 1, and anything else maps to
					// 2.
					String result = server.doGet(SuggestionActivity.this.url,
							SuggestionActivity.this.title,
							SuggestionActivity.this.content, phone, email);
					if (result == null) {
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);

					} else if (result.contains("success")) {
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A network error leaves the screen open, while success and server failure both close
			// it.
			case 0:
				ShowToast.Showtoasts(SuggestionActivity.this, "网络连接异常");
				break;
			case 1:
				ShowToast.Showtoasts(SuggestionActivity.this, "您的建议已经提交，感谢您的关注");
				SuggestionActivity.this.finish();
				break;
			case 2:
				ShowToast.Showtoasts(SuggestionActivity.this, "提交失败，请稍候再试");
				SuggestionActivity.this.finish();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			this.finish();
			break;
		case R.id.ib_submit:
			CommitSuggestion();
			// The text was already copied into content and phone before the thread started, so
			// clearing the fields here does not change what is sent.
			et_suggest_content.setText("");
			et_tel.setText("");

			break;
		case R.id.ll_suggest:
			// The keyboard is hidden only when some view has focus and is attached to a window.
			if (this.getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		}
	}
}
