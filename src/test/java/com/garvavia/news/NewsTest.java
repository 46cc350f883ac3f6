/*
 * UI tests of the news tab, which is NewsBaseFragment shown inside the home activity. setUp starts
 * TestEnv and builds the tab from a menu url's tokens; openNewsTab can be called again to get a
 * new fragment. The helpers read the channel strip from its radio group, and a channel's news list
 * from the ViewPager page kept under that channel's id. The tests page through a channel list with
 * the footer, rearrange channels in ChannelActivity and hand its result back, and open the article
 * and video screens. Before reading views, each test idles so the server replies have been
 * applied.
 */
package com.garvavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.garvavia.TestEnv;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.dao.ChannelManage;
import com.garvavia.dbuntls.DBHelper;
import com.garvavia.fragment.NewsBaseFragment;
import com.garvavia.tongling.ChannelActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfNewsVideoActiviy;
import com.garvavia.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The news tab (NewsBaseFragment hosted as the home screen hosts it), channel management and the article screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	/**
	 * The home activity that hosts the tab; list lookups and started intents are read from it.
	 */
	private FragmentActivity home;
	private NewsBaseFragment news;

	@Before
	public void setUp() {
		TestEnv.start();
		// Each test starts with the tab already shown and its channels loaded.
		openNewsTab();
	}

	/** As RecommendActivity: the last part of the 新闻 menu entry is the path of the channel list. */
	private void openNewsTab() {
		home = TestEnv.home();
		// The tokens come from the url in the same form as a menu entry's url.
		news = new NewsBaseFragment(home, StringUtil.getStrArray(
				"APPURL:2|mobile_app/service/sitenodeNewsservice?functionName=getChildNodeInfoByAttr&nodeAttr=1000"));
		TestEnv.show(home, news);
	}

	private String strip() {
		// Joins the button labels in child order with spaces, e.g. "要闻 本地 美图", so one string shows
		// both which channels are there and their order.
		RadioGroup group = (RadioGroup) home.findViewById(R.id.rg_nav_content);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			names.append(((TextView) group.getChildAt(i)).getText()).append(' ');
		}
		return names.toString().trim();
	}

	/** The news list of the channel with this id (its page is kept under the channel id). */
	private ListView list(int channelId) {
		// findFragmentByTag gives null if no page for that channel has been made yet, and
		// page.getView() would then throw.
		Fragment page = news.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager_1 + ":" + channelId);
		return (ListView) page.getView().findViewById(R.id.xListView);
	}

	private static String title(ListView list, int row) {
		// Row 0 is the refresh header, so row n is the nth news item.
		return ((MainJsonBean) list.getAdapter().getItem(row)).getName();
	}

	@Test
	public void newsTabShowsTheServersChannelsAndPagesThroughAChannel() {
		assertEquals("要闻 本地 美图", strip());
		ListView first = list(101);
		assertEquals(3 + 2, first.getAdapter().getCount()); // with the refresh header and the "查看更多" footer
		assertEquals("铜陵市召开春季经济工作会议", title(first, 1));

		((RadioGroup) home.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
		TestEnv.idle();
		ListView local = list(102);
		// The first page of this channel holds 20 items.
		assertEquals(20 + 2, local.getAdapter().getCount());
		// The footer is the last adapter position; getView builds it so its click area can be
		// tapped.
		View footer = local.getAdapter().getView(local.getAdapter().getCount() - 1, null, local);
		footer.findViewById(R.id.xlistview_footer_content).performClick();
		TestEnv.idle();
		// Loading the next page adds one item: 21 in all.
		assertEquals(21 + 2, local.getAdapter().getCount());
		assertEquals("街道快讯 第21期", title(local, 21));
	}

	@Test
	public void channelsManagedByTheUserKeepTheirOrderAcrossARestart() {
		// The user's channel table is filled in the background; waiting for its 3 rows makes sure
		// channel management opens with all of them.
		TestEnv.idleUntil(() -> ChannelManage.getManage(DBHelper.getInstance(home)).getUserChannel().size() == 3);
		home.findViewById(R.id.imgChannel).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
		GridView mine = (GridView) channels.findViewById(R.id.userGridView);
		mine.getOnItemLongClickListener().onItemLongClick(mine, null, 2, 0); // 美图 one place forward
		mine.performItemClick(null, 0, 0); // 要闻 to 更多频道
		// After the tap moves 要闻 out, the other grid holds that one channel.
		assertEquals(1, ((GridView) channels.findViewById(R.id.otherGridView)).getAdapter().getCount());
		// Back sets the result. Robolectric does not route it to home by itself, so the code and
		// the intent are handed over by hand.
		channels.onBackPressed();
		ShadowActivity shadow = shadowOf(channels);
		shadowOf(home).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
		TestEnv.idle();
		// The strip now has 美图 first, 本地 next and no 要闻.
		assertEquals("美图 本地", strip());
		// The page kept under id 299 now exists and has its photo set as its first row.
		assertEquals("图集：青铜博物馆新展开幕", title(list(299), 1));

		// A new fragment shows the same order, so the change was saved rather than held only by
		// the old fragment.
		openNewsTab();
		assertEquals("美图 本地", strip());
	}

	@Test
	public void articleShowsTheServersTextAndRelatedItemsAndAVideoItemPlays() {
		// Row 1, the first item, opens the article screen.
		list(101).performItemClick(null, 1, 0);
		ShowDtailOfNewsVideoActiviy article = Robolectric.buildActivity(ShowDtailOfNewsVideoActiviy.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		TestEnv.idle();
		assertEquals("铜陵市召开春季经济工作会议", ((TextView) article.findViewById(R.id.news_list_title)).getText().toString());
		// The body is read from the last loadDataWithBaseURL call on the WebView.
		String html = shadowOf((WebView) article.findViewById(R.id.new_list_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("铜陵市召开春季经济工作会议，部署全年重点工作。"));
		// The image tag is expected with the server's URL put in front of the image path.
		assertTrue(html, html.contains("<img src=\"" + TestEnv.server().url() + "files/img/news.png\"/>")); // sent as src=\"...\"
		ListView related = (ListView) article.findViewById(R.id.lv_newcontent_play);
		assertEquals("视频：长江铜陵段春季禁渔启动", title(related, 1));

		// Row 1 of the related list is the video item, and tapping it starts another instance of
		// the same screen.
		related.performItemClick(null, 1, 0);
		ShowDtailOfNewsVideoActiviy video = Robolectric.buildActivity(ShowDtailOfNewsVideoActiviy.class,
				shadowOf(article).getNextStartedActivity()).setup().get();
		TestEnv.idle();
		// Tapping play shows the player layout and gives the VideoView the clip address with the
		// item's newsId in the query.
		video.findViewById(R.id.iv_show_bf).performClick();
		TestEnv.idle();
		VideoView player = (VideoView) video.findViewById(R.id.videoview);
		assertEquals(View.VISIBLE, video.findViewById(R.id.il_View).getVisibility());
		assertEquals(TestEnv.server().url() + "files/media/clip.mp4?newsId=10102", shadowOf(player).getVideoPath());
	}

	@Test
	public void videoItemWithoutAPlayAddressSaysSo() {
		list(101).performItemClick(null, 1, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		MainJsonBean item = (MainJsonBean) intent.getSerializableExtra("newsbean");
		// The altered bean replaces the extra before the screen is built, so the screen treats the
		// item as a video.
		item.setNewsAttr("1"); // listed as a video, but the item has no vodList
		ShowDtailOfNewsVideoActiviy video = Robolectric.buildActivity(ShowDtailOfNewsVideoActiviy.class,
				intent.putExtra("newsbean", item)).setup().get();
		TestEnv.idle();
		video.findViewById(R.id.iv_show_bf).performClick();
		// With no play address, the toast below is shown and nothing plays.
		assertEquals("播放地址无效", ShadowToast.getTextOfLatestToast());
	}
}
