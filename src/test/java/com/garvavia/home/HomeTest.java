/*
 * Robolectric tests for RecommendActivity, the screen the launcher starts: each test first checks
 * that the launcher query resolves to it, then builds it from that intent. They drive it by clicks
 * on the bottom tab bar, the left menu grid and the title bar buttons, and read back the title
 * text and which entry of the screen's fragments list is visible. The list is read by index: 0 to
 * 4 follow the bottom bar, while menu entries land at other indexes, such as 6, 7 and 9. One test
 * recreates the screen and reads the restored fragments from the fragment manager, and another
 * checks the exit dialog that back raises.
 */
package com.garvavia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.bean.MovieBean;
import com.garvavia.core.opensorce.mylistview.lib.MultiColumnPullToRefreshListView;
import com.garvavia.fragment.DemandBaseFragment;
import com.garvavia.fragment.HotMovieFragment;
import com.garvavia.fragment.LuntanFragment;
import com.garvavia.fragment.NewsBaseFragment;
import com.garvavia.fragment.PhotoBaseActivity;
import com.garvavia.fragment.VacationFragment;
import com.garvavia.fragment.WeatherActivity;
import com.garvavia.fragment.ZhuantiMainFragment;
import com.garvavia.tongling.MyInfoActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.RecommendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The home screen as the launcher starts it, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private RecommendActivity home;

	@Before
	public void launch() throws Exception {
		TestEnv.start();
		// setPackage limits the query to this app, so only its own launcher activity can be found.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		// The first match must be RecommendActivity, so the screen below is the one a launcher
		// would start.
		assertEquals(RecommendActivity.class.getName(), found.get(0).activityInfo.name);
		home = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
		TestEnv.idle();
	}

	private String title() {
		return ((TextView) home.findViewById(R.id.ivTitleName)).getText().toString();
	}

	private void tapMenu(String name) {
		// The menu button is clicked first so the left menu's grid is the one in use.
		home.findViewById(R.id.ivTitleBtnLeft).performClick();
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each cell is built from the adapter, so entries are found by their label even when
			// not laid out; the first match wins if two share a label.
			View cell = grid.getAdapter().getView(i, null, grid);
			if (name.equals(((TextView) cell.findViewById(R.id.left_program_name)).getText().toString())) {
				// The position is also passed as the id.
				grid.performItemClick(cell, i, i);
				TestEnv.idle();
				return;
			}
		}
		// A missing label fails the test here instead of silently clicking nothing.
		throw new AssertionError("no menu entry " + name);
	}

	@Test
	public void startsOnTheNewsTabBuiltFromTheServersMenu() {
		assertEquals("新闻", title());
		assertTrue(home.fragments.get(0) instanceof NewsBaseFragment);
		assertTrue(home.fragments.get(0).isVisible());
		RadioGroup tabs = (RadioGroup) home.findViewById(R.id.tabs_rg);
		assertEquals(View.VISIBLE, tabs.getVisibility());
		assertEquals("新闻", ((TextView) tabs.getChildAt(0)).getText().toString());
		// The news fragment's own strip of sub-tabs, separate from the bottom bar.
		RadioGroup strip = (RadioGroup) home.fragments.get(0).getView().findViewById(R.id.rg_nav_content);
		assertEquals("要闻", ((TextView) strip.getChildAt(0)).getText().toString());
		// the left menu lists the server's entries
		assertEquals(22, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
	}

	@Test
	public void theBottomBarSwitchesTabs() {
		String[] titles = { "新闻", "直播", "点播", "美图", "爆料" };
		RadioGroup tabs = (RadioGroup) home.findViewById(R.id.tabs_rg);
		// Walks from the last tab back to the first, so the loop ends back on the news tab where
		// the screen started.
		for (int i = 4; i >= 0; i--) {
			tabs.getChildAt(i).performClick();
			TestEnv.idle();
			assertEquals(titles[i], title());
			assertTrue(home.fragments.get(i).isVisible());
			for (int j = 0; j < 5; j++) {
				// Only added fragments are checked, so tabs never opened are not held to any
				// visibility rule.
				if (j != i && home.fragments.get(j).isAdded()) {
					assertFalse(home.fragments.get(j).isVisible());
				}
			}
		}
	}

	@Test
	public void theLeftMenuOpensTabsAndWebPages() {
		tapMenu("天气");
		assertTrue(home.fragments.get(7) instanceof WeatherActivity);
		assertTrue(home.fragments.get(7).isVisible());
		assertEquals("天气", title());
		// A menu entry that is not on the bottom bar hides the bar.
		assertEquals(View.GONE, home.findViewById(R.id.tabs_rg).getVisibility());
		tapMenu("专题");
		assertTrue(home.fragments.get(6) instanceof ZhuantiMainFragment);
		assertTrue(home.fragments.get(6).isVisible());
		assertEquals("专题", title());
		tapMenu("论坛");
		assertTrue(home.fragments.get(9) instanceof LuntanFragment);
		WebView web = (WebView) home.fragments.get(9).getView().findViewById(R.id.web_fragment_web);
		// The forum entry loads a page from the test server, with its name in the query.
		assertEquals(TestEnv.server().url() + "files/page/web.html?name=luntan", shadowOf(web).getLastLoadedUrl());
		tapMenu("新闻");
		// Choosing the news entry from the menu brings the bottom bar back.
		assertEquals(View.VISIBLE, home.findViewById(R.id.tabs_rg).getVisibility());
		assertTrue(home.fragments.get(0).isVisible());
	}

	@Test
	public void theTitleBarsRightButtonOpensMyPage() {
		home.findViewById(R.id.ivTitleBtnRigh).performClick();
		assertEquals(MyInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	/** The first fragment of the type the recreated screen holds: the one the system restored. */
	private static <T extends Fragment> T restored(RecommendActivity screen, Class<T> type) {
		// After recreation the manager holds the instances the system restored, so this returns
		// those instead of new ones; it fails if none of the type exists.
		for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	public void tabsComeBackWhenTheSystemRecreatesTheScreen() {
		// Built without the launcher intent because recreate() needs this controller.
		ActivityController<RecommendActivity> controller = Robolectric.buildActivity(RecommendActivity.class).setup();
		home = controller.get();
		TestEnv.idle();
		((RadioGroup) home.findViewById(R.id.tabs_rg)).getChildAt(2).performClick();
		TestEnv.idle();
		((RadioGroup) home.findViewById(R.id.tabs_rg)).getChildAt(3).performClick();
		TestEnv.idle();
		tapMenu("天气");
		tapMenu("旅游");
		tapMenu("影讯");
		tapMenu("专题");
		controller.recreate();
		TestEnv.idle();
		RecommendActivity again = controller.get();
		assertEquals(2 + 2, ((ListView) restored(again, PhotoBaseActivity.class).getView().findViewById(R.id.lv_photo)).getAdapter().getCount());
		assertEquals("多云转晴", ((TextView) restored(again, WeatherActivity.class).getView().findViewById(R.id.weather_msg)).getText().toString());
		assertEquals(2, ((MultiColumnPullToRefreshListView) restored(again, VacationFragment.class).getView().findViewById(R.id.refresh_multi)).getAdapter().getCount());
		View movies = restored(again, HotMovieFragment.class).getView();
		assertEquals(View.GONE, movies.findViewById(R.id.linelayoutbar).getVisibility());
		assertEquals(1, ((ListView) movies.findViewById(R.id.lv_movice_detail)).getAdapter().getCount());
		// Page 1 of the movie fragment's own pager, found by the pager tag FragmentPagerAdapter
		// gives its pages.
		Fragment hottest = restored(again, HotMovieFragment.class).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_movie + ":1");
		assertEquals("青铜传说", ((MovieBean) ((ListView) hottest.getView().findViewById(R.id.lv_movice_detail)).getItemAtPosition(0)).getName());
		DemandBaseFragment demand = restored(again, DemandBaseFragment.class);
		// The demand fragment's bar must stay hidden after being restored.
		assertEquals(View.GONE, demand.getView().findViewById(R.id.linelayoutbar).getVisibility());
		Fragment column = demand.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":0");
		assertEquals(2, ((ListView) column.getView().findViewById(R.id.lv_directory_list)).getAdapter().getCount());
		assertTrue(restored(again, ZhuantiMainFragment.class).isAdded());
	}

	private void pressBack() {
		// A full key press, down then up, sent through the activity's key dispatch.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backAsksBeforeItExits() {
		// A stored user name, so the test can check that exiting clears it.
		home.getSharedPreferences("JWZT_Configuration", Context.MODE_PRIVATE).edit().putString("username", "张三").commit();
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
		// The negative button closes the dialog and leaves the screen open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestEnv.idle();
		assertFalse(home.isFinishing());
		pressBack();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestEnv.idle();
		assertTrue(home.isFinishing());
		// After confirming, the name is stored as an empty string rather than removed.
		assertEquals("", home.getSharedPreferences("JWZT_Configuration", Context.MODE_PRIVATE).getString("username", null));
	}
}
