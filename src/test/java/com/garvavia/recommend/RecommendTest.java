/*
 * UI tests of the home feed (RecommendFragment) and of the topics (ZhuantiMainFragment), each
 * shown inside the home activity and built from a menu url's tokens. next() checks the class of
 * the activity that a tap started, builds it from the intent and idles so its data has loaded. The
 * tests check the carousel and paging through the feed, which screen each kind of feed item opens,
 * that the carousel timer thread ends when the feed is removed, a topic's own list, and the failed
 * refreshes of a topic opened with no network.
 */
package com.garvavia.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.fragment.RecommendFragment;
import com.garvavia.fragment.ZhuantiMainFragment;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfNewsTujiActivity;
import com.garvavia.tongling.ShowDtailOfNewsVideoActiviy;
import com.garvavia.tongling.SubjectSubActivity;
import com.garvavia.tongling.WebRFActivity;
import com.garvavia.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The home feed (推荐) and special topics (专题), hosted as the home screen hosts them, with the menu's url parts. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
	private FragmentActivity home;

	@Before
	public void setUp() {
		TestEnv.start();
		home = TestEnv.home();
	}

	/**
	 * Shows the feed with the nodeAttr=1000 url and returns its list.
	 */
	private ListView openFeed() {
		TestEnv.show(home, new RecommendFragment(home, StringUtil.getStrArray(
				"APPURL:1|mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=1000")));
		return (ListView) home.findViewById(R.id.frag_ptr_list);
	}

	private static String name(ListView list, int row) {
		return ((MainJsonBean) list.getAdapter().getItem(row)).getName();
	}

	/** Starts what the tap started and lets it load. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Fails right away if the tap started a different screen than expected.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		TestEnv.idle();
		return screen;
	}

	@Test
	public void homeFeedShowsTheCarouselAndPagesThroughTheList() {
		ListView list = openFeed();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// The pager's position modulo the two slides picks the expected title; for example,
		// position 5 gives index 1, the second title.
		int page = pager.getCurrentItem() % 2;
		assertEquals(new String[] { "铜陵电视台新版客户端上线", "青铜文化节即将开幕" }[page],
				((TextView) home.findViewById(R.id.title)).getText().toString());
		// There is one indicator point per slide.
		assertEquals(2, ((LinearLayout) home.findViewById(R.id.points)).getChildCount());
		// The first picture loads in the background; it is done once its drawable is a
		// BitmapDrawable.
		TestEnv.idleUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The child whose left edge equals the pager's scroll offset is the one on screen.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick(); // the picture shown opens its news item
			}
		}
		// The opened item's name must match the title shown under the carousel.
		assertEquals(((TextView) home.findViewById(R.id.title)).getText().toString(), ((MainJsonBean) next(home,
				ShowDtailOfNewsVideoActiviy.class).getIntent().getSerializableExtra("newsbean")).getName());

		assertEquals(20 + 2, list.getAdapter().getCount()); // with the refresh header and the "查看更多" footer
		// Row 0 is the refresh header, so row 1 is the first item.
		assertEquals("您最喜爱的本地栏目投票", name(list, 1));
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// The tap on the footer loads the next page, which brings the list from 20 to 29 items.
		footer.findViewById(R.id.xlistview_footer_content).performClick();
		TestEnv.idle();
		assertEquals(29 + 2, list.getCount()); // as the list view was told
		assertEquals("街道快讯 第21期", name(list, 29));
	}

	@Test
	public void homeFeedItemsOpenTheirScreens() {
		ListView list = openFeed();
		// In this feed, rows 4, 5 and 9 are an article, a video and a photo set, and rows 1 to 3
		// are web pages.
		list.performItemClick(null, 4, 0); // article
		ShowDtailOfNewsVideoActiviy article = next(home, ShowDtailOfNewsVideoActiviy.class);
		assertEquals("铜陵市召开春季经济工作会议", ((TextView) article.findViewById(R.id.news_list_title)).getText().toString());
		list.performItemClick(null, 5, 0); // video
		assertEquals("视频：长江铜陵段春季禁渔启动",
				((TextView) next(home, ShowDtailOfNewsVideoActiviy.class).findViewById(R.id.news_list_title)).getText().toString());
		list.performItemClick(null, 9, 0); // photo set
		assertEquals("29901", ((MainJsonBean) next(home, ShowDtailOfNewsTujiActivity.class).getIntent()
				.getSerializableExtra("newsbean")).getId());

		String[] titles = { "投票", "报名", "问卷" };
		String[] pages = { "vote", "research", "form" };
		// Each of rows 1 to 3 opens WebRFActivity with its own title and name parameter; for
		// example, row 2 gives 报名 and name=research.
		for (int i = 0; i < 3; i++) {
			list.performItemClick(null, 1 + i, 0);
			WebRFActivity web = next(home, WebRFActivity.class);
			assertEquals(titles[i], ((TextView) web.findViewById(R.id.webrf_title)).getText().toString());
			assertEquals(TestEnv.server().url() + "files/page/web.html?name=" + pages[i],
					shadowOf((WebView) web.findViewById(R.id.webrf_web)).getLastLoadedUrl());
		}
	}

	@Test
	public void theCarouselTimerEndsWithTheFeed() throws Exception {
		// Threads alive before the feed opens are left out, so only threads started by the feed
		// are counted.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		openFeed();
		List<Thread> timers = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer names its thread "Timer-" plus a number by default, which is how the
			// carousel timer is found.
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				timers.add(thread);
			}
		}
		assertFalse(timers.isEmpty());
		// Removing the feed fragment must stop the timer; each thread gets up to 2 s to end.
		home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().findFragmentById(R.id.main)).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		for (Thread timer : timers) {
			timer.join(2000);
			assertFalse(timer.isAlive());
		}
	}

	@Test
	public void topicsShowCarouselAndListAndATopicOpensItsNews() {
		TestEnv.show(home, new ZhuantiMainFragment(home, StringUtil.getStrArray(
				"APPURL:3|mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=2002")));
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// The position modulo the three slides picks the expected title.
		assertEquals(new String[] { "文明城市创建进社区", "文明交通从我做起", "青铜文化节活动日程公布" }[pager.getCurrentItem() % 3],
				((TextView) home.findViewById(R.id.title)).getText().toString());
		assertEquals(3, ((LinearLayout) home.findViewById(R.id.points)).getChildCount());
		ListView topics = (ListView) home.findViewById(R.id.subject_list);
		// Two topic rows plus three others.
		assertEquals(2 + 3, topics.getAdapter().getCount()); // refresh header, carousel, footer
		// Row 2 is the first topic, after the refresh header and the carousel.
		View row = topics.getAdapter().getView(2, null, topics);
		assertEquals("文明城市创建", ((TextView) row.findViewById(R.id.info_main_item_title)).getText().toString());

		// The click is on the row's rl part, not on the row, and it opens the topic screen.
		row.findViewById(R.id.rl).performClick();
		SubjectSubActivity topic = next(home, SubjectSubActivity.class);
		assertEquals("文明城市创建", ((TextView) topic.findViewById(R.id.top_title)).getText().toString());
		ListView news = (ListView) topic.findViewById(R.id.subject_list);
		assertEquals(2 + 3, news.getAdapter().getCount());
		news.performItemClick(null, 2, 0);
		ShowDtailOfNewsVideoActiviy article = next(topic, ShowDtailOfNewsVideoActiviy.class);
		assertEquals("文明城市创建进社区", ((TextView) article.findViewById(R.id.news_list_title)).getText().toString());
	}

	/** Pulls a list down from its top far enough to refresh it. */
	private static void pull(ListView list) {
		// A press at y=10 and then a drag to y=1000 move the list 990 pixels downward before the
		// release.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
	}

	@Test
	public void topicOpenedOfflineWithoutACachedPageFailsItsRefreshes() {
		// No active network makes the app behave as offline.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The extras that the topic screen reads, set by hand as a topic row would set them.
		Intent intent = new Intent(home, SubjectSubActivity.class).putExtra("id", 201).putExtra("name", "专题")
				.putExtra("title", "文明城市创建").putExtra("imgpath", TestEnv.server().url() + "files/img/photo1.png");
		ListView news = (ListView) Robolectric.buildActivity(SubjectSubActivity.class, intent).setup().get().findViewById(R.id.subject_list);
		TestEnv.idle();
		// The first load fails and shows the toast.
		assertEquals("刷新失败", ShadowToast.getTextOfLatestToast());
		pull(news);
		TestEnv.idle();
		// The pull fails again, making two toasts in all.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
