/*
 * UI tests of the photo tab, which is PhotoBaseActivity shown inside the home activity, and of the
 * photo set screen it opens. openSet taps a row and returns the intent that the tap started, which
 * the tests either check or use to build ShowDtailOfNewsTujiActivity. The tests cover the list
 * contents, refilling it after the view is rebuilt, paging through a set with its counter and
 * caption, saving a picture, and a set with no pictures.
 */
package com.garvavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.bean.AtLastListBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.fragment.PhotoBaseActivity;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfNewsTujiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The photo tab (PhotoBaseActivity hosted as the home screen hosts it) and the photo set screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	private FragmentActivity home;
	/**
	 * Although the field is named grid, it holds the ListView lv_photo; it is looked up again
	 * whenever the view is rebuilt.
	 */
	private ListView grid;

	@Before
	public void setUp() {
		TestEnv.start();
		home = TestEnv.home();
		TestEnv.show(home, new PhotoBaseActivity(home));
		grid = (ListView) home.findViewById(R.id.lv_photo);
	}

	private Intent openSet(int row) {
		// Row 0 is the refresh header, so row 1 is the first photo set.
		grid.performItemClick(null, row, 0);
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void photoTabListsThePhotoSetsAndATapOpensOne() {
		// Two photo sets are listed.
		assertEquals(2 + 2, grid.getAdapter().getCount()); // with the refresh header and the footer
		TextView name = (TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_gridview_list);
		assertEquals("图集：江边晨景", name.getText().toString());
		Intent intent = openSet(2);
		assertEquals(ShowDtailOfNewsTujiActivity.class.getName(), intent.getComponent().getClassName());
		// The tapped row's bean travels as the "newsbean" extra.
		assertEquals("29902", ((MainJsonBean) intent.getSerializableExtra("newsbean")).getId());
	}

	@Test
	public void photoListIsShownAgainInANewView() {
		Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.main);
		// Detaching and then attaching again, each executed at once, destroys the fragment's view
		// and creates a new one.
		home.getSupportFragmentManager().beginTransaction().detach(tab).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		home.getSupportFragmentManager().beginTransaction().attach(tab).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		TestEnv.idle();
		// The old ListView is gone, so the new one must be found before counting.
		grid = (ListView) home.findViewById(R.id.lv_photo);
		assertEquals(2 + 2, grid.getAdapter().getCount());
	}

	@Test
	public void photoSetPagesThroughItsPicturesAndSavesOne() {
		ShowDtailOfNewsTujiActivity set = Robolectric.buildActivity(ShowDtailOfNewsTujiActivity.class, openSet(1)).setup().get();
		TextView count = (TextView) set.findViewById(R.id.tv_count);
		TextView text = (TextView) set.findViewById(R.id.tv_content);
		// The counter reads current over total, counting from 1.
		assertEquals("1/3", count.getText().toString());
		assertEquals("图集：青铜博物馆新展开幕", text.getText().toString());
		ViewPager pager = (ViewPager) set.findViewById(R.id.photo_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Moving to page 1 changes the counter to 2/3 and the caption to that picture's text.
		pager.setCurrentItem(1);
		TestEnv.idle();
		assertEquals("2/3", count.getText().toString());
		assertEquals("青铜鼎", text.getText().toString());

		set.findViewById(R.id.ib_download).performClick();
		// The save runs in the background, so the test waits for the completion toast.
		TestEnv.idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
		// The file is named after the hashCode of the picture's URL, plus ".jpg", and sits in
		// Pictures/tongling.
		String name = (TestEnv.server().url() + "files/img/photo2.png").hashCode() + ".jpg";
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tongling/" + name);
		assertTrue(saved.exists());
	}

	@Test
	public void photoSetWithoutPicturesHasNothingToSave() {
		Intent intent = openSet(1);
		MainJsonBean set = (MainJsonBean) intent.getSerializableExtra("newsbean");
		// The set is given an empty picture list and put back into the intent.
		set.setAtbeanlist(new ArrayList<AtLastListBean>());
		ShowDtailOfNewsTujiActivity empty = Robolectric.buildActivity(ShowDtailOfNewsTujiActivity.class,
				intent.putExtra("newsbean", set)).setup().get();
		empty.findViewById(R.id.ib_download).performClick();
		TestEnv.idle();
		// No toast at all: with no pictures, tapping save does nothing visible.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
