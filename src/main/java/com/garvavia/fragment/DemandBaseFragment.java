/*
 * Builds a scrollable row of tab buttons above a ViewPager with one DemandFragment for each
 * column. initLocalData first loads the columns from a cached file. If strlist is not empty, a
 * request replaces them through setDateOfDemend, which posts message 0 to rebuild the tabs;
 * otherwise initView runs at once with the cached columns. Checking a tab moves the pager and
 * scrolls the row, and selecting a page clicks the matching tab, so the two stay in step. The bar
 * view is shown when there are no columns and is also passed to every page.
 */
package com.garvavia.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garvavia.app.Configs;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;
import com.garvavia.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public final class DemandBaseFragment extends Fragment implements
		DatedealDemenInface {
	private Context context;

	private LinearLayout bar;
	private View view;
	private ViewPager mViewPager; // 页卡内容
	private LayoutInflater mInflater;

	/**
	 * Starts empty in onCreate, is replaced by the cached parse, and is replaced by a reply only
	 * when that reply is non-empty.
	 */
	private List<DemendAllBean> columns;

	private String getUrl;
	private RelativeLayout rl_nav;
	private SyncHorizontalScrollView mHsv;

	/**
	 * Width in pixels of each tab button, set in initView.
	 */
	private int indicatorWidth;
	private RadioGroup rg_nav_content;
	/**
	 * Left edge of the checked tab, used as the start x of the next TranslateAnimation.
	 */
	private int currentIndicatorLeft = 0;// 顶部导航被选中时的x轴

	private TabFragmentPagerAdapter mAdapter;

	private FrameLayout fl_news;
	private LinearLayout ll_news;

	private InteractHttpUntils_3 httpUntils;

	private List<String> strlist;

	/**
	 * Message 0 builds the tabs from columns; message 2 shows the error background and toast when
	 * the request returned nothing.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initView();
				break;
			case 2:
				fl_news.setBackgroundColor(0xffe2e2e2);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			}

			super.handleMessage(msg);
		};
	};

	public DemandBaseFragment() {
	}

	public DemandBaseFragment(Context context) {
		this.context = context;
	}

	public DemandBaseFragment(Context context, List<String> strlist) {
		this.context = context;
		this.strlist = strlist;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		columns = new ArrayList<DemendAllBean>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host activity replaces any context given to a constructor, which the cast to
		// Activity in initView relies on.
		context = getActivity();
		view = inflater.inflate(R.layout.main_demand, null);
		findView();

		initLocalData();

		initData_base();

		setListener();

		return view;
	}

	private void initLocalData() {
		getUrl = Configs.DianboList; // 点播接口

		// The cached copy of the list is parsed first so tabs can show without a request (a
		// request's reply brings the cached list again when the download fails).
		columns = Parse.getDemen(Configs.getFilePath(getUrl));
	}

	public void initData_base() {
		// With no strlist no request is made, and the tabs come only from the cached columns.
		if (strlist != null && strlist.size() > 0) {
			httpUntils = new InteractHttpUntils_3(context, this, strlist,
					Configs.Demend_Code);
			httpUntils.execute("");
		} else {
			initView();
		}
	}

	private void findView() {
		bar = (LinearLayout) view.findViewById(R.id.linelayoutbar);
		fl_news = (FrameLayout) view.findViewById(R.id.fl_news);
		ll_news = (LinearLayout) view.findViewById(R.id.ll_news);

		rl_nav = (RelativeLayout) view.findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) view.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
	}

	private void initView() {
		// When there are no columns, no tabs or pages are built and bar is shown instead.
		if (columns != null && columns.size() > 0) {

			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			// 超过4个时每项占屏宽的四分之一，否则平分屏宽
			if (columns.size() > 4) {
				indicatorWidth = dm.widthPixels / 4;
			} else {
				// For example, a 1080 px wide screen with 3 columns gives 360 px tabs. With 6
				// columns the first branch gives 270 px, and the row scrolls.
				indicatorWidth = dm.widthPixels / columns.size();
			}
			// context is the host activity (onCreateView sets it).
			mHsv.setSomeParam(rl_nav, null, null, (Activity) context);
			mInflater = LayoutInflater.from(context);
			initNavigationHSV();
			// A new adapter is built on each call, so pages follow the current columns list.
			mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
			mViewPager.setAdapter(mAdapter);
			// Clicking the first tab checks it, which fires the check listener and selects page 0.
			rg_nav_content.getChildAt(0).performClick();
			ll_news.setVisibility(View.VISIBLE);
		} else {
			bar.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 初始化头部导航
	 */
	private void initNavigationHSV() {
		rg_nav_content.removeAllViews();
		for (int i = 0; i < columns.size(); i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// Each button's id equals its index, so the checked id in onCheckedChanged can be used
			// directly both as a child index and as a pager page.
			rb.setId(i);
			columns.get(i).getName();
			rb.setText(columns.get(i).getName());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(indicatorWidth,
					ViewGroup.LayoutParams.MATCH_PARENT);
			rb.setLayoutParams(params);
			rg_nav_content.addView(rb);
		}

	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 让导航的选中项跟随ViewPager的页面切换
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position))
							.performClick();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int pos) {
						if (rg_nav_content.getChildAt(pos) != null) {
							TranslateAnimation animation = new TranslateAnimation(
									currentIndicatorLeft,
									((RadioButton) rg_nav_content
											.getChildAt(pos)).getLeft(),
									0f, 0f);
							animation.setInterpolator(new LinearInterpolator());
							animation.setDuration(100);
							animation.setFillAfter(true);
							// Pager page and tab index are the same, because each id was set from
							// its index.
							mViewPager.setCurrentItem(pos);
							currentIndicatorLeft = ((RadioButton) rg_nav_content
									.getChildAt(pos)).getLeft();
							// From the third tab on, the row scrolls so the chosen tab sits
							// where tab 2 would, e.g. tab left 540 minus tab 2 left 360
							// scrolls to 180; tabs 0 and 1 scroll to the start.
							mHsv.smoothScrollTo(
									pos > 1 ? ((RadioButton) rg_nav_content
											.getChildAt(pos)).getLeft()
											- ((RadioButton) rg_nav_content
													.getChildAt(2))
													.getLeft() : 0, 0);
						}
					}
				});
	}

	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {

			// A new DemandFragment is built for the column at this position, given that column's
			// id, its name and the shared bar view.
			return new DemandFragment(context,
					columns.get(position).getId(), columns.get(position)
							.getName(), bar); // 这里就传值过去
		}

		@Override
		public int getCount() {
			// The page count follows columns, which matches the number of tab buttons built from
			// the same list.
			return columns.size();
		}

	}

	@Override
	public void setDateOfDemend(List<DemendAllBean> list, int Flag) {
		// Replies that carry other flags are ignored.
		if (Flag == Configs.Demend_Code) {
			if (list != null && list.size() > 0) {
				// Only a non-empty reply replaces the cached columns, and the handler then
				// rebuilds the tabs from it.
				columns = list;
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				mHandler.sendMessage(msg);
			} else {
				// On an empty or null reply the cached columns are kept, and message 2 shows the
				// error state.
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
		}
	}
}
