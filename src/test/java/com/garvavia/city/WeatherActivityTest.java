/*
 * Robolectric tests show the weather fragment in TestEnv's home activity and read its TextViews by
 * id. One checks today's values and the five-day strip, computing the fifth date with the same
 * formatter the test expects the screen to use. One removes the active network in the shadow
 * ConnectivityManager and shows a second screen in a new home to read the forecast left by the
 * first. One removes the fragment before idling, so the forecast lands with no view.
 */
package com.garvavia.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.fragment.WeatherActivity;
import com.garvavia.network.NetWorkState;
import com.garvavia.tongling.R;
import com.garvavia.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** 天气: today's weather and five days for the city the code asks (铜陵). */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
	/**
	 * Only text reads this field, so it looks in the first home activity and nowhere else.
	 */
	private FragmentActivity home;

	@Before
	public void setUp() {
		TestEnv.start();
		home = TestEnv.home();
	}

	@Test
	public void showsTodayAndFiveDays() {
		TestEnv.show(home, new WeatherActivity(home));
		assertEquals("天气", text(R.id.ivTitleName));
		assertEquals("铜陵", text(R.id.weather_city));
		assertEquals("多云转晴", text(R.id.weather_msg));
		assertEquals("12℃", text(R.id.weather_tempNow));
		assertEquals("8℃~16℃", text(R.id.weather_temp));
		assertEquals("易发", text(R.id.weather_umbrella_content));
		assertEquals("8℃", text(R.id.temp_1_start));
		assertEquals("16℃", text(R.id.temp_1_end));
		assertEquals("6℃", text(R.id.temp_5_start));
		Calendar day = Calendar.getInstance();
		// Day 1 is today, so day 5 is four days ahead: if today is the 10th, date_5 must show the
		// 14th as formatted by getStr2DT.
		day.add(Calendar.DATE, 4);
		assertEquals(StringUtil.getStr2DT(day.getTime()), text(R.id.date_5));
	}

	@Test
	public void offlineShowsTheCachedForecast() {
		TestEnv.show(home, new WeatherActivity(home));
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the shadow reports as no connection for every later check.
		shadowOf(cm).setActiveNetworkInfo(null);
		FragmentActivity again = TestEnv.home();
		// Asserts that getState gives 3 with no active network before the second screen is shown.
		assertEquals(3, NetWorkState.getState(again));
		TestEnv.show(again, new WeatherActivity(again));
		// Reads through again directly, because text looks only in the first home activity.
		assertEquals("多云转晴", ((TextView) again.findViewById(R.id.weather_msg)).getText().toString());
	}

	@Test
	public void leavingBeforeTheForecastArrives() {
		WeatherActivity weather = new WeatherActivity(home);
		home.getSupportFragmentManager().beginTransaction().add(R.id.main, weather).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		home.getSupportFragmentManager().beginTransaction().remove(weather).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		// There is no assertion; the test passes when idling throws nothing after the fragment is
		// gone.
		TestEnv.idle(); // the forecast that comes now finds no screen, and is dropped
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}
}
