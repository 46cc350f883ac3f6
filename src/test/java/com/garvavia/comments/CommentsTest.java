/*
 * Robolectric tests show the news tab, take the first channel's list out of the view pager
 * fragment with item id 101, and move between screens as a user does. Each helper does one step:
 * next turns the latest started intent into a set-up activity, article opens a news row, comments
 * reads author:content lines, post submits a comment and waits out its delay, and titles reads
 * MainJsonBean names from lv_collect. Favourites and history both use lv_collect, so titles serves
 * both. The tests cover posting, the list's comment icon, the newId extra, favourites, history
 * order and sharing.
 */
package com.garvavia.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.fragment.NewsBaseFragment;
import com.garvavia.tongling.CollectActivity;
import com.garvavia.tongling.HistoryActivity;
import com.garvavia.tongling.NoCommentActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfNewsVideoActiviy;
import com.garvavia.utils.StringUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Comments, favourites, history and share, reached from the news tab's first channel as a user does. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
	/**
	 * The home activity that article reads started intents from.
	 */
	private FragmentActivity home;
	/**
	 * The first channel's news list; row 0 is its refresh header, so articles start at row 1.
	 */
	private ListView news;

	@Before
	public void setUp() {
		TestEnv.start();
		home = TestEnv.home();
		NewsBaseFragment tab = new NewsBaseFragment(home, StringUtil.getStrArray(
				"APPURL:2|mobile_app/service/sitenodeNewsservice?functionName=getChildNodeInfoByAttr&nodeAttr=1000"));
		TestEnv.show(home, tab);
		// The tag is the one FragmentPagerAdapter gives the fragment whose item id is 101, the
		// channel asked for by the node attribute above.
		news = (ListView) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager_1 + ":101")
				.getView().findViewById(R.id.xListView);
	}

	/** Starts the activity that the given one started, as the system would. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// This pops the intent most recently started by from; if from started a different screen,
		// the class assertion fails before anything is built.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		TestEnv.idle();
		return activity;
	}

	/** Opens the article in this row of the news list (row 0 is the refresh header). */
	private ShowDtailOfNewsVideoActiviy article(int row) {
		// The view is null and the id is 0; only the position picks the article.
		news.performItemClick(null, row, 0);
		return next(home, ShowDtailOfNewsVideoActiviy.class);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The comments on the screen, as "author:content" lines. */
	private static String comments(NoCommentActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.lv_comment);
		StringBuilder lines = new StringBuilder();
		// With no adapter set the loop ends at once, so a screen with no comments gives an empty
		// string rather than throwing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			lines.append(((TextView) row.findViewById(R.id.tv_comment_username)).getText()).append(':')
					.append(((TextView) row.findViewById(R.id.tv_comment_content)).getText()).append('\n');
		}
		return lines.toString();
	}

	private static void post(NoCommentActivity screen, String comment) {
		((EditText) screen.findViewById(R.id.et_comment)).setText(comment);
		// Idle runs the submission, then the clock moves on, and a second idle runs the work that
		// the delay released.
		screen.findViewById(R.id.bt_search).performClick();
		TestEnv.idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the reply is shown after 2 s
		TestEnv.idle();
	}

	/** The titles of the rows of a TuijianAdpater list. */
	private static String titles(Activity screen) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.lv_collect)).getAdapter();
		StringBuilder titles = new StringBuilder();
		// The adapter's items must be MainJsonBean, or the cast throws.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			titles.append(((MainJsonBean) adapter.getItem(i)).getName()).append('\n');
		}
		return titles.toString();
	}

	@Test
	public void articleCommentsAreListedAndAPostedCommentAppears() {
		ShowDtailOfNewsVideoActiviy article = article(1);
		article.findViewById(R.id.ib_comment).performClick();
		NoCommentActivity screen = next(article, NoCommentActivity.class);
		assertEquals("铜陵市民:希望经济越来越好\n", comments(screen));

		// An empty post is refused with a toast and adds no row.
		post(screen, "");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		// No username is stored yet, so this comment is listed under 匿名用户.
		post(screen, "会议开得好");
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Stores the name in the JWZT_Configuration preferences (mode 0 is MODE_PRIVATE) before
		// the next post, so that post is listed under 张三.
		screen.getSharedPreferences("JWZT_Configuration", 0).edit().putString("username", "张三").commit();
		post(screen, "支持");
		// Newest first: 张三's post, then the anonymous one, then the existing comment; the refused
		// empty post does not count, so the total is 3.
		assertEquals("张三:支持\n匿名用户:会议开得好\n铜陵市民:希望经济越来越好\n", comments(screen));
		assertEquals("3", text(screen, R.id.tv_comment_num));
	}

	@Test
	public void theNewsListsCommentIconOpensTheCommentsOfItsItem() {
		// Row 3 of the list is built fresh here to reach its comment icon.
		View row = news.getAdapter().getView(3, null, news); // 铜陵新增三条公交线路
		row.findViewById(R.id.iv_comment_1).performClick();
		NoCommentActivity screen = next(home, NoCommentActivity.class);
		assertEquals("铜陵新增三条公交线路", text(screen, R.id.tv_name));
		post(screen, "方便多了");
		assertEquals("匿名用户:方便多了\n", comments(screen));
	}

	/**
	 * Extras newId 10101 and title are enough for the screen to list item 10101's comments. The
	 * sharing test shows 10101 is the id of the first article, so the existing 铜陵市民 comment is
	 * expected last.
	 */
	@Test
	public void theVodScreensNewIdExtraAlsoNamesTheItem() {
		// the extras DemandPlayActivity's comment button puts
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoCommentActivity.class)
				.putExtra("newId", "10101").putExtra("title", "铜陵市召开春季经济工作会议");
		NoCommentActivity screen = Robolectric.buildActivity(NoCommentActivity.class, intent).setup().get();
		TestEnv.idle();
		assertTrue(comments(screen).endsWith("铜陵市民:希望经济越来越好\n"));
	}

	@Test
	public void collectedArticlesAreListedOpenedAndRemovedInMyFavourites() {
		ShowDtailOfNewsVideoActiviy first = article(1);
		first.findViewById(R.id.ib_collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Reads which drawable resource the collect button was last given, so the icon must switch
		// to collected_icon.
		assertEquals(R.drawable.collected_icon, shadowOf(((ImageButton) first.findViewById(R.id.ib_collect)).getDrawable()).getCreatedFromResId());
		// A second favourite, taken from row 3 of the news list.
		article(3).findViewById(R.id.ib_collect).performClick();

		Intent mine = new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class); // as MyInfoActivity 我的收藏
		CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class, mine).setup().get();
		// Favourites are listed in the order they were collected.
		assertEquals("铜陵市召开春季经济工作会议\n铜陵新增三条公交线路\n", titles(favourites));
		ListView list = (ListView) favourites.findViewById(R.id.lv_collect);
		// Position 1 opens the second favourite, 铜陵新增三条公交线路.
		list.performItemClick(null, 1, 0);
		assertEquals("铜陵新增三条公交线路", text(next(favourites, ShowDtailOfNewsVideoActiviy.class), R.id.news_list_title));

		favourites = Robolectric.buildActivity(CollectActivity.class, mine).setup().get();
		list = (ListView) favourites.findViewById(R.id.lv_collect);
		// The long-click listener is called directly with a null view; position 1 marks
		// 铜陵新增三条公交线路, which the delete button then removes.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		favourites.findViewById(R.id.collectshanchushanniu).performClick();
		assertEquals("铜陵市召开春季经济工作会议\n", titles(favourites));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0); // only this row is marked now
		favourites.findViewById(R.id.collectshanchushanniu).performClick();
		// After both removals the list has no rows, so titles returns an empty string.
		assertEquals("", titles(favourites));
	}

	@Test
	public void aFavouriteRowReusedForAnotherRowShowsThatRowsMark() {
		article(1).findViewById(R.id.ib_collect).performClick();
		article(3).findViewById(R.id.ib_collect).performClick();
		Intent mine = new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class);
		CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class, mine).setup().get();
		ListView list = (ListView) favourites.findViewById(R.id.lv_collect);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0); // marks row 1
		// Built with a null convertView, so this row starts as row 1 with its mark set by the long
		// click.
		View row = list.getAdapter().getView(1, null, list);
		CheckBox mark = (CheckBox) row.findViewById(R.id.collectcheck);
		assertTrue(mark.isChecked());
		// Passing the same row as convertView for position 0 makes the adapter rebind it, and the
		// checkbox must follow row 0's unmarked state.
		list.getAdapter().getView(0, row, list); // scrolled: the row now shows row 0
		assertFalse(mark.isChecked());
	}

	@Test
	public void openedArticlesAreEachInTheHistoryOnce() {
		// Opens articles 1, 3 and 1 again; history lists each once, in the order of first opening.
		article(1);
		article(3);
		article(1);
		Intent record = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class); // as MyInfoActivity 浏览记录
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, record).setup().get();
		assertEquals("铜陵市召开春季经济工作会议\n铜陵新增三条公交线路\n", titles(history));
		((ListView) history.findViewById(R.id.lv_collect)).performItemClick(null, 1, 0);
		// Position 1 of the history list is the second article first opened, 铜陵新增三条公交线路.
		assertEquals("铜陵新增三条公交线路", text(next(history, ShowDtailOfNewsVideoActiviy.class), R.id.news_list_title));
	}

	@Test
	public void sharingAnArticleHandsItsTitleAndUrlToTheShareService() {
		article(1).findViewById(R.id.ib_share).performClick();
		assertEquals("铜陵市召开春季经济工作会议", OnekeyShare.getLastShown().getTitle());
		// The share URL is the test server's base URL followed by the news page path and the
		// article's id, 10101.
		assertEquals(TestEnv.server().url() + "files/page/news.html?newsId=10101", OnekeyShare.getLastShown().getUrl());
	}
}
