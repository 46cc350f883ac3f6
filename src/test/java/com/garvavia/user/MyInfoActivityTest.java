/*
 * Walks every entry of MyInfoActivity in one test: each tap is followed by LoginActivityTest.next,
 * which asserts the class of the screen the tap started and builds it with that intent. The grid
 * entries are reached by adapter position, inflating each tile with getView, so the label check on
 * tile 0 confirms the positions before they are tapped.
 */
package com.garvavia.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.tongling.CollectActivity;
import com.garvavia.tongling.HistoryActivity;
import com.garvavia.tongling.MyInfoActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.SettingPingActivity;
import com.garvavia.tongling.VedioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My page's entries: 浏览记录, 我的收藏, and the grid's 离线 and 设置. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

	@Before
	public void setUp() {
		TestEnv.start();
	}

	@Test
	public void entriesOpenTheirScreens() {
		MyInfoActivity my = Robolectric.buildActivity(MyInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class)).setup().get();
		my.findViewById(R.id.ll_record).performClick();
		LoginActivityTest.next(my, HistoryActivity.class);
		my.findViewById(R.id.ll_collect).performClick();
		LoginActivityTest.next(my, CollectActivity.class);
		GridView grid = (GridView) my.findViewById(R.id.gv_info);
		// Position 0 of the grid is the offline tile, checked by its label before tapping it.
		assertEquals("离线", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_info)).getText().toString());
		// Taps with a freshly inflated tile and passes the position also as the id.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		LoginActivityTest.next(my, VedioActivity.class);
		// Position 1 is the settings tile, which opens SettingPingActivity.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		LoginActivityTest.next(my, SettingPingActivity.class);
	}
}
