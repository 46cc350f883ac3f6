/*
 * Drives the city-service screens inside the home activity under Robolectric. Each test puts one
 * fragment into home with TestEnv.show, reads the title and the rows it renders, then taps a row
 * and builds the detail activity from the intent that tap started. Rows are always inflated
 * straight from the adapter with getView, so checks see every row the adapter holds rather than
 * only those laid out on screen. setUp calls TestEnv.start and then TestEnv.home, and the home
 * field it fills is where every test shows fragments and where open reads started intents.
 */
package com.garvavia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.adapter.FragmentTabAdapter;
import com.garvavia.app.JNApplication;
import com.garvavia.fragment.ContactFragment;
import com.garvavia.fragment.HangbanFragment;
import com.garvavia.fragment.HotMovieFragment;
import com.garvavia.fragment.LuntanFragment;
import com.garvavia.fragment.ShowFragment;
import com.garvavia.tongling.ContactDetailActivity;
import com.garvavia.tongling.MovieDetailActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The left menu's city services: yellow pages, movies, shows and the web tabs. */
@RunWith(RobolectricTestRunner.class)
public class CityServicesTest {
	private FragmentActivity home;

	@Before
	public void setUp() {
		TestEnv.start();
		home = TestEnv.home();
	}

	@Test
	public void yellowPagesShowTheTypesAndTheNumbersOfOne() {
		TestEnv.show(home, new ContactFragment(home));
		assertEquals("号码通", text(home, R.id.ivTitleName));
		AbsListView grid = (AbsListView) home.findViewById(R.id.gv_contact);
		// texts joins one text per adapter row with single spaces, so two contact types read as
		// two words here.
		assertEquals("政务服务 医疗急救", texts(grid, R.id.contact_name));

		// Position 1 is the second type, so the detail screen's title must be the second word
		// checked above.
		Activity detail = open(grid, 1, ContactDetailActivity.class);
		assertEquals("医疗急救", text(detail, R.id.tv_title));
		AbsListView numbers = (AbsListView) detail.findViewById(R.id.lv_contact_detail);
		assertEquals("市人民医院", texts(numbers, R.id.contact_detail_name));
		assertEquals("0562-0000002", texts(numbers, R.id.contact_detail_number));
	}

	@Test
	public void moviesNowShowingAndComingSoon() {
		HotMovieFragment movies = new HotMovieFragment(home);
		TestEnv.show(home, movies);
		assertEquals("影讯", text(home, R.id.ivTitleName));
		// The shared bottom bar of the home screen is hidden while the movie screen shows.
		assertEquals(View.GONE, home.findViewById(R.id.linelayoutbar).getVisibility());
		// Each pager page has its own list: page 0 holds films now showing, page 1 films coming
		// soon.
		assertEquals("江城往事", texts(page(movies, 0), R.id.movie_name));
		assertEquals("青铜传说", texts(page(movies, 1), R.id.movie_name));
		home.findViewById(R.id.rb_coming_show).performClick();
		// Tapping the coming-soon radio button must move the pager to item 1.
		assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_movie)).getCurrentItem());

		// Row 0 of page 1 is the coming-soon film, so its detail screen carries that film's data.
		Activity detail = open(page(movies, 1), 0, MovieDetailActivity.class);
		assertEquals("青铜传说", text(detail, R.id.tv_title));
		assertEquals("导演:陈导", text(detail, R.id.movie_director));
		assertEquals("片长:95分钟", text(detail, R.id.movie_duration));
	}

	@Test
	public void aMovieRowOpensWhileItsPageReloads() {
		HotMovieFragment movies = new HotMovieFragment(home);
		TestEnv.show(home, movies);
		// the pager detaches a page and attaches it again: the page asks anew and still shows its rows
		Fragment now = movies.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_movie + ":0");
		movies.getChildFragmentManager().beginTransaction().detach(now).commit();
		// executePendingTransactions runs the detach now; without it the detach and attach commits
		// could be applied together and the page would not rebuild its view.
		movies.getChildFragmentManager().executePendingTransactions();
		movies.getChildFragmentManager().beginTransaction().attach(now).commit();
		movies.getChildFragmentManager().executePendingTransactions();
		// After the page rebuilds its view, row 0 must still open the first now-showing film.
		Activity detail = open(page(movies, 0), 0, MovieDetailActivity.class);
		assertEquals("江城往事", text(detail, R.id.tv_title));
	}

	@Test
	public void showsOfEachTypeAndTheDetailsOfOne() {
		TestEnv.show(home, new ShowFragment(home));
		assertEquals("演出", text(home, R.id.ivTitleName));
		RadioGroup types = (RadioGroup) home.findViewById(R.id.rg_show_type);
		// The first radio button is the first show type, and its list is loaded when the screen
		// first shows.
		assertEquals("音乐会", ((TextView) types.getChildAt(0)).getText().toString());
		AbsListView shows = (AbsListView) home.findViewById(R.id.lv_show);
		assertEquals("春季交响音乐会", texts(shows, R.id.show_detail_name));

		types.getChildAt(1).performClick();
		// The click starts a reload of the list; idling lets it finish before the rows are read
		// from the same list view.
		TestEnv.idle();
		assertEquals("黄梅戏专场", texts(shows, R.id.show_detail_name));
		Activity detail = open(shows, 0, ShowDetailActivity.class);
		assertEquals("黄梅戏专场", text(detail, R.id.tv_title));
		assertEquals("地址:铜陵市长江路", text(detail, R.id.show_address));
	}

	@Test
	public void webTabLoadsTheStoredUrlEachTimeItShows() {
		// Each tab gets this page with a different name parameter, so the last loaded URL shows
		// which stored URL a tab used.
		String page = TestEnv.server().url() + "files/page/web.html?name=";
		// The URL is stored before the adapter shows the first tab, since a tab loads whatever is
		// stored when it is shown.
		JNApplication.setUrl(page + "luntan");
		List<Fragment> tabs = Arrays.<Fragment>asList(new LuntanFragment(home), new HangbanFragment(home));
		RadioGroup group = (RadioGroup) home.findViewById(R.id.tabs_rg);
		// The adapter is not kept: building it is enough, as after idling the first tab is already
		// in R.id.main and the radio group switches tabs.
		new FragmentTabAdapter(home, tabs, R.id.main, group);
		TestEnv.idle();
		assertEquals("论坛", text(home, R.id.ivTitleName));
		assertEquals(page + "luntan", loaded(tabs.get(0)));

		// The URL changes before the click, so the second tab must read it when it is shown.
		JNApplication.setUrl(page + "hangban");
		group.getChildAt(1).performClick();
		TestEnv.idle();
		assertEquals("航班", text(home, R.id.ivTitleName));
		assertEquals(page + "hangban", loaded(tabs.get(1)));

		// shown again from the menu with another page
		JNApplication.setUrl(page + "fangwu");
		// Going back to tab 0 with a third URL proves the tab reloads on every showing rather than
		// keeping its first URL.
		group.getChildAt(0).performClick();
		TestEnv.idle();
		assertEquals("论坛", text(home, R.id.ivTitleName));
		assertEquals(page + "fangwu", loaded(tabs.get(0)));
	}

	private static String loaded(Fragment tab) {
		// Needs the tab's view to exist; Robolectric's WebView shadow records the last URL passed
		// to loadUrl.
		return shadowOf((WebView) tab.getView().findViewById(R.id.web_fragment_web)).getLastLoadedUrl();
	}

	private static AbsListView page(HotMovieFragment movies, int position) {
		// Uses the same pager tag as above, so it only works for pages the pager has already
		// created.
		Fragment page = movies.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_movie + ":" + position);
		return (AbsListView) page.getView().findViewById(R.id.lv_movice_detail);
	}

	/** Taps row position and starts the activity the tap asked for, as Android would. */
	private Activity open(AbsListView list, int position, Class<? extends Activity> expected) {
		// Inflates a fresh row view for the tapped position and passes the position also as the
		// row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Started intents are read from home, which works because every list tapped here lives in
		// a fragment of home.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup drives the detail activity through create, start and resume with the intent the
		// tap produced.
		Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
		// Idling lets any loading the detail screen starts on resume finish before its texts are
		// read.
		TestEnv.idle();
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of one view in every row the list shows, joined by spaces. */
	private static String texts(AbsListView list, int id) {
		StringBuilder sb = new StringBuilder();
		// Loops over the adapter's count, not the visible children, so rows that would be off
		// screen are included.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// A space goes only before the second and later rows, so a one-row list gives just its
			// own text.
			sb.append(i > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
		}
		// The list itself must be on screen, so a hidden list that still holds data fails the
		// check.
		assertTrue(list.isShown());
		return sb.toString();
	}
}
