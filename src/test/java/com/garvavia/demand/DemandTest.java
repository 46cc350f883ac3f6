/*
 * Robolectric tests for the on-demand screens: the tab DemandBaseFragment builds from a menu
 * entry's request, its column pages, the column screens their rows open, the DemandPlayActivity
 * player, and the offline list fed by DownloadManage and DownDao. Each test drives views by clicks
 * or raw touch events and reads results back through shadows: the next started intent, the video
 * path a VideoView was given, the latest toast. Helpers chain the screens: column() builds a
 * column screen's intent, and play() consumes the intent a tapped item starts and builds the
 * player from it. Downloads finish off the main thread, so the download tests poll DownDao row
 * counts per state through stored() until they match.
 */
package com.garvavia.demand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.garvavia.TestEnv;
import com.garvavia.app.Configs;
import com.garvavia.bean.VedioDownloadInfo;
import com.garvavia.dao.DownDao;
import com.garvavia.fragment.DemandBaseFragment;
import com.garvavia.manager.DownloadManage;
import com.garvavia.manager.DownloadManage.DownloadObser;
import com.garvavia.tongling.DemandPlayActivity;
import com.garvavia.tongling.DemandPlayActivity1;
import com.garvavia.tongling.Demend_RecommActivity;
import com.garvavia.tongling.Demend_broatRecommActivity;
import com.garvavia.tongling.DownloadPage;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowVedioActivity;
import com.garvavia.tongling.VedioActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import io.vov.vitamio.widget.PullToRefreshGridView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.server.ContentServer;

/** Video on demand: the 点播 tab (DemandBaseFragment as the home screen hosts it), columns, the player, offline videos. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {
	/**
	 * Activity hosting the tab, set by openDemandTab or by a test that builds the fragment itself;
	 * it is also where started intents are read from.
	 */
	private FragmentActivity home;
	/**
	 * The fragment under test; columns() reads its child fragments, so it must be shown before
	 * that helper is called.
	 */
	private DemandBaseFragment demand;

	@Before
	public void setUp() {
		TestEnv.start();
	}

	/** As RecommendActivity: tab 2 gets the parts of the 点播 menu entry. */
	private void openDemandTab() {
		home = TestEnv.home();
		// The string is the menu entry in raw form and StringUtil.getStrArray splits it into the
		// parts the constructor takes; the column tabs asserted later come from this request,
		// while an empty list (see cachedColumnsShowWhenTheMenuEntryHasNoRequest) leaves only the
		// cache.
		demand = new DemandBaseFragment(home, StringUtil.getStrArray(
				"APPURL:5|mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=3000"));
		TestEnv.show(home, demand);
	}

	/** The column rows of the tab's page at this position. */
	private ListView columns(int position) {
		// FragmentPagerAdapter tags each page it adds as "android:switcher:<pager id>:<position>",
		// so this finds only a page the pager has already created; for any other position
		// findFragmentByTag returns null and the next line throws.
		Fragment page = demand.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position);
		return (ListView) page.getView().findViewById(R.id.lv_directory_list);
	}

	/** The text the row shows in the view with this id. */
	private static String rowText(AbsListView list, int row, int id) {
		// A fresh row is built with no convertView, so the text is what the adapter binds for that
		// row whether or not the row is laid out; the cast fails if the id names something other
		// than a TextView.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void demandTabShowsTheColumnTabsAndAColumnsProgrammeRows() {
		openDemandTab();
		RadioGroup tabs = (RadioGroup) home.findViewById(R.id.rg_nav_content);
		assertEquals(2, tabs.getChildCount());
		assertEquals("电视点播", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("铜陵之声", ((TextView) tabs.getChildAt(1)).getText().toString());
		ListView video = columns(0);
		// Page 0 holds the TV columns; the empty time text below tells a column row from a timed
		// programme row sharing the same layout.
		assertEquals(2, video.getAdapter().getCount());
		assertEquals("新闻回看", rowText(video, 0, R.id.tv_tv_info));
		assertEquals("文化铜陵", rowText(video, 1, R.id.tv_tv_info));
		assertEquals("", rowText(video, 1, R.id.tv_living_time)); // a column has no time

		// A null view is passed, so this relies on the click listener using only the position; row
		// 1 must start Demend_RecommActivity with id "312".
		video.performItemClick(null, 1, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Demend_RecommActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("312", intent.getStringExtra("id"));

		((ViewPager) home.findViewById(R.id.mViewPager)).setCurrentItem(1); // a swipe to the radio column
		// The radio page is looked up by its pager tag only after the page switch has been
		// processed.
		TestEnv.idle();
		ListView radio = columns(1);
		assertEquals("交通生活", rowText(radio, 0, R.id.tv_tv_info));
		radio.performItemClick(null, 0, 0);
		intent = shadowOf(home).getNextStartedActivity();
		// Radio columns open a different screen class than TV columns, with their own id ("321"
		// for row 0).
		assertEquals(Demend_broatRecommActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("321", intent.getStringExtra("id"));
	}

	/** The column list an earlier visit left in the cache. */
	private static void cachedColumns(String... names) throws Exception {
		JSONArray columns = new JSONArray();
		for (int i = 0; i < names.length; i++) {
			// Ids come from string concatenation, not addition: i = 0 gives "30" + 1 = "301",
			// three names give 301, 302, 303, and a tenth would give "3010".
			columns.put(new JSONObject().put("id", "30" + (i + 1)).put("parentId", "0").put("rootId", "30" + (i + 1))
					.put("recordNum", "2").put("name", names[i]).put("nodePics", new JSONArray()));
		}
		File file = new File(Configs.getFilePath(Configs.DianboList));
		// Files.write does not create missing parent folders and would throw, so the cache folder
		// is made first.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), columns.toString().getBytes("UTF-8"));
	}

	/** Taps the column tab at this position; the pager shows the page it turns to. */
	private int tapTab(int position) {
		((RadioGroup) home.findViewById(R.id.rg_nav_content)).getChildAt(position).performClick();
		TestEnv.idle();
		// The result is the pager's page after the click, so a tab that fails to turn the pager
		// shows up as the old position.
		return ((ViewPager) home.findViewById(R.id.mViewPager)).getCurrentItem();
	}

	@Test
	public void tappingAColumnTabTurnsToItsPage() {
		openDemandTab();
		// Going to 1 and back to 0 checks both directions of the tab-to-page link.
		assertEquals(1, tapTab(1));
		assertEquals(0, tapTab(0));
	}

	@Test
	public void serverColumnsReplaceALongerCachedList() throws Exception {
		// Three cached columns against a server reply of two: the reply must win, so the strip
		// ends with two tabs and tab 1 still reaches page 1.
		cachedColumns("电视点播", "铜陵之声", "专题点播");
		openDemandTab();
		assertEquals(2, ((RadioGroup) home.findViewById(R.id.rg_nav_content)).getChildCount());
		assertEquals(1, tapTab(1));
	}

	@Test
	public void cachedColumnsShowWhenTheMenuEntryHasNoRequest() throws Exception {
		cachedColumns("电视点播", "铜陵之声", "专题点播");
		home = TestEnv.home();
		// With no request parts the fragment has nothing to ask the server, so the third tab can
		// only come from the cached file.
		demand = new DemandBaseFragment(home, new ArrayList<String>());
		TestEnv.show(home, demand);
		assertEquals("专题点播", ((TextView) ((RadioGroup) home.findViewById(R.id.rg_nav_content)).getChildAt(2)).getText().toString());
		assertEquals(2, tapTab(2));
	}

	/** The intent DemandFragment builds for a column row. */
	private static Intent column(Class<?> screen, String id, String name) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("title", "点播").putExtra("name", name);
	}

	/** The programme a column screen opens for its item (after the item's detail has arrived). */
	private static DemandPlayActivity play(Activity column) {
		// getNextStartedActivity removes the intent it returns, so calling play twice for one tap
		// finds nothing the second time.
		Intent intent = shadowOf(column).getNextStartedActivity();
		assertEquals(DemandPlayActivity.class.getName(), intent.getComponent().getClassName());
		DemandPlayActivity player = Robolectric.buildActivity(DemandPlayActivity.class, intent).setup().get();
		TestEnv.idle();
		return player;
	}

	private static String playing(Activity player) {
		// Returns what the shadow recorded from the player's last video path or URI call, which
		// lets a test see the source switch from the ad to the programme.
		return shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoPath();
	}

	@Test
	public void videoProgrammePlaysAfterItsAdAndOpensARelatedItem() {
		Demend_RecommActivity column = TestEnv.startStrict(Demend_RecommActivity.class, column(Demend_RecommActivity.class, "311", "新闻回看")).get();
		TestEnv.idle();
		assertEquals("新闻回看", ((TextView) column.findViewById(R.id.ivTitleName)).getText().toString());
		// The pull-to-refresh widget wraps a GridView, and the items sit in that inner grid's
		// adapter.
		GridView grid = ((PullToRefreshGridView) column.findViewById(R.id.gridview2)).getRefreshableView();
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("铜陵新闻联播 3月5日", rowText(grid, 0, R.id.tv_demand_name));
		grid.performItemClick(null, 0, 0);
		TestEnv.idle();
		DemandPlayActivity player = play(column);

		assertEquals("铜陵新闻联播 3月5日", ((TextView) player.findViewById(R.id.tv_demand_name)).getText().toString());
		String server = TestEnv.server().url();
		assertEquals(server + "files/media/ad.mp4", playing(player));
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoview));
		// Firing the completion listener by hand stands for the ad ending; the listener is given
		// null, so it must not need the player, and the programme URL with its newsId must follow.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(server + "files/media/clip.mp4?newsId=31101", playing(player));

		ListView related = (ListView) player.findViewById(R.id.lv_demand_play);
		assertEquals("铜陵新闻联播 3月4日", rowText(related, 1, R.id.tv_content_content_list));
		related.performItemClick(null, 1, 0);
		Intent next = shadowOf(player).getNextStartedActivity();
		assertEquals("31102", next.getStringExtra("newsId"));
		// Opening a related item starts a new player and finishes this one rather than keeping two
		// players.
		assertEquals(true, player.isFinishing());
	}

	/** The radio column 交通生活 as DemandFragment opens it. */
	private static Demend_broatRecommActivity radio() {
		// Built straight from the intent DemandFragment would send, skipping the column tab.
		Demend_broatRecommActivity column = Robolectric.buildActivity(Demend_broatRecommActivity.class,
				column(Demend_broatRecommActivity.class, "321", "交通生活")).setup().get();
		TestEnv.idle();
		return column;
	}

	/** The radio programme in this row, tapped in its column. */
	private static DemandPlayActivity radioProgramme(int row) {
		Demend_broatRecommActivity column = radio();
		((ListView) column.findViewById(R.id.gridview2)).performItemClick(null, row, 0);
		TestEnv.idle();
		return play(column);
	}

	@Test
	public void radioColumnListsItsProgrammesAndOnePlaysWithoutAnAd() {
		ListView list = (ListView) radio().findViewById(R.id.gridview2);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("交通生活 晚高峰路况", rowText(list, 1, R.id.tv_content_content_list));
		// The first path given is the programme itself, with no ad before it, unlike the video
		// column.
		assertEquals(TestEnv.server().url() + "files/media/clip.mp4?newsId=32102", playing(radioProgramme(1)));
	}

	/** The intent a column screen builds for its programme. */
	private static Intent programme(Class<?> screen, String newsId, String nodeId) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("newsId", newsId).putExtra("nodeId", nodeId);
	}

	/** The live "Timer-" threads, as java.util.Timer names them. */
	private static long timers() {
		// java.util.Timer names its threads "Timer-" plus a number; other tests' threads may still
		// be alive, so callers compare against a count taken earlier, never against zero.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void programmeEndsWithItsControlsResetAndClosingStopsItsTimers() {
		// Baseline taken before the player exists, so only threads it starts can make the count
		// differ.
		long before = timers();
		Demend_RecommActivity column = TestEnv.startStrict(Demend_RecommActivity.class, column(Demend_RecommActivity.class, "311", "新闻回看")).get();
		TestEnv.idle();
		((PullToRefreshGridView) column.findViewById(R.id.gridview2)).getRefreshableView().performItemClick(null, 0, 0);
		TestEnv.idle();
		ActivityController<DemandPlayActivity> controller = Robolectric.buildActivity(DemandPlayActivity.class,
				shadowOf(column).getNextStartedActivity()).setup();
		TestEnv.idle();
		DemandPlayActivity player = controller.get();
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoview));
		// Each prepared/completed pair plays one item: first the ad, then the programme; after the
		// second completion the path stays on the programme and the play button must show
		// video_btn_on01 again.
		video.getOnPreparedListener().onPrepared(null); // the ad
		video.getOnCompletionListener().onCompletion(null);
		video.getOnPreparedListener().onPrepared(null); // the programme
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(TestEnv.server().url() + "files/media/clip.mp4?newsId=31101", playing(player));
		assertEquals(R.drawable.video_btn_on01, shadowOf(((ImageView) player.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId());
		// The full teardown order an activity goes through; the wait below passes only once the
		// player's timer threads have ended.
		controller.pause().stop().destroy();
		TestEnv.idleUntil(() -> timers() == before);
	}

	@Test
	public void playerWithoutItsProgrammeIgnoresDownloadCommentAndShare() {
		// create() only: the activity is never started or resumed, and the clicks come before any
		// content has been stored.
		DemandPlayActivity player = Robolectric.buildActivity(DemandPlayActivity.class, programme(DemandPlayActivity.class, "31102", "311")).create().get();
		player.findViewById(R.id.ib_download).performClick(); // before the content reply
		// Opened without the home screen, which makes the json folder, the content reply cannot be stored: no content comes.
		TestEnv.idle();
		player.findViewById(R.id.ib_comment).performClick();
		player.findViewById(R.id.ib_share).performClick();
		// Download info is keyed by the programme id, so none for 31102 means the early download
		// tap registered nothing.
		assertNull(DownloadManage.getInstance().getDownloadInfo(31102));
	}

	@Test
	public void secondPlayerScreenShowsTheFirstProgrammeOfItsColumn() {
		// Opened for 31102, yet the expected name is the title the video column shows for its
		// first item.
		Activity screen = Robolectric.buildActivity(DemandPlayActivity1.class, programme(DemandPlayActivity1.class, "31102", "311")).setup().get();
		TestEnv.idle();
		assertEquals("铜陵新闻联播 3月5日", ((TextView) screen.findViewById(R.id.tv_demand_name)).getText().toString());
	}

	/** A finger's pull on the column's grid: down (at its top) to refresh, up (at its end) for more. */
	private static void pull(PullToRefreshGridView grid, float by) {
		// MotionEvent.obtain takes down time, event time, action, x, y and meta state; the finger
		// starts at y 0 and ends at y by, so a positive by pulls down and a negative one pulls up.
		grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, by, 0));
		grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, by, 0));
		// The events go straight to the widget's onTouchEvent, not through parent dispatch.
		TestEnv.idle();
	}

	@Test
	public void columnOpenedOfflineIsFilledByAPullDownOnceOnline() {
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Saved so the same network info can be put back later in the test.
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network the column gets nothing on open and shows the toast asserted
		// next.
		shadowOf(network).setActiveNetworkInfo(null);
		Demend_RecommActivity column = TestEnv.startStrict(Demend_RecommActivity.class, column(Demend_RecommActivity.class, "311", "新闻回看")).get();
		TestEnv.idle();
		assertEquals("服务器有点懒，请稍后试试吧", ShadowToast.getTextOfLatestToast());
		PullToRefreshGridView grid = (PullToRefreshGridView) column.findViewById(R.id.gridview2);
		pull(grid, -300); // more, offline
		pull(grid, 300); // refresh, offline
		shadowOf(network).setActiveNetworkInfo(online);
		// Only this pull, made after the network is back, may fill the grid; the two offline pulls
		// before it must leave it usable.
		pull(grid, 300);
		assertEquals(2, grid.getRefreshableView().getAdapter().getCount());
	}

	/** 离线 in 我的, as MyInfoActivity opens it. */
	private static VedioActivity offline() {
		return Robolectric.buildActivity(VedioActivity.class, new Intent(RuntimeEnvironment.getApplication(), VedioActivity.class)).setup().get();
	}


	private static int stored(final int state) {
		DownDao dao = new DownDao(RuntimeEnvironment.getApplication());
		// A fresh DAO each call, closed straight after, so polling in idleUntil does not leave
		// database handles open.
		int size = dao.fulfillFile(state).size();
		dao.closeDb();
		return size;
	}

	private static byte[] clip() throws Exception {
		// The bytes a finished download is compared against.
		return Files.readAllBytes(new File(ContentServer.DATA, "files/media/clip.mp4").toPath());
	}

	@Test
	public void downloadedProgrammeIsListedOfflineAndPlaysFromItsFile() throws Exception {
		DemandPlayActivity player = radioProgramme(0);
		player.findViewById(R.id.ib_download).performClick();
		assertEquals("下载", ShadowToast.getTextOfLatestToast());
		// The download runs off the main thread, so the test waits for one row in state 5, the
		// state the finished downloads here reach.
		TestEnv.idleUntil(() -> stored(5) == 1);
		// The file is named after the URL's last segment, query included, in external storage.
		File file = new File(Environment.getExternalStorageDirectory(), "clip.mp4?newsId=32101");
		assertArrayEquals(clip(), Files.readAllBytes(file.toPath()));
		// A second tap for the same programme must not queue it again.
		player.findViewById(R.id.ib_download).performClick();
		assertEquals("视频已在下载列表中..", ShadowToast.getTextOfLatestToast());

		VedioActivity offline = offline();
		ListView list = (ListView) offline.findViewById(R.id.lv_vedio_cache_list);
		// Row 0 is the download-list head row, so the single video is row 1.
		assertEquals(1 + 1, list.getAdapter().getCount()); // the "downloading" head row and the video
		assertEquals("交通生活 早高峰路况", rowText(list, 1, R.id.tv_head_title));
		list.performItemClick(null, 1, 0);
		ShowVedioActivity show = Robolectric.buildActivity(ShowVedioActivity.class, shadowOf(offline).getNextStartedActivity()).setup().get();
		assertEquals(file.getAbsolutePath(), shadowOf((VideoView) show.findViewById(R.id.vv_cache_vedio)).getVideoPath());
	}

	@Test
	public void downloadPausedInTheDownloadPageResumesToTheWholeFile() throws Exception {
		final CountDownLatch pauseClicked = new CountDownLatch(1);
		DownloadObser holdsFirstStart = new DownloadObser() { // keeps the download at its start until pause is clicked
			public void onDownloadStateChanged(VedioDownloadInfo info) {
				try {
					// Only calls off the main looper wait: holding a main-thread callback would
					// also block the clicks the test itself needs to make.
					if (info.getDownState() == 2 && Looper.myLooper() != Looper.getMainLooper()) {
						// Waits at most 20 seconds; after that the download carries on even
						// without the pause click.
						pauseClicked.await(20, TimeUnit.SECONDS);
					}
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}

			public void onDownloadProgressChanged(VedioDownloadInfo info) {
			}
		};
		final DownloadManage manage = DownloadManage.getInstance();
		manage.registDownloadObser(holdsFirstStart);
		radioProgramme(1).findViewById(R.id.ib_download).performClick();
		// State 2 is the one the observer holds at, so from here the download stays at its start.
		TestEnv.idleUntil(() -> manage.getDownloadInfo(32102).getDownState() == 2);

		VedioActivity offline = offline();
		assertEquals("1", ((TextView) offline.findViewById(R.id.tv_down_number)).getText().toString());
		((ListView) offline.findViewById(R.id.lv_vedio_cache_list)).performItemClick(null, 0, 0);
		DownloadPage page = Robolectric.buildActivity(DownloadPage.class, shadowOf(offline).getNextStartedActivity()).setup().get();
		ListView list = (ListView) page.findViewById(R.id.lv_down_list);
		assertEquals("交通生活 晚高峰路况", rowText(list, 0, R.id.tv_head_title));
		page.findViewById(R.id.btn_all_stop).performClick();
		TestEnv.idle();
		assertEquals("下载暂停", ShadowToast.getTextOfLatestToast());
		// The pause must be stored as one row in state 3 while the download thread is still held.
		assertEquals(1, stored(3));
		// Released only after the pause has been checked; releasing earlier could let the whole
		// file finish before the pause. Unregistering keeps the observer from holding later
		// downloads on this shared manager.
		pauseClicked.countDown();
		manage.unregistDownloadObser(holdsFirstStart);
		// The row shows 0% since the held download never got past its start.
		assertEquals("0%", rowText(list, 0, R.id.tv_vedio_dec));

		page.findViewById(R.id.btn_all_start).performClick();
		TestEnv.idleUntil(() -> list.getAdapter().getCount() == 0); // the list draws the finished row once and drops it
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		assertEquals(1, stored(5));
		// Resuming must finish the whole file, not just the part after the pause.
		assertArrayEquals(clip(), Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "clip.mp4?newsId=32102").toPath()));
	}

	/** An offline video of the column, as the player stores it. */
	private static VedioDownloadInfo offlineVideo(int id) {
		// The URL has no query, so the file lands at the given path named by id, such as
		// 90002.mp4, rather than at a name taken from the URL.
		return new VedioDownloadInfo(id, "节目" + id, "", "", "", "", "", "",
				TestEnv.server().url() + "files/media/clip.mp4", Environment.getExternalStorageDirectory() + "/" + id + ".mp4", 0, 0, 0);
	}

	@Test
	public void downloadPageDropsEachFinishedVideo() throws Exception {
		DownDao dao = new DownDao(RuntimeEnvironment.getApplication());
		// Rows are written straight to the database, so the page finds them without any player
		// tap.
		dao.saveInfos(Arrays.asList(offlineVideo(90002), offlineVideo(90003)), null);
		dao.closeDb();
		DownloadPage page = Robolectric.buildActivity(DownloadPage.class).setup().get();
		ListView list = (ListView) page.findViewById(R.id.lv_down_list);
		TestEnv.idle();
		// Both stored videos must be laid out as rows before the start.
		assertEquals(2, list.getChildCount());
		page.findViewById(R.id.btn_all_start).performClick();
		// Polls at most 500 × 20 ms, about 10 seconds; sleeping rather than idling keeps the main
		// looper still, so the list is not laid out again until both downloads are done.
		for (int i = 0; i < 500 && stored(5) < 2; i++) {
			Thread.sleep(20); // both finish before the list lays out its rows again
		}
		TestEnv.idle();
		// The adapter, not the laid-out children, is checked so the rows it dropped are counted.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(2, stored(5));
	}

	@Test
	public void downloadTheServerDoesNotHaveIsKeptAsFailed() {
		List<VedioDownloadInfo> missing = Arrays.asList(new VedioDownloadInfo(90001, "缺失", "", "", "", "", "", "",
				TestEnv.server().url() + "files/media/none.mp4", Environment.getExternalStorageDirectory() + "/none.mp4", 0, 0, 0));
		DownDao dao = new DownDao(RuntimeEnvironment.getApplication());
		// Saved first, like the player does, so the failed state has a row to be written to.
		dao.saveInfos(missing, null);
		dao.closeDb();
		DownloadManage.getInstance().download(missing);
		TestEnv.idleUntil(() -> stored(4) == 1);
		// A missing file must end in state 4 without also counting as finished.
		assertEquals(0, stored(5));
	}
}
