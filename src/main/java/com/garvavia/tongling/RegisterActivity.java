/*
 * Registration screen. The trimmed user name, password and email are sent through
 * InteractHttpUntils_3 with request code Configs.Register, and the reply arrives in Register. A
 * null reply is shown as a network error. Otherwise the server's message is shown, and the screen
 * closes only when the status is "1".
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.garvavia.app.Configs;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.intface.UserInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

/**
 * 注册页面; 注册成功后回到登录页
 */
public class RegisterActivity extends Activity implements View.OnClickListener,
		UserInterface {

	private RelativeLayout back;
	private EditText et_username;
	private EditText et_pwd;
	private EditText et_email;
	private Button btn_register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		back = (RelativeLayout) findViewById(R.id.back);
		et_username = (EditText) findViewById(R.id.et_username);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_email = (EditText) findViewById(R.id.et_email);
		btn_register = (Button) findViewById(R.id.btn_register);
		back.setOnClickListener(this);
		btn_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_register:
			// InteractHttpUntils_3 encodes the user name itself and takes this activity as its Context.
			new InteractHttpUntils_3(this, et_username.getText().toString().trim(),
					et_pwd.getText().toString().trim(), et_email.getText()
							.toString().trim(), Configs.Register).execute();
			break;
		}
	}

	@Override
	public void Register(RegisterBean bean, int code) {
		// Replies that carry another request code are ignored.
		if (code == Configs.Register) {
			if (bean == null) {
				ShowToast.Showtoasts(this, "网络出现异常，请检查网络");
			} else {
				ShowToast.Showtoasts(this, bean.getMsg());
				// Any status other than "1" keeps the form open, so the user can correct the input
				// after reading the message.
				if ("1".equals(bean.getStatus())) {
					finish();
				}
			}
		}
	}

	/**
	 * Required by UserInterface; this screen sends no login request, so the method stays empty.
	 */
	@Override
	public void Login(LoginBean bean, int code) {
	}
}
