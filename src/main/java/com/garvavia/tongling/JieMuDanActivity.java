/*
 * Shows a channel's programme guide for seven days in a ViewPager, with a scrolling row of radio
 * tabs above it. onCreate reads the channel and date beans from the intent, then calls getDate to
 * build the seven titles and day beans, and then builds the tabs and pages. getDate must run
 * before initView, because both the tab loop and the page adapter read TITLE and beanlist. Tabs
 * and pages share the indices 0 to 6: selecting a page clicks its tab, and checking a tab moves
 * the pager and scrolls the tab row.
 */
package com.garvavia.tongling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.fragment.JieMuDanFragment;
import com.garvavia.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单: 一个频道七天(前三天到后三天)的节目单, 每天一页JieMuDanFragment, 点已播的节目由toStartA播放回看。
 * 读Live_LiveFragment放的"bean"(频道)和"datebean"(七天的日期)
 */
public class JieMuDanActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Protected so that a subclass can read the channel, for example to get its stream address.
	 */
	protected ChannelBean channelBean;
	private LiveDateBean datebean;
	private List<DataBean> beanlist = new ArrayList<DataBean>();
	/**
	 * Tab titles, indexed like beanlist: 0 to 2 are the days before today, 3 is today, and 4 to 6
	 * are the days after.
	 */
	private String[] TITLE;
	/**
	 * A quarter of the screen width, so about four tabs are visible at once.
	 */
	private int indicatorWidth;

	private SyncHorizontalScrollView mHsv;
	private RadioGroup rg_nav_content;
	private ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This call must come before setContentView, which is why it precedes the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		channelBean = (ChannelBean) getIntent().getSerializableExtra("bean");
		datebean = (LiveDateBean) getIntent().getSerializableExtra("datebean");
		getDate();
		findView();
		initView();
	}

	/** 带播放器的子类用自己的布局(同样的id) */
	protected int getLayoutId() {
		return R.layout.air_list;
	}

	//七天的日期和标题: 中间三天是昨天、今天、明天, 其余是星期几
	private void getDate() {
		// The key order fixes the tab and page order, with jin (today) at index 3.
		String[] keys = { "qian_three", "qian_two", "qian_one", "jin", "hou_one", "hou_two", "hou_three" };
		String[] near = { "昨天", "今天", "明天" };
		TITLE = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			DataBean bean = datebean.getDate().get(keys[i]);
			beanlist.add(bean);
			// Indices 2, 3 and 4 take near[i - 2], which is yesterday, today and tomorrow. The
			// other days take xingqi from its third character on, prefixed with 周; for example,
			// "星期五" becomes "周五".
			TITLE[i] = i >= 2 && i <= 4 ? near[i - 2] : "周" + bean.getXingqi().substring(2);
		}
	}

	private void findView() {
		((TextView) findViewById(R.id.tv_title)).setText(channelBean.getName());
		findViewById(R.id.back).setOnClickListener(this);
		mHsv = (SyncHorizontalScrollView) findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		mHsv.setSomeParam(findViewById(R.id.rl_nav), (ImageView) findViewById(R.id.iv_nav_left),
				(ImageView) findViewById(R.id.iv_nav_right), this);
	}

	private void initView() {
		indicatorWidth = getResources().getDisplayMetrics().widthPixels / 4;
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < TITLE.length; i++) {
			RadioButton rb = (RadioButton) inflater.inflate(R.layout.nav_radiogroup_item, null);
			// Each button's id equals its index, which lets onCheckedChanged pass checkedId
			// straight to setCurrentItem.
			rb.setId(i);
			rb.setText(TITLE[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(rb);
		}
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Each page gets the channel's node id and that day's date, and the fragment is
				// given this activity.
				Fragment ft = new JieMuDanFragment(JieMuDanActivity.this);
				Bundle args = new Bundle();
				args.putString("arg", datebean.getNodeid());
				args.putString("date", beanlist.get(position).getDataday());
				ft.setArguments(args);
				return ft;
			}

			@Override
			public int getCount() {
				return TITLE.length;
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			// A swipe clicks the matching tab, so swipes and tab taps both go through
			// onCheckedChanged.
			@Override
			public void onPageSelected(int position) {
				((RadioButton) rg_nav_content.getChildAt(position)).performClick();
			}
		});
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The scroll below moves the row by (checkedId - 2) tab widths. For example,
				// checkedId 3 scrolls by one width, so in a screen-wide row tabs 1 to 4 are
				// visible and today sits third.
				mViewPager.setCurrentItem(checkedId);
				//选中的一天放在第三格
				mHsv.smoothScrollTo((checkedId - 2) * indicatorWidth, 0);
			}
		});
		// This runs last, after both listeners are attached, so the click also moves the pager and
		// the tab row.
		rg_nav_content.getChildAt(3).performClick();//今天
	}

	/** 播放节目单里一个已播节目的回看 */
	public void toStartA(String playUrl) {
		// Playback happens in RtspActivity, which reads the address from the "playUrl" extra.
		Intent intent = new Intent(this, RtspActivity.class);
		intent.putExtra("playUrl", playUrl);
		startActivity(intent);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
}
