/*
 * Signs a user in either with a username and password sent through InteractHttpUntils_3, or with a
 * Sina Weibo, QQ or WeChat account through ShareSDK. Both paths end in the Handler that onCreate
 * creates with this activity as its callback. The Login callback posts message 0 or 1, and the
 * ShareSDK listener posts MSG_AUTH_* codes together with the platform result. handleMessage then
 * either saves the returned account fields to the JWZT_Configuration preferences or stores the
 * platform in JNApplication, and moves on to MyInfoActivity.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvavia.app.Configs;
import com.garvavia.app.JNApplication;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.callback.OnLoginListener;
import com.garvavia.intface.UserInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 登录页面
 * 
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		UserInterface, Handler.Callback, PlatformActionListener {

	/**
	 * These third-party result codes differ from the 0 and 1 used by the password login, so a
	 * single handleMessage can serve both paths.
	 */
	private static final int MSG_AUTH_CANCEL = 12;
	private static final int MSG_AUTH_COMPLETE = 14;
	private static final int MSG_AUTH_ERROR = 13;

	private RelativeLayout back;
	private TextView tv_back;
	private OnLoginListener signupListener;
	private TextView tv_register;

	private Button denglu;// 登录按钮
	private EditText et_username;
	private EditText et_pwd;

	/** 新浪微博登录 */
	private LinearLayout linaweibo;

	/** qq登录 */
	private LinearLayout linaqq;

	/** 微信登录 */
	private LinearLayout linaweixin;
	private LoginBean bean;
	private String fromPage = "";
	private SharedPreferences preferences; // 底层存储对象

	private InteractHttpUntils_3 httpUntils;

	private static final int MSG_SMSSDK_CALLBACK = 0x00A;

	private Handler handler;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置窗口无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		ShareSDK.initSDK(this);
		// Passing this routes every message to handleMessage below. The handler is created after
		// initSDK and before findView, so it exists before any button can trigger a callback.
		handler = new Handler(this);
		init();
		findView();

	}

	private void init() {
		fromPage = getIntent().getStringExtra("str");
		preferences = getSharedPreferences("JWZT_Configuration",
				MODE_PRIVATE);// 设置底层存储的模式为私有

	}

	public void findView() {

		back = (RelativeLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setText("返回");

		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);

		denglu = (Button) findViewById(R.id.denglu);
		denglu.setOnClickListener(this);

		et_pwd = (EditText) findViewById(R.id.edit_mima);
		et_username = (EditText) findViewById(R.id.yonghuming);

		linaweibo = (LinearLayout) findViewById(R.id.ll_record);
		linaqq = (LinearLayout) findViewById(R.id.ll_qq);
		linaweixin = (LinearLayout) findViewById(R.id.ll_weixin);
		linaweibo.setOnClickListener(this);
		linaqq.setOnClickListener(this);
		linaweixin.setOnClickListener(this);

		et_username = (EditText) findViewById(R.id.yonghuming);

		linaweibo = (LinearLayout) findViewById(R.id.ll_record);
		linaqq = (LinearLayout) findViewById(R.id.ll_qq);
		linaweixin = (LinearLayout) findViewById(R.id.ll_weixin);
		linaweibo.setOnClickListener(this);
		linaqq.setOnClickListener(this);
		linaweixin.setOnClickListener(this);
	}

	/**
	 * 执行登录操作
	 * 
	 */
	private void initLogin() {
		// Both fields are trimmed, so input made only of spaces counts as empty and shows the
		// matching toast instead of sending a request.
		String name = et_username.getText().toString().trim();
		String pwd = et_pwd.getText().toString().trim();
		if (name != null && !"".equals(name)) {
			if (pwd != null && !"".equals(pwd)) {
				try {
					// The username and the password are URL-encoded before the request.
					name = URLEncoder.encode(name, "UTF-8");
					pwd = URLEncoder.encode(pwd, "UTF-8");
					// For example, "a b&c" is sent as "a+b%26c". UTF-8 is always supported, so the
					// catch is not reached in practice. The result arrives later in Login, with
					// Configs.Login as its code.
					httpUntils = new InteractHttpUntils_3(LoginActivity.this,
							name, pwd, Configs.Login);
					httpUntils.execute();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				ShowToast.Showtoasts(LoginActivity.this, "密码不能为空");
			}
		} else {
			ShowToast.Showtoasts(LoginActivity.this, "用户名不能为空");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The on-screen back button opens MyInfoActivity without finishing this screen, unlike
			// the system back key, which onBackPressed handles.
			Intent intent2 = new Intent(LoginActivity.this,MyInfoActivity.class);
			startActivity(intent2);
			break;
		case R.id.tv_register:
			Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.denglu:
			 initLogin();
			break;
		case R.id.ll_record:
			Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
			authorize(sina);
			break;
		case R.id.ll_qq:
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			authorize(qq);
			break;
		case R.id.ll_weixin:
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			authorize(wechat);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		Intent in = new Intent();
		in.setClass(LoginActivity.this, RecommendActivity.class);
		// CLEAR_TOP brings an existing RecommendActivity to the front and removes any activities
		// above it in the task.
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		super.onBackPressed();
	}

	/**
	 * 登录接口回调
	 * 
	 * @param loginBean
	 *            :返回的数据对象
	 * @param code
	 */

	@Override
	public void Login(LoginBean loginBean, int code) {
		if (code == Configs.Login) {
			if (loginBean != null) {
				System.out.println("getUserImg====" + loginBean.getUserImg());
				System.out.println("getUserId====" + loginBean.getUserId());
				bean = loginBean;
				// On status "1", the user name is published in Configs and MyInfoActivity opens.
				// finish only schedules the close, so message 0 posted next still reaches
				// handleMessage, which toasts the server message and saves the account fields. A
				// null bean instead posts message 1, the network-error toast.
				if ("1".equals(bean.getStatus())) {
					//用户名 设置给全局
					Configs.UserName = bean.getUsername();
					Intent intent = new Intent(LoginActivity.this,
							MyInfoActivity.class);
					startActivity(intent);
					finish();
				}
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessage(message);
			} else {
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}

		}
	}

	/**
	 * 第三方登陆
	 * 
	 * @param plat
	 */
	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		}

		// This activity receives onComplete, onError and onCancel. showUser requests the user
		// profile, whose result comes back with ACTION_USER_INFOR.
		plat.setPlatformActionListener(this);
		// true不使用SSO授权，false使用SSO授权
		plat.SSOSetting(false);
		// 获取用户资料
		plat.showUser(null);
		plat.authorize();
	}

	@Override
	public void Register(RegisterBean registerBean, int code) {
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Only results of the profile request are forwarded; other actions are dropped here.
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = MSG_AUTH_COMPLETE;
			// The name and the result map are packed into one array so that handleMessage can
			// unpack them by position: index 0 holds the platform name and index 1 holds the map.
			msg.obj = new Object[] { platform.getName(), res };
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_ERROR);
		}
		t.printStackTrace();
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		case 0: // 数据请求成功
			// bean was set by Login before message 0 was posted. On status "1", the six fields are
			// written with commit, which writes synchronously before the screen closes.
			if ("1".equals(bean.getStatus())) {
				ShowToast.Showtoasts(LoginActivity.this, bean.getMsg());
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("status", bean.getStatus());
				editor.putString("userid", bean.getUserId());
				editor.putString("username", bean.getUsername());
				editor.putString("sessionid", bean.getSessionId());
				editor.putString("auth", bean.getAuth());
				editor.putString("userimg", bean.getUserImg());
				editor.commit();
				this.finish();
			} else {
				ShowToast.Showtoasts(LoginActivity.this, bean.getMsg());
			}
			break;
		case 1:
			// 接口异常
			ShowToast.Showtoasts(LoginActivity.this, "网络出现异常，请检查网络");
			break;

		case MSG_AUTH_COMPLETE:

			Object[] objs = (Object[]) msg.obj;

			String platformName = (String) objs[0];
			System.out.println("msg.obj" + msg.obj);
			@SuppressWarnings("unchecked")

			HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

			// The platform is looked up again by name and kept through the static
			// JNApplication.setPluserinfo before MyInfoActivity opens.
			Platform platform = ShareSDK.getPlatform(platformName);
			JNApplication application = (JNApplication) getApplication();
			JNApplication.setPluserinfo(platform);
			TostartActivity();
			break;
		}
		// Returning false lets the Handler also run its own handleMessage after this one.
		return false;
	}

	/**
	 * 执行直接返回到相关页面的跳转。。
	 */

	public void TostartActivity() {

		// Opens MyInfoActivity and finishes this screen, so going back from there does not return
		// to the login page.
		Intent intetIntent = new Intent(LoginActivity.this, MyInfoActivity.class);
		startActivity(intetIntent);
		finish();

	}

	
	
}
