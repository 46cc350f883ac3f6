/*
 * Shows two MovieDetailFragment pages in a ViewPager and keeps them in step with a RadioGroup of
 * two tabs. Swiping to a page clicks the matching radio button, and checking a button moves the
 * pager, so either control drives the other. Each page is built with the Context given to the
 * constructor, its page index and the shared progress bar layout found in this fragment's view.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.garvavia.manager.TitleManager;
import com.garvavia.tongling.R;

/**
 * 影讯: 正在上映和即将上映两页 MovieDetailFragment
 */
public class HotMovieFragment extends Fragment {
	/**
	 * Set only by the one-argument constructor, so it stays null when the system recreates the
	 * fragment through the empty constructor.
	 */
	private Context context;
	private View view;
	private RadioGroup mRadioGroup;
	private ViewPager mViewPager;
	private LinearLayout bar;

	public HotMovieFragment() {
	}

	public HotMovieFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.hot_movie, null);
		bar = (LinearLayout) view.findViewById(R.id.linelayoutbar);
		mRadioGroup = (RadioGroup) view.findViewById(R.id.rg_movie);
		mViewPager = (ViewPager) view.findViewById(R.id.vp_movie);
		mViewPager.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager()));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The page index is used as a child index of the RadioGroup, so the two buttons
				// must be its first two children in page order.
				mRadioGroup.getChildAt(position).performClick();
			}
		});
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only rb_now_show maps to page 0; any other checked id goes to page 1.
				mViewPager.setCurrentItem(checkedId == R.id.rb_now_show ? 0 : 1);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("影讯");
	}

	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls this only when it has no fragment for a position yet, so each
		 * page's fragment is normally created once.
		 */
		@Override
		public Fragment getItem(int position) {
			// 0 正在上映, 1 即将上映
			return new MovieDetailFragment(context, position, bar);
		}

		@Override
		public int getCount() {
			return 2;
		}
	}
}
