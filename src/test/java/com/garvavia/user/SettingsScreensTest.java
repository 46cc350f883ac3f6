/*
 * Each test reaches a screen through open(). That chain builds the My page, opens settings, taps
 * one entry and takes the screen it starts. The about, app and feedback tests depend on TestEnv's
 * server: its answers fix the expected counts and texts, and kept("feedback") returns what the app
 * posted. The guide and rating tests check local behaviour only. Those are paging to the end and
 * leaving, and refusing a rating until one is chosen.
 */
package com.garvavia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.guide.GuideActivity;
import com.garvavia.tongling.AboutActivity;
import com.garvavia.tongling.AppRecommendActivity;
import com.garvavia.tongling.PingFenActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.SettingPingActivity;
import com.garvavia.tongling.SuggestionActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The screens settings opens: guide, about us, app recommendations, feedback and rating. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	@Before
	public void setUp() {
		TestEnv.start();
	}

	@Test
	public void guidePagesThroughAndLeavesFromTheLastPage() {
		GuideActivity guide = open(R.id.ll_guide, GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		assertEquals(3, pager.getAdapter().getCount());
		// Steps to pages 1 and 2 in turn, idling after each move so the pager settles before the
		// next one.
		for (int page = 1; page < 3; page++) {
			pager.setCurrentItem(page);
			TestEnv.idle();
		}
		// The pager's last child is taken as the final page; its caption and enter button are
		// checked.
		View last = pager.getChildAt(pager.getChildCount() - 1);
		assertEquals("便民服务", ((TextView) last.findViewById(R.id.tv_guide)).getText().toString());
		last.findViewById(R.id.btn_enter).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void aboutShowsTheServersEntries() {
		AboutActivity about = open(R.id.ll_about, AboutActivity.class);
		LinearLayout content = (LinearLayout) about.findViewById(R.id.ll_about_content);
		// The server returned three entries. Only the first two texts are compared.
		assertEquals(3, content.getChildCount());
		assertEquals("关于我们", ((TextView) content.getChildAt(0)).getText().toString());
		assertEquals("铜陵电视台手机客户端", ((TextView) content.getChildAt(1)).getText().toString());
	}

	@Test
	public void appRecommendationsListTheServersAppsAndOpenTheDownload() {
		AppRecommendActivity apps = open(R.id.ll_app, AppRecommendActivity.class);
		ListView list = (ListView) apps.findViewById(R.id.lv_app);
		assertEquals(1, list.getAdapter().getCount());
		// A null convertView makes the adapter build the row from scratch.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("铜陵公交", ((TextView) row.findViewById(R.id.tv_tv_titlle)).getText().toString());
		// Position 0 with id 0 stands for the single app row. The click should start a VIEW
		// intent, and getNextStartedActivity takes that intent off the queue.
		list.performItemClick(row, 0, 0);
		Intent download = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Only the path is compared, so the server's host does not matter.
		assertTrue(download.getDataString().endsWith("files/page/web.html?name=app"));
	}

	@Test
	public void feedbackIsKeptByTheServerAndThanked() {
		final SuggestionActivity suggest = open(R.id.ll_yijian, SuggestionActivity.class);
		((EditText) suggest.findViewById(R.id.et_suggest_content)).setText("希望增加回看");
		((EditText) suggest.findViewById(R.id.et_tel)).setText("13800000000");
		suggest.findViewById(R.id.ib_submit).performClick();
		// The screen finishes once the submission is through, so the test waits for that before
		// reading the toast.
		TestEnv.idleUntil(() -> suggest.isFinishing());
		assertEquals("您的建议已经提交，感谢您的关注", ShadowToast.getTextOfLatestToast());
		List<JSONObject> kept = TestEnv.server().kept("feedback");
		// The last kept entry is this test's, even if earlier posts were kept.
		JSONObject feedback = kept.get(kept.size() - 1);
		assertEquals("希望增加回看", feedback.optString("content"));
		// No title is typed, so this is the value the screen sends by itself.
		assertEquals("故障投诉", feedback.optString("title"));
		assertEquals("13800000000", feedback.optString("phonenumber"));
	}

	@Test
	public void ratingIsConfirmedOrAskedFor() {
		PingFenActivity rate = open(R.id.ll_geiwopingfen, PingFenActivity.class);
		// Submitting with no rating chosen only asks for one.
		rate.findViewById(R.id.ib_submit).performClick();
		assertEquals("请填写评分", ShadowToast.getTextOfLatestToast());
		// Once four is chosen and a comment is entered, the same button confirms the rating.
		rate.findViewById(R.id.select_four).performClick();
		((EditText) rate.findViewById(R.id.et)).setText("很好用");
		rate.findViewById(R.id.ib_submit).performClick();
		assertEquals("评分已经提交", ShadowToast.getTextOfLatestToast());
	}

	/** The settings entry the user taps, and the screen it opens. */
	private static <T extends Activity> T open(int entry, Class<T> screen) {
		// The settings screen comes from SettingPingActivityTest.open(), the same My page route
		// the settings tests use.
		SettingPingActivity settings = SettingPingActivityTest.open();
		settings.findViewById(entry).performClick();
		return LoginActivityTest.next(settings, screen);
	}
}
