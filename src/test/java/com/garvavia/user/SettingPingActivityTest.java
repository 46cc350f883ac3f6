/*
 * Settings is opened the way a user reaches it: build the My page, then tap its settings entry.
 * The tests check logout, cache clearing and the push switch. The push state is stored in the
 * "setting" preferences under "tuisong", and the switch test reopens the screen to see that the
 * icon follows the stored value.
 */
package com.garvavia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvavia.TestEnv;
import com.garvavia.app.Configs;
import com.garvavia.tongling.MyInfoActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.SettingPingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** 设置 from My page: log out, clear the cache, the push switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingPingActivityTest {

	@Before
	public void setUp() {
		TestEnv.start();
		// Configs.UserName is static, so a name set by one test would otherwise carry into the
		// next one.
		Configs.UserName = "";
	}

	@Test
	public void logoutShowsTheLoginPromptAgain() {
		// Set before the screen opens, so settings starts with a logged-in name.
		Configs.UserName = "老铜";
		SettingPingActivity settings = open();
		settings.findViewById(R.id.ll_history).performClick();
		assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
		// After logout, the My page header is back to its login prompt.
		assertEquals("点击登录", LoginActivityTest.header(LoginActivityTest.next(settings, MyInfoActivity.class)));
	}

	@Test
	public void clearCacheDeletesTheCachedFiles() throws IOException {
		// One file goes in each of the three places the clear must empty: Configs.getDir,
		// Configs.getimgDir and the app's internal cache dir.
		File json = cached(new File(Configs.getDir, "1.txt"));
		File image = cached(new File(Configs.getimgDir, "2"));
		File internal = cached(new File(RuntimeEnvironment.getApplication().getCacheDir(), "3"));
		SettingPingActivity settings = open();
		settings.findViewById(R.id.ll_clear).performClick();
		// Clearing finishes when its success toast appears, so the test waits on that toast rather
		// than a single idle.
		TestEnv.idleUntil(() -> "清理缓存成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(json.exists());
		assertFalse(image.exists());
		assertFalse(internal.exists());
	}

	@Test
	public void pushSwitchFlipsAndRemembersItsState() {
		SettingPingActivity settings = open();
		settings.findViewById(R.id.ib_tuisong).performClick();
		// The first tap stores "close". A freshly opened screen then reads "close" back and shows
		// more_open.
		assertEquals("close", settings.getSharedPreferences("setting", 0).getString("tuisong", null));
		assertEquals(R.drawable.more_open, shown(open()));
		SettingPingActivity again = open();
		again.findViewById(R.id.ib_tuisong).performClick();
		// A second tap, on a new screen, flips the stored value back to "open", and that screen's
		// icon becomes more_close.
		assertEquals("open", again.getSharedPreferences("setting", 0).getString("tuisong", null));
		assertEquals(R.drawable.more_close, shown(again));
	}

	/** My page's 我的设置. */
	static SettingPingActivity open() {
		MyInfoActivity my = Robolectric.buildActivity(MyInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class)).setup().get();
		my.findViewById(R.id.ll_shezhi).performClick();
		return LoginActivityTest.next(my, SettingPingActivity.class);
	}

	private static int shown(SettingPingActivity settings) {
		// The icon is compared by the drawable resource id its background was created from.
		return shadowOf(settings.findViewById(R.id.ib_tuisong).getBackground()).getCreatedFromResId();
	}

	private static File cached(File file) throws IOException {
		// The parent directories are created first so the file can be made even when no cache
		// folder exists yet. An existing file is simply kept.
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}
}
