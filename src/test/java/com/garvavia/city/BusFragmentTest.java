/*
 * Robolectric tests drive the bus screen inside a home activity built by TestEnv, then follow each
 * search into the activity it starts. setUp builds the environment and the home activity and shows
 * a new BusFragment before every test. The search helper taps the fragment view whose id is the
 * page number and fills the form fragment that the view pager holds for that page. It then taps
 * the form's query button and builds the started activity from the captured intent, so the line or
 * transfer screen starts as the system would start it. The row and text helpers read adapter rows
 * and TextView strings for the assertions.
 */
package com.garvavia.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.garvavia.TestEnv;
import com.garvavia.bus.BusFragment;
import com.garvavia.bus.BusLineActivity;
import com.garvavia.bus.BusTransferActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.RecommendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 公交: the nearby page, a line by name and a transfer between two stations, over the Baidu stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BusFragmentTest {
	/**
	 * Hosts the fragment under test; search reads the intents this activity started, so every
	 * search must start from it.
	 */
	private FragmentActivity home;
	/**
	 * The fragment whose view and child fragment manager search works through.
	 */
	private BusFragment bus;

	/**
	 * Runs in this order before every test: the environment, then the home activity, then the
	 * fragment shown in it, so each test body begins with the nearby page laid out.
	 */
	@Before
	public void setUp() {
		TestEnv.start();
		home = TestEnv.home();
		bus = new BusFragment(home);
		TestEnv.show(home, bus);
	}

	/**
	 * The nearby page has five rows, and each row puts a station name in text1 and that station's
	 * lines, separated by semicolons, in text2.
	 */
	@Test
	public void nearbyListsTheStationsAndLinesAroundTheLocation() {
		assertEquals("公交", text(home.findViewById(R.id.ivTitleName)));
		assertEquals(View.GONE, home.findViewById(R.id.bar).getVisibility()); // no spinner over the pages
		ListView list = (ListView) home.findViewById(R.id.listView1);
		assertEquals(5, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("人民广场", text(first.findViewById(android.R.id.text1)));
		assertEquals("1路;2路", text(first.findViewById(android.R.id.text2)));
	}

	/**
	 * A search on page 1 for "8" opens the line screen with five stations, running from 火车站 at row
	 * 0 to 开发区 at row 4; tapping a station toasts its name.
	 */
	@Test
	public void lineShowsItsStationsInOrder() {
		BusLineActivity line = search(1, "8");
		assertEquals("8路", text(line.findViewById(R.id.titleLine)));
		ListView stations = (ListView) line.findViewById(R.id.listView1);
		assertEquals(5, stations.getAdapter().getCount());
		assertEquals("火车站", text(row(stations, 0).findViewById(R.id.station)));
		assertEquals("开发区", text(row(stations, 4).findViewById(R.id.station)));
		// Position 2 with id 2 is the middle one of the five rows, so the toast must name the
		// third station.
		stations.performItemClick(row(stations, 2), 2, 2);
		assertEquals("体育中心", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The reverse button switches the line screen to listView2, and leaving the map by either
	 * route (a second map tap or back) must show that reversed list again. A second line screen,
	 * built directly, checks that its map gets markers and loses them on teardown.
	 */
	@Test
	public void reversedLineStaysReversedAfterTheMapAndClosingItClearsTheMap() {
		BusLineActivity line = search(1, "8");
		line.findViewById(R.id.contrary).performClick();
		// The first map tap swaps the list for the map; the second one returns to the list.
		line.findViewById(R.id.map).performClick();
		line.findViewById(R.id.map).performClick(); // back to the list
		// The forward list stays hidden and the reversed list is visible, so the reversal survived
		// the trip to the map.
		assertEquals(View.GONE, line.findViewById(R.id.listView1).getVisibility());
		assertEquals(View.VISIBLE, line.findViewById(R.id.listView2).getVisibility());
		line.findViewById(R.id.map).performClick();
		line.findViewById(R.id.back).performClick(); // back to the list
		assertEquals(View.VISIBLE, line.findViewById(R.id.listView2).getVisibility());

		// This activity is built from an intent carrying only the "line" extra, without going
		// through the fragment's search form.
		ActivityController<BusLineActivity> shown = Robolectric.buildActivity(BusLineActivity.class,
				new Intent().putExtra("line", "8")).setup();
		// Lets queued work finish so that the map has received its markers before they are
		// checked.
		TestEnv.idle();
		MapView map = (MapView) shown.get().findViewById(R.id.bmapView);
		assertEquals(false, map.getMap().getMarkers().isEmpty());
		// The map reference is taken before teardown, so its markers can still be read once the
		// activity is destroyed.
		shown.pause().stop().destroy();
		assertEquals(true, map.getMap().getMarkers().isEmpty());
	}

	/**
	 * Opens the real home screen, picks the menu entry at position 8, and recreates the activity.
	 * It then searches the restored fragments for a BusFragment whose nav group still has three
	 * children.
	 */
	@Test
	public void busTabComesBackWhenTheSystemRecreatesTheHomeScreen() {
		ActivityController<RecommendActivity> controller = Robolectric.buildActivity(RecommendActivity.class).setup();
		TestEnv.idle();
		controller.get().findViewById(R.id.ivTitleBtnLeft).performClick();
		GridView menu = (GridView) controller.get().findViewById(R.id.gridView1);
		// The view is null; position 8 and id 8 select the menu entry.
		menu.performItemClick(null, 8, 8); // 公交
		TestEnv.idle();
		controller.recreate();
		TestEnv.idle();
		// Returns on the first restored BusFragment, so the AssertionError below is reached only
		// if none was restored.
		for (Fragment restored : controller.get().getSupportFragmentManager().getFragments()) {
			if (restored instanceof BusFragment) {
				assertEquals(3, ((ViewGroup) restored.getView().findViewById(R.id.rg_nav_content)).getChildCount());
				return;
			}
		}
		throw new AssertionError("the bus tab is not back");
	}

	/**
	 * Search still requires that a BusLineActivity was started for "99"; the not-found message is
	 * then read from the latest toast.
	 */
	@Test
	public void lineNameMatchingNoLineIsNotFound() {
		search(1, "99");
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Searching 火车站 to 港口 on page 2 gives plan 1 with a ride step and a walk step. Tapping the
	 * walk step must show the plan title and the map with an info window open.
	 */
	@Test
	public void transferGivesTheStepsOfARoute() {
		BusTransferActivity transfer = search(2, "火车站", "港口");
		ExpandableListView plans = (ExpandableListView) transfer.findViewById(R.id.expandableListView1);
		assertEquals("方案1", plans.getExpandableListAdapter().getGroup(0));
		assertEquals("乘坐8路(开往开发区)，经过4站，到达开发区", plans.getExpandableListAdapter().getChild(0, 0));
		assertEquals("步行约290米，到达开发区东", plans.getExpandableListAdapter().getChild(0, 1));
		plans.expandGroup(0);
		// Runs the transfer screen's pending main-looper work so the expansion has settled before
		// the child view is built.
		shadowOf(transfer.getMainLooper()).idle();
		View step = plans.getExpandableListAdapter().getChildView(0, 1, false, null, plans);
		// With group 0 expanded the flat positions are: header 0, first step 1, second step 2.
		// Position 2 and id 1 therefore tap the walk step.
		plans.performItemClick(step, 2, 1);
		assertEquals("方案1", text(transfer.findViewById(R.id.title)));
		assertEquals(View.VISIBLE, transfer.findViewById(R.id.bmapView).getVisibility());
		assertNotNull(((MapView) transfer.findViewById(R.id.bmapView)).getMap().getInfoWindow());
	}

	/** Types into the page's fields, taps its 查询 and opens what it starts. */
	@SuppressWarnings("unchecked")
	private <T extends android.app.Activity> T search(int page, String... typed) {
		// The page number doubles as the id of the tab view tapped here; 1 opens the line form and
		// 2 the transfer form.
		bus.getView().findViewById(page).performClick();
		TestEnv.idle();
		// The tag is the one FragmentPagerAdapter gives the fragment with item id page, so the
		// form is found without holding the adapter.
		Fragment form = bus.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager_2 + ":" + page);
		// Page 1 has one field and any other page has two; typed needs at least as many strings as
		// fields, or the loop below throws.
		int[] fields = page == 1 ? new int[] { R.id.selectContent } : new int[] { R.id.start, R.id.end };
		for (int i = 0; i < fields.length; i++) {
			((EditText) form.getView().findViewById(fields[i])).setText(typed[i]);
		}
		form.getView().findViewById(R.id.select).performClick();
		// This pops the next started intent; if the query button started nothing it is null and
		// the next line throws.
		Intent intent = shadowOf(home).getNextStartedActivity();
		Class<? extends android.app.Activity> screen = page == 1 ? BusLineActivity.class : BusTransferActivity.class;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The cast is unchecked, so the caller's T must match the screen chosen from page.
		T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
		TestEnv.idle();
		return activity;
	}

	/**
	 * A null convertView makes the adapter build a new row on every call, so rows from separate
	 * calls are separate views.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
