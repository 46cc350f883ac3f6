package com.garvavia.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.app.Configs;
import com.garvavia.fragment.KeYunFragment;
import com.garvavia.tongling.RecommendActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfKeYunActiviy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** 客运: start city from the location, a typed destination, the timetable and its details, swapping. */
@RunWith(RobolectricTestRunner.class)
public class KeYunFragmentTest {
	private FragmentActivity home;

	@Before
	public void setUp() {
		TestEnv.start();
		// the home screen's first download (the menu) makes the cache folder that the coach request writes into
		new File(Configs.getDir).mkdirs();
		home = TestEnv.home();
		TestEnv.show(home, new KeYunFragment(home));
	}

	@Test
	public void searchesFromTheLocatedCityAndOpensALine() {
		assertEquals("客运", text(home.findViewById(R.id.ivTitleName)));
		assertEquals("铜陵市", text(home.findViewById(R.id.bt_qidian)));
		((EditText) home.findViewById(R.id.bt_zhongdian)).setText("合肥");
		home.findViewById(R.id.sousuoid).performClick();
		TestEnv.idle();
		ListView list = (ListView) home.findViewById(R.id.xListView);
		// one line 铜陵-合肥; the list's first row is the refresh header
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Position 1 is the first timetable row, because position 0 is the refresh header.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("铜陵", text(row.findViewById(R.id.qidian)));
		assertEquals("合肥", text(row.findViewById(R.id.zhongdian)));
		list.performItemClick(row, 1, 1);
		Intent intent = shadowOf(home).getNextStartedActivity();
		ShowDtailOfKeYunActiviy detail = Robolectric.buildActivity(ShowDtailOfKeYunActiviy.class, intent).setup().get();
		assertEquals("铜陵--合肥", text(detail.findViewById(R.id.tv_title)));
		ListView times = (ListView) detail.findViewById(R.id.xListView);
		// Adapter position 2 counts any header rows the detail list has.
		View time = times.getAdapter().getView(2, null, times);
		assertEquals("13:30", text(time.findViewById(R.id.qidianshijian)));
		assertEquals("65", text(time.findViewById(R.id.zhongdianss)));
	}

	@Test
	public void swapsStartAndDestination() {
		((EditText) home.findViewById(R.id.bt_zhongdian)).setText("南京");
		// Swaps the two fields' text, so the located city becomes the destination.
		home.findViewById(R.id.jiahuimage).performClick();
		assertEquals("南京", text(home.findViewById(R.id.bt_qidian)));
		assertEquals("铜陵市", text(home.findViewById(R.id.bt_zhongdian)));
	}

	/** A new 客运 screen in place of the first, its location fix still to come. */
	private View reopen() {
		KeYunFragment keyun = new KeYunFragment(home);
		// Replaced, not added, so only one 客运 screen sits in R.id.main. Lookups then go through
		// the returned view.
		home.getSupportFragmentManager().beginTransaction().replace(R.id.main, keyun).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		return keyun.getView();
	}

	/** Searches from start to destination as typed in the screen's fields; returns the timetable. */
	private static ListView search(View screen, String start, String destination) {
		((EditText) screen.findViewById(R.id.bt_qidian)).setText(start);
		((EditText) screen.findViewById(R.id.bt_zhongdian)).setText(destination);
		screen.findViewById(R.id.sousuoid).performClick();
		TestEnv.idle();
		return (ListView) screen.findViewById(R.id.xListView);
	}

	@Test
	public void searchesFromTheTypedStartAwayFromTheLocatedCity() {
		View screen;
		// The new screen reads this city when its location fix arrives during the idle, so it must
		// be set before reopen and stay set until that idle is over.
		System.setProperty("baidu.location.city", "合肥市");
		try {
			screen = reopen();
			TestEnv.idle();
		} finally {
			// Cleared in finally so later tests see the default 铜陵市 even if reopen throws.
			System.clearProperty("baidu.location.city");
		}
		assertEquals("合肥市", text(screen.findViewById(R.id.bt_qidian)));
		ListView list = search(screen, "铜陵", "南京");
		assertEquals(1, rows(list));
		assertEquals("南京", text(list.getAdapter().getView(1, null, list).findViewById(R.id.zhongdian)));
	}

	@Test
	public void keYunStaysUsableWhenTheHomeScreenIsRecreated() {
		ActivityController<RecommendActivity> controller = Robolectric.buildActivity(RecommendActivity.class).setup();
		TestEnv.idle();
		((RadioGroup) controller.get().findViewById(R.id.tabs_rg)).getChildAt(20).performClick();
		TestEnv.idle();
		controller.recreate();
		TestEnv.idle();
		View screen = controller.get().findViewById(R.id.bt_qidian);
		// Climbs from bt_qidian to the child of R.id.main, which is the 客运 root. If no ancestor
		// has that id, the walk reaches the window root and the cast fails.
		while (((View) screen.getParent()).getId() != R.id.main) { // the 客运 screen among the restored tabs
			screen = (View) screen.getParent();
		}
		assertEquals("铜陵市", text(screen.findViewById(R.id.bt_qidian)));
		assertEquals(1, rows(search(screen, "铜陵市", "合肥")));
	}

	/** The timetable rows a list shows (its first row is the refresh header, its last the 查看更多 footer). */
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
