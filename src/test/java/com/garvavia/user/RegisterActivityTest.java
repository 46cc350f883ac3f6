/*
 * Registration is driven through the UI, as a user would do it. Each attempt opens the login
 * screen, taps its register link, fills in the name, password and e-mail, and submits. The caller
 * then reads the latest toast and whether the screen is finishing. The second attempt reuses the
 * first attempt's name, so it only checks the refusal if the first registration succeeded earlier
 * in the same test.
 */
package com.garvavia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garvavia.TestEnv;
import com.garvavia.tongling.LoginActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 注册: a new name is registered, the same name again is refused with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@Before
	public void setUp() {
		TestEnv.start();
	}

	@Test
	public void newNameRegistersAndTakenNameIsRefused() {
		RegisterActivity first = register("小铜", "abc123", "xiaotong@example.com");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(first.isFinishing());

		// The name is the same as before, with another password and no e-mail. The screen must
		// stay open.
		RegisterActivity again = register("小铜", "other", "");
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	/** LoginActivity's 注册. */
	static RegisterActivity register(String name, String pwd, String email) {
		LoginActivity login = LoginActivityTest.openLogin();
		login.findViewById(R.id.tv_register).performClick();
		RegisterActivity register = LoginActivityTest.next(login, RegisterActivity.class);
		((EditText) register.findViewById(R.id.et_username)).setText(name);
		((EditText) register.findViewById(R.id.et_pwd)).setText(pwd);
		((EditText) register.findViewById(R.id.et_email)).setText(email);
		register.findViewById(R.id.btn_register).performClick();
		// Runs the pending work, so the toast from the submit is in place before the caller reads
		// it.
		TestEnv.idle();
		return register;
	}
}
