/*
 * Checks logging in from the my-info page. openLogin builds MyInfoActivity, taps its header and
 * builds LoginActivity from the started intent; login fills name and password and taps the login
 * button; next builds whatever screen was started, after asserting its class. Users are registered
 * on the test server through RegisterActivityTest.register, and results are read from the static
 * Configs.UserName, the "JWZT_Configuration" preferences, toasts and the name shown on my page.
 * setUp clears Configs.UserName because a static login would carry over between tests, and
 * tearDown clears the two system properties the platform-login test sets. openLogin, header and
 * next are package-visible and also used by MyInfoActivityTest.
 */
package com.garvavia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.app.Configs;
import com.garvavia.tongling.LoginActivity;
import com.garvavia.tongling.MyInfoActivity;
import com.garvavia.tongling.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import org.json.JSONObject;

/** 登录 from My page: by name and password against the stand-in's users, or through a platform (QQ). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		TestEnv.start();
		Configs.UserName = "";
	}

	@After
	public void tearDown() {
		System.clearProperty("sharesdk.QQ.name");
		System.clearProperty("sharesdk.QQ.icon");
	}

	@Test
	public void rightPasswordShowsTheNameOnMyPage() {
		RegisterActivityTest.register("老铜", "pw1", "");
		LoginActivity login = login("老铜", "pw1");
		assertEquals("老铜", header(next(login, MyInfoActivity.class)));
		// A successful login also stores the name in the "JWZT_Configuration" preferences.
		assertEquals("老铜", login.getSharedPreferences("JWZT_Configuration", 0).getString("username", null));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndNoLogin() {
		RegisterActivityTest.register("新铜", "pw1", "");
		LoginActivity login = login("新铜", "pw2");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A refused login starts no screen at all.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", Configs.UserName);
	}

	@Test
	public void passwordWithAnAmpersandAndSpacesRegistersAndLogsIn() throws Exception {
		RegisterActivityTest.register("老铜", "p&w 1", "");
		List<JSONObject> users = TestEnv.server().kept("users");
		// The server kept the password exactly, so the ampersand and spaces were not split or
		// altered on the way.
		assertEquals("p&w 1", users.get(users.size() - 1).getString("password"));
		assertEquals("老铜", header(next(login("老铜", "p&w 1"), MyInfoActivity.class)));
	}

	@Test
	public void offlineLoginIsNotTakenFromAnEarlierReply() {
		RegisterActivityTest.register("老铜", "pw1", "");
		next(login("老铜", "pw1"), MyInfoActivity.class);
		Configs.UserName = "";
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LoginActivity login = login("老铜", "pw1");
		// Even after an earlier successful reply for the same user, an offline login must start
		// nothing and set no name.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", Configs.UserName);
	}

	@Test
	public void emptyPasswordIsRefused() {
		login("老铜", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qqLoginShowsTheAccountsNameAndAvatar() {
		System.setProperty("sharesdk.QQ.name", "QQ铜友");
		// The platform account's name and icon come from these system properties; the icon is an
		// image on the test server.
		System.setProperty("sharesdk.QQ.icon", TestEnv.server().url() + "files/img/head.png");
		LoginActivity login = openLogin();
		login.findViewById(R.id.ll_qq).performClick();
		TestEnv.idle();
		MyInfoActivity my = next(login, MyInfoActivity.class);
		assertEquals("QQ铜友", header(my));
		// A BitmapDrawable background shows the icon was fetched and set as the head image.
		assertTrue(my.findViewById(R.id.iv_head).getBackground() instanceof BitmapDrawable);
	}

	/** My page as the home screen's title button opens it, then its header (点击登录). */
	static LoginActivity openLogin() {
		MyInfoActivity my = Robolectric.buildActivity(MyInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class)).setup().get();
		my.findViewById(R.id.rl_login).performClick();
		return next(my, LoginActivity.class);
	}

	private static LoginActivity login(String name, String pwd) {
		LoginActivity login = openLogin();
		((EditText) login.findViewById(R.id.yonghuming)).setText(name);
		((EditText) login.findViewById(R.id.edit_mima)).setText(pwd);
		login.findViewById(R.id.denglu).performClick();
		TestEnv.idle();
		return login;
	}

	static String header(MyInfoActivity my) {
		return ((TextView) my.findViewById(R.id.tv_login)).getText().toString();
	}

	/** The screen the activity started, built with the intent it started it with. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		TestEnv.idle();
		return activity;
	}
}
