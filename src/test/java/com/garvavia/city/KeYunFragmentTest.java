package com.garvavia.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.app.Configs;
import com.garvavia.fragment.KeYunFragment;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfKeYunActiviy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("铜陵", text(row.findViewById(R.id.qidian)));
		assertEquals("合肥", text(row.findViewById(R.id.zhongdian)));
		list.performItemClick(row, 1, 1);
		Intent intent = shadowOf(home).getNextStartedActivity();
		ShowDtailOfKeYunActiviy detail = Robolectric.buildActivity(ShowDtailOfKeYunActiviy.class, intent).setup().get();
		assertEquals("铜陵--合肥", text(detail.findViewById(R.id.tv_title)));
		ListView times = (ListView) detail.findViewById(R.id.xListView);
		View time = times.getAdapter().getView(2, null, times);
		assertEquals("13:30", text(time.findViewById(R.id.qidianshijian)));
		assertEquals("65", text(time.findViewById(R.id.zhongdianss)));
	}

	@Test
	public void swapsStartAndDestination() {
		((EditText) home.findViewById(R.id.bt_zhongdian)).setText("南京");
		home.findViewById(R.id.jiahuimage).performClick();
		assertEquals("南京", text(home.findViewById(R.id.bt_qidian)));
		assertEquals("铜陵市", text(home.findViewById(R.id.bt_zhongdian)));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
