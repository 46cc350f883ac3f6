/*
 * Builds the bus screen: a row of tab radio buttons above a ViewPager whose three pages are the
 * nearby, line-search and transfer child fragments. onCreate gets the child fragment manager.
 * onCreateView then finds the views, sizes and fills the tab row, attaches the pager adapter and
 * wires the listeners, in that order. Tabs and pager keep each other in step: selecting a page
 * clicks its tab, and checking a tab moves the pager and scrolls the tab row. Tab ids equal their
 * positions, which lets both listeners use an id as a child index.
 */
package com.garvavia.bus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garvavia.manager.TitleManager;
import com.garvavia.tongling.R;
import com.garvavia.view.SyncHorizontalScrollView;

/**
 * Bus页面
 *
 */
public final class BusFragment extends Fragment {

    private LayoutInflater mInflater;
    private RadioGroup rg_nav_content;
    /**
     * Static and shared: its length sets both the tab count and the page count, and the scroll
     * code needs at least three entries.
     */
    public static String[] tabTitle = {"附近","线路","换乘"};
    private TabFragmentPagerAdapter mAdapter;
    private ProgressBar bar;
    private View view;

    private int indicatorWidth;
    private Activity context;

    private LinearLayout ll_news;
    private RelativeLayout rl_nav;
    private SyncHorizontalScrollView mHsv;
    private ViewPager mViewPager;
    private int currentIndicatorLeft = 0;
    private FragmentManager manager;

	/**
	 * The system recreates the fragment with this constructor; initView then takes context from
	 * the activity.
	 */
	public BusFragment() {
		super();
	}
	
	/**
	 * The cast throws if the context is not an Activity; initView later replaces this value with
	 * getActivity().
	 */
	public BusFragment(Context context) {
		super();
		this.context = (Activity) context;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because initView builds the pager adapter on this manager
        // so the pages live as child fragments.
        manager = getChildFragmentManager();
    }

    @Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the shared title returns to this screen's text whenever it
		// comes back into view.
		TitleManager.getInstance().changeTitle("公交");
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated once and reused when the view is recreated, so the setup below runs
        // again against the same widgets.
        if (view == null) {
            view = inflater.inflate(R.layout.main_center_layout_2, container, false);
        }
        findView();
        initView();
        setListener();
        return view;
    }

    private void findView() {
        bar = (ProgressBar) view.findViewById(R.id.bar);
        ll_news = (LinearLayout) view.findViewById(R.id.ll_news);
        rl_nav = (RelativeLayout) view.findViewById(R.id.rl_nav);
        mHsv = (SyncHorizontalScrollView) view.findViewById(R.id.mHsv);
        rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager_2);
    }

    private void initView(){
        context = getActivity();
        if(tabTitle !=null&&tabTitle.length>0){
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Each tab gets an equal share of the screen, at most three per screen width: 1080 px
            // with three tabs gives 360 px each, and with four tabs each tab is still 360 px, so
            // the row scrolls.
            if (tabTitle.length > 3) {
                indicatorWidth = dm.widthPixels / 3;
            } else {
                indicatorWidth = dm.widthPixels / tabTitle.length;
            }
            if (context != null) {
                mHsv.setSomeParam(rl_nav, null, null, context);
            }

            mInflater = LayoutInflater.from(context);

            this.initNavigationHSV();

            mAdapter = new TabFragmentPagerAdapter(manager);
            mViewPager.setAdapter(mAdapter);
            // Checks the first tab; on first creation the checked-change listener is not yet set,
            // so the pager simply stays on page 0.
            rg_nav_content.getChildAt(0).performClick();
            ll_news.setVisibility(View.VISIBLE);
        } else {
            bar.setVisibility(View.VISIBLE);
        }
    }

    private void initNavigationHSV() {
        // Clearing first keeps a reused view from collecting duplicate tabs.
        rg_nav_content.removeAllViews();
        for (int i = 0; i < tabTitle.length; i++) {

            final RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item,null);
            // The id equals the index, which onCheckedChanged relies on when it calls
            // getChildAt(checkedId).
            rb.setId(i);
            rb.setText(tabTitle[i]);
            rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            rg_nav_content.addView(rb);
        }
    }

    private void setListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
                    ((RadioButton) rg_nav_content.getChildAt(position)).performClick();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rg_nav_content.getChildAt(checkedId) != null) {
                    TranslateAnimation animation = new TranslateAnimation(
                            currentIndicatorLeft,((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft(), 0f, 0f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(100);
                    animation.setFillAfter(true);

                    // 切换ViewPager到选中的页
                    mViewPager.setCurrentItem(checkedId);
                    currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();

                    // Tabs 0 and 1 use x = 0 and later tabs use their left edge; subtracting the
                    // third tab's left edge keeps the chosen tab in the third slot. With 360 px
                    // tabs, tab 3 scrolls to 1080 - 720 = 360 and tab 2 to 0, while tabs 0 and 1
                    // ask for -720, which the scroll view clamps to 0.
                    int x = 0;
                    if (checkedId > 1) {
                        x = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
                    }
                    // Needs a third tab; with fewer, getChildAt(2) returns null and this line
                    // throws.
                    int unitX = ((RadioButton) rg_nav_content.getChildAt(2)).getLeft();
                    mHsv.smoothScrollTo(x - unitX, 0);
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
            Fragment ft = null;
            // Positions follow tabTitle order; any position past 2 returns null, so this switch
            // must grow with the titles.
            switch (position) {
                case 0:
                    ft = new BusNearbyFragment();
                    break;
                case 1:
                    ft = new BusLineSelectFragment();
                    break;
                case 2:
                    ft = new BusTransferFragment();
                    break;
                default:
                    break;
            }
            return ft;
        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }
    }
}
