/*
 * Robolectric tests for the live tab built by LiveBaseFragment (page 0 TV, page 1 radio), the TV
 * player LivePlayChildActivity and the radio player LiveAirChildActivity. Expected values are
 * asked from the test server the way the app asks them: schedule() fetches a channel's schedule
 * for today plus some days, and onAir() picks the item typed "live", so the asserts follow
 * whatever the server returns for the current date. The radio plays through MediaPlayer, so each
 * radio test first registers media info for every URL it will play, and a create listener keeps
 * the newest shadow player for playing() to wait on. A player's day pages map to days as page
 * minus 3, so page 3 is today, page 1 is two days back and page 4 is tomorrow.
 */
package com.garvavia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.adapter.FragmentMainAdapter;
import com.garvavia.app.Configs;
import com.garvavia.fragment.LiveBaseFragment;
import com.garvavia.tongling.LiveAirChildActivity;
import com.garvavia.tongling.LivePlayChildActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import io.vov.vitamio.widget.VideoView;

/** The live tab (TV and radio pages), the TV player with its schedule, the radio player with replay and comments. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
	/**
	 * Host of the live tab; its started intents lead to the players.
	 */
	private FragmentActivity home;
	/**
	 * Written by the create listener on each new MediaPlayer; a test may set it to null to detect
	 * that no new one comes.
	 */
	private ShadowMediaPlayer lastPlayer;

	@Before
	public void setUp() {
		TestEnv.start();
		// Registered before any screen exists, so even the first player the radio creates is
		// recorded.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				lastPlayer = shadow;
			}
		});
		home = TestEnv.home();
		// the 直播 entry of the stand-in's menu, split as the home screen does
		TestEnv.show(home, new LiveBaseFragment(home, StringUtil.getStrArray("APPURL:4|mobile_app/service/channelservice?functionName=getAllChannelGroup")));
	}

	@Test
	public void liveTabListsChannelsWithTheProgrammeOnAir() throws Exception {
		ListView tv = page(0);
		assertEquals(2, tv.getAdapter().getCount());
		View row = tv.getAdapter().getView(1, null, tv);
		assertEquals("公共频道", text(row, R.id.tv_tv_info));
		// The expected programme name is read from the server's own schedule, not fixed in the
		// test.
		assertEquals(onAir("11548").getString("name"), text(row, R.id.tv_living_content));
		ListView radio = page(1);
		assertEquals(2, radio.getAdapter().getCount());
		row = radio.getAdapter().getView(0, null, radio);
		assertEquals("交通广播", text(row, R.id.tv_air_info));
		assertEquals(onAir("11561").getString("name"), text(row, R.id.tv_air_content));
	}

	@Test
	public void watchTvChannelAndPlayAPastProgramme() throws Exception {
		tap(page(0), 0);
		Activity player = open(LivePlayChildActivity.class);
		VideoView video = (VideoView) player.findViewById(R.id.surface_view);
		// Row 0 is channel 11547, and the player must open its live URL and start playing at once.
		assertEquals(TestEnv.server().url() + "files/media/live.m3u8?channelId=11547", video.getVideoURI().toString());
		assertTrue(video.isPlaying());
		ListView today = schedulePage(player, 3);
		assertEquals(schedule("11547", 0).length(), today.getAdapter().getCount());
		// Index of the live item in today's schedule; that row must read as live.
		int live = onAir("11547").getInt("index");
		assertEquals("正在直播", text(today.getAdapter().getView(live, null, today), R.id.tv_time_live));
		// An item on a later day must give a toast instead of playing.
		tap(schedulePage(player, 4), 0);
		assertEquals("暂未开始，敬请期待", ShadowToast.getTextOfLatestToast());

		((RadioGroup) player.findViewById(R.id.rg_nav_content)).getChildAt(2).performClick();
		TestEnv.idle();
		assertEquals(2, ((ViewPager) player.findViewById(R.id.mViewPager)).getCurrentItem());
		ListView yesterday = schedulePage(player, 2);
		// Page 2 is one day back, so its row 1 matches item 1 of the schedule asked with -1.
		JSONObject past = schedule("11547", -1).getJSONObject(1);
		assertEquals(past.getString("name"), text(yesterday.getAdapter().getView(1, null, yesterday), R.id.live_tv_tv_info));
		tap(yesterday, 1);
		// Tapping a past item switches the video to that item's M3U8 address right away; playing
		// is checked after idling.
		assertEquals(past.getString("M3U8"), video.getVideoURI().toString());
		TestEnv.idle();
		assertTrue(video.isPlaying());

		tap(today, live);
		// Tapping today's live row again gives a toast and leaves the video as it is.
		assertEquals("正在直播", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void todaysScheduleIsStillListedAfterVisitingAnotherDay() throws Exception {
		tap(page(0), 0);
		Activity player = open(LivePlayChildActivity.class);
		((ViewPager) player.findViewById(R.id.mViewPager)).setCurrentItem(0, false); // the first day, its scroll ended: today's page is dropped
		TestEnv.idle();
		((RadioGroup) player.findViewById(R.id.rg_nav_content)).getChildAt(3).performClick(); // today's page is built again from the list it had
		assertEquals(schedule("11547", 0).length(), schedulePage(player, 3).getAdapter().getCount());
	}

	@Test
	public void listenToRadioReplayAnotherDayAndBackToLive() throws Exception {
		String liveUrl = TestEnv.server().url() + "files/media/live.m3u8?channelId=11561";
		JSONObject past = schedule("11561", -2).getJSONObject(2);
		// MediaInfo takes a duration and a preparation delay: one hour (3,600,000 ms) with no
		// delay. Without info for a URL the shadow player has nothing to prepare from.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(liveUrl), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(past.getString("M3U8")), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Activity radio = openRadio();
		playing(liveUrl);

		((RadioGroup) radio.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
		TestEnv.idle();
		// Page 1 is two days back, matching schedule(…, -2), and row 2 is the item whose address
		// must play.
		tap(schedulePage(radio, 1), 2);
		playing(past.getString("M3U8"));

		// Tapping the live row of today's page returns to the live stream.
		tap(schedulePage(radio, 3), onAir("11561").getInt("index"));
		playing(liveUrl);
	}

	@Test
	public void commentFromTheRadioPopupIsStoredUnderTheChannel() throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestEnv.server().url() + "files/media/live.m3u8?channelId=11561"), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Activity radio = openRadio();
		radio.findViewById(R.id.air_pinglun).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.et_content)).setText("早高峰路况 & 天气都准");
		popup.findViewById(R.id.pinglun_tijiao).performClick();
		TestEnv.idle();
		// Runs main-looper work posted up to two seconds ahead, so the toast asserted next has
		// shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		List<JSONObject> comments = TestEnv.server().kept("comments");
		// The newest stored comment is the one from this test.
		JSONObject comment = comments.get(comments.size() - 1);
		assertEquals("11561", comment.getString("newsId"));
		assertEquals("早高峰路况 & 天气都准", comment.getString("comment_contents"));
		assertEquals("交通广播", comment.getString("newsTitle"));
	}

	@Test
	public void todaysScheduleCachedEmptyIsFilledFromTheServer() throws Exception {
		// Today's schedules are cached as empty lists for both channels before any player opens.
		emptyCachedToday("11547");
		emptyCachedToday("11561");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestEnv.server().url() + "files/media/live.m3u8?channelId=11561"), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		tap(page(0), 0);
		ListView tv = schedulePage(open(LivePlayChildActivity.class), 3);
		// The lists must still hold the server's full count instead of the empty cached one.
		assertEquals(schedule("11547", 0).length(), tv.getAdapter().getCount());
		ListView radio = schedulePage(openRadio(), 3);
		assertEquals(schedule("11561", 0).length(), radio.getAdapter().getCount());
	}

	@Test
	public void radioScheduleStillPlaysAfterTheScreenIsRecreated() throws Exception {
		JSONObject past = schedule("11561", -2).getJSONObject(2);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestEnv.server().url() + "files/media/live.m3u8?channelId=11561"), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(past.getString("M3U8")), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		tap(page(1), 0);
		ActivityController<LiveAirChildActivity> controller = Robolectric.buildActivity(LiveAirChildActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		TestEnv.idle();
		// The day tabs and the schedule must still work on the new instance the controller returns
		// after recreate.
		controller.recreate();
		TestEnv.idle();
		Activity radio = controller.get();
		((RadioGroup) radio.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
		TestEnv.idle();
		tap(schedulePage(radio, 1), 2);
		playing(past.getString("M3U8"));
	}

	@Test
	public void closedRadioNoLongerHearsBroadcastsOrCalls() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestEnv.server().url() + "files/media/live.m3u8?channelId=11561"), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		tap(page(1), 0);
		ActivityController<LiveAirChildActivity> radio = Robolectric.buildActivity(LiveAirChildActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		TestEnv.idle();
		radio.pause().stop().destroy();
		// Cleared so any player created from here on is noticed.
		lastPlayer = null;
		// The broadcast is sent to the whole app after the screen is destroyed.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.garvavia.live"));
		TestEnv.idle();
		assertNull(lastPlayer); // no player started for the closed screen
		TelephonyManager phone = (TelephonyManager) radio.get().getSystemService(Activity.TELEPHONY_SERVICE);
		// The phone listener must be taken off, leaving no events listened to.
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
	}

	/** The channel list of a page of the live tab: 0 TV, 1 radio. */
	private ListView page(int i) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.live_vPager);
		// The pager's adapter gives the page fragment itself, whose view holds the channel list.
		return (ListView) ((FragmentMainAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.lv_directory_list);
	}

	/** The schedule list of a day page (3 is today) of a player. */
	private static ListView schedulePage(Activity player, int day) {
		FragmentActivity activity = (FragmentActivity) player;
		// Pages are found by the tag FragmentPagerAdapter gives them; a day page the pager has not
		// created returns null and this throws.
		return (ListView) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + day)
				.getView().findViewById(R.id.list_jiemudan);
	}

	private Activity openRadio() {
		// Row 0 of the radio page is channel 11561.
		tap(page(1), 0);
		return open(LiveAirChildActivity.class);
	}

	private Activity open(Class<? extends Activity> type) {
		// getNextStartedActivity removes the intent, so each tap can be opened only once.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		TestEnv.idle();
		return activity;
	}

	/** Waits until the radio's player plays the url (it opens it on a thread of its own). */
	private void playing(final String url) {
		// Passes only once the newest player has started and its source is this URL, so an older
		// player that is still playing does not count.
		TestEnv.idleUntil(() -> lastPlayer != null && lastPlayer.getState() == ShadowMediaPlayer.State.STARTED
				&& DataSource.toDataSource(url).equals(lastPlayer.getDataSource()));
	}

	private static void tap(ListView list, int position) {
		// A built row view is passed together with the position, and the position is also used as
		// the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The stand-in's schedule of a channel for today plus days, asked as the app asks. */
	private static JSONArray schedule(String channelId, int days) throws Exception {
		URL url = new URL(TestEnv.server().url() + "mobile_app/service/channelservice?functionName=getCurrentChannel&channelId=" + channelId + "&curdate=" + date(days));
		try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
			// The "\A" delimiter matches only at the start of input, so next() returns the whole
			// reply; the schedule is the first element of the outer array.
			return new JSONArray(in.useDelimiter("\\A").next()).getJSONArray(0);
		}
	}

	/** The day of today plus days, written as the app asks for its schedule. */
	private static String date(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		// Calendar.MONTH counts from 0, hence the +1; nothing is zero-padded, so day 5 of month 3
		// ends the string as "-3-5".
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
	}

	/** Today's schedule of a channel left in the cache empty, by a visit before the server had it. */
	private static void emptyCachedToday(String channelId) throws Exception {
		// The cache path comes from Configs.getFilePath of the schedule request itself, channel
		// and date included.
		File file = new File(Configs.getFilePath(Configs.LiveBillUrl + channelId + "&curdate=" + date(0)));
		file.getParentFile().mkdirs();
		// Parent folders are made first because Files.write does not create them.
		Files.write(file.toPath(), "[]".getBytes("UTF-8"));
	}

	/** Today's programme on air, with its index in the schedule. */
	private static JSONObject onAir(String channelId) throws Exception {
		JSONArray items = schedule(channelId, 0);
		for (int i = 0; i < items.length(); i++) {
			if ("live".equals(items.getJSONObject(i).getString("type"))) {
				// The first item typed "live" is returned with its position put into it under
				// "index"; if no item has that type the test fails below.
				return items.getJSONObject(i).put("index", i);
			}
		}
		throw new AssertionError("nothing on air");
	}
}
