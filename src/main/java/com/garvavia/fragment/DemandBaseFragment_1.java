/*
 * Shows a two-page on-demand view: a RadioGroup of two buttons above a ViewPager that holds a
 * Demed_LiveFragment and a Demed_NoCommentLiveFragment, both given strlist. Checking a button
 * moves the pager and colours the chosen button blue and the other black. Selecting a page clicks
 * its matching button, so the buttons and pages stay in step. rb_pages and viewlist are created in
 * onCreate, so they must exist before onCreateView calls findView. The title is set to "点播" on
 * every resume.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvavia.adapter.FragmentMainAdapter;
import com.garvavia.manager.TitleManager;
import com.garvavia.tongling.R;

import java.util.ArrayList;
import java.util.List;

public final class DemandBaseFragment_1 extends Fragment {

	private LinearLayout ll_demand;
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private View view;
	private List<RadioButton> rb_pages;
	private Context context;
	/**
	 * Pages in order: 0 is the live list and 1 is the list without comments. The order matches the
	 * button order in rb_pages.
	 */
	private List<Fragment> viewlist;

	private List<String> strlist;

	public DemandBaseFragment_1() {
	}

	public DemandBaseFragment_1(Context context, List<String> strlist) {
		this.context = context;
		this.strlist = strlist;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rb_pages = new ArrayList<RadioButton>();
		viewlist = new ArrayList<Fragment>();
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("点播");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// findView fills rb_pages and viewlist anew for each new view, so indexes 0 and 1 are
		// this view's buttons.
		context = getActivity();
		view = inflater.inflate(R.layout.demend, null);
		findView();

		return view;
	}

	private void findView() {
		ll_demand = (LinearLayout) view.findViewById(R.id.ll_demand);
		radioGroup = (RadioGroup) view.findViewById(R.id.live_radioGroup);
		// The listener reads rb_pages and viewPager, which the next lines fill for this view.
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		rb_pages.clear();
		rb_pages.add((RadioButton) view.findViewById(R.id.demend_on));
		rb_pages.add((RadioButton) view.findViewById(R.id.demend_broadcast));
		viewPager = (ViewPager) view.findViewById(R.id.live_vPager);

		viewlist.clear();
		// Fresh page fragments are built for each new view and handed to a new adapter.
		viewlist.add(new Demed_LiveFragment(context, strlist)); // 传值给他
		viewlist.add(new Demed_NoCommentLiveFragment(context, strlist));

		FragmentMainAdapter adapter = new FragmentMainAdapter(
				getChildFragmentManager(), viewlist);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(pageChangeListener);
		ll_demand.setVisibility(View.VISIBLE);
	}

	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Button R.id.demend_on maps to page 0 and R.id.demend_broadcast to page 1. Any other
			// id is ignored.
			switch (checkedId) {
			case R.id.demend_on:
				viewPager.setCurrentItem(0);
				rb_pages.get(1).setTextColor(Color.parseColor("#000000"));
				rb_pages.get(0).setTextColor(Color.parseColor("#0195db"));
				break;
			case R.id.demend_broadcast:
				viewPager.setCurrentItem(1);
				rb_pages.get(1).setTextColor(Color.parseColor("#0195db"));
				rb_pages.get(0).setTextColor(Color.parseColor("#000000"));
				break;
			default:
				break;
			}
		}
	};

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// The guard skips positions that have no matching button. With two pages and two
			// buttons, positions 0 and 1 are both handled.
			if (rb_pages != null && rb_pages.size() > position) {
				(rb_pages.get(position)).performClick();
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

}
