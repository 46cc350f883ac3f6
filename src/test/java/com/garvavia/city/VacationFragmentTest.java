/*
 * Robolectric tests of the trips fragment. One shows it through TestEnv and opens the first trip's
 * detail activity, checking its title, time and the html handed to the WebView. It then checks the
 * title recorded by OnekeyShare and that back finishes the screen. The other adds the fragment
 * with a plain transaction and drags the list down before any idle, then checks that two trips
 * arrived and refreshing stopped. setUp only starts the environment, so each test builds its own
 * home activity.
 */
package com.garvavia.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.core.opensorce.mylistview.lib.MultiColumnPullToRefreshListView;
import com.garvavia.fragment.VacationFragment;
import com.garvavia.tongling.R;
import com.garvavia.tongling.VacationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** 旅游: the two-column list of trips, a trip's html detail and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class VacationFragmentTest {
	@Before
	public void setUp() {
		TestEnv.start();
	}

	@Test
	public void opensATripAndSharesIt() {
		FragmentActivity home = TestEnv.home();
		TestEnv.show(home, new VacationFragment(home));
		assertEquals("旅游", text(home.findViewById(R.id.ivTitleName)));
		View list = home.findViewById(R.id.refresh_multi);
		// Two trips come back in the first list.
		assertEquals(2, ((MultiColumnPullToRefreshListView) list).getAdapter().getCount());
		assertEquals("永泉农庄一日游", text(list.findViewById(R.id.vacation_content)));
		// findViewById returns the first matching view in depth order, so this title and icon
		// belong to the first trip shown.
		list.findViewById(R.id.vacation_icon).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		VacationDetailActivity detail = Robolectric.buildActivity(VacationDetailActivity.class, intent).setup().get();
		TestEnv.idle();
		assertEquals("永泉农庄一日游", text(detail.findViewById(R.id.news_list_title)));
		assertEquals("2015-03-03 09:00:00", text(detail.findViewById(R.id.tv_source)));
		// The WebView shadow keeps the data last passed to loadDataWithBaseURL; passing html as
		// the assertion message prints the page if the paragraph is missing.
		String html = shadowOf((WebView) detail.findViewById(R.id.new_list_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<p>永泉农庄距市区二十公里，春季可采摘草莓。</p>"));
		detail.findViewById(R.id.ib_share).performClick();
		assertEquals("永泉农庄一日游", OnekeyShare.getLastShown().getTitle());
		// The back button finishes the detail activity rather than starting another screen.
		detail.findViewById(R.id.ib_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void pullToRefreshBeforeTheFirstListArrives() {
		FragmentActivity home = TestEnv.home();
		// No TestEnv.idle runs between adding the fragment and the drag, so the drag starts while
		// the first list is still pending.
		home.getSupportFragmentManager().beginTransaction().add(R.id.main, new VacationFragment(home)).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		MultiColumnPullToRefreshListView list = (MultiColumnPullToRefreshListView) home.findViewById(R.id.refresh_multi);
		// The arguments are downTime, eventTime, action, x, y and meta state: a press at y 0, a
		// move to y 500 and a release there make a 500-pixel downward drag.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 500, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500, 0));
		TestEnv.idle();
		// Once queued work has run, the list holds the two trips and the refresh state is cleared.
		assertEquals(2, list.getAdapter().getCount());
		assertFalse(list.isRefreshing());
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
