/*
 * Shows a five-day pager of AirFragment pages for one node, with a row of radio-button tabs above
 * it. onCreate must run init, getDate, findView, initView and setListener in that order: getDate
 * needs the LiveDateBean that init reads from the intent, and it builds the day list and TITLE
 * that the tabs and the adapter read. initView in turn needs the views that findView looks up.
 * Once setListener has run, the pager and the tab group drive each other, and because tab ids
 * equal their indexes, one number serves as page, child index and beanlist index.
 * Comment-submission results come back through CommitComment and are shown as toasts by the
 * handler.
 */
package com.garvavia.tongling;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavia.app.Configs;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.DataBean;
import com.garvavia.bean.LiveDateBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.fragment.AirFragment;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.utils.ShowToast;
import com.garvavia.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveAirListActivity extends FragmentActivity implements
		View.OnClickListener, All_CommentInterface {

	public static int position = 0;

	private int indicatorWidth;
	private SyncHorizontalScrollView mHsv;
	private TabFragmentPagerAdapter mAdapter;
	private ViewPager mViewPager;
	private RadioGroup rg_nav_content;
	private ImageView iv_nav_left;
	private ImageView iv_nav_right;
	private LayoutInflater mInflater;
	private RelativeLayout rl_nav;
	private LiveDateBean datebean;
	private String[] TITLE;
	private TextView tv_back;
	private TextView tv_title;
	private RelativeLayout back;
	private String nodeid;
	private String title;

	private List<DataBean> beanlist = new ArrayList<DataBean>();

	private DataBean qian_two;
	private DataBean qian_one;
	private DataBean jin;
	private DataBean hou_one;
	private DataBean hou_two;

	private EditText tv_content; // 输入评论框

	private String userId;
	private SharedPreferences msp;
	// 接口返回的结果对象
	private ResultBean resultbean;
	/**
	 * Created as a field on the thread that builds the activity, so the delayed messages posted
	 * from CommitComment show their toasts on that thread. Case 0 reads the resultbean field that
	 * CommitComment stored just before sending the message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0: // 发表成功
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(LiveAirListActivity.this, "提交成功");
				} else {
					ShowToast.Showtoasts(LiveAirListActivity.this, "提交失败");
				}

				break;
			case 1:
				// 接口异常
				ShowToast.Showtoasts(LiveAirListActivity.this, "网络出现异常，请检查网络");
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_list);
		init();
		getDate(); // 获取传过来的数据
		findView();
		initView();
		setListener();
	}

	private void init() {
		title = getIntent().getStringExtra("title");
		datebean = (LiveDateBean) getIntent().getSerializableExtra("datebean");
	}

	public void findView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setText("返回");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		iv_nav_left = (ImageView) findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) findViewById(R.id.iv_nav_right);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		back = (RelativeLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a 1080 px wide screen gives 216 px per tab, so the five tabs together fill
		// one screen width.
		indicatorWidth = dm.widthPixels / 5;// 宽度为屏幕的5分之1
		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);// 传入参数
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initNavigationHSV();
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// Page 2 is today, the middle of the five days. This click only marks tab 2 as checked,
		// because setListener attaches the checked-change listener later in onCreate.
		mViewPager.setCurrentItem(2);
		rg_nav_content.getChildAt(2).performClick();
	}

	private void initNavigationHSV() {
		rg_nav_content.removeAllViews();
		// TITLE must already be set by getDate, and its length fixes the number of tabs.
		for (int i = 0; i < TITLE.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// Setting the id to the index is what lets onCheckedChanged pass checkedId straight to
			// getChildAt and setCurrentItem.
			rb.setId(i);
			rb.setText(TITLE[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(rb);
		}
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {

				// The bounds check keeps a page index that has no matching tab from being looked
				// up.
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position))
							.performClick();
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					private int pos;

					public void onCheckedChanged(RadioGroup group, int checkedId) {

						if (rg_nav_content.getChildAt(checkedId) != null) {
							mViewPager.setCurrentItem(checkedId);
							// Worked example with 216 px tabs: child 2 sits at left 432 and child
							// 3 at 648. Choosing tab 3 therefore scrolls to 648 - 432 = 216, and
							// tab 2 scrolls to 0. Tabs 0 and 1 use 0 and give a negative target,
							// so the checked tab is kept in the third slot where the row allows
							// it.
							pos = checkedId > 1 ? ((RadioButton) rg_nav_content
									.getChildAt(checkedId)).getLeft() : 0;
							mHsv.smoothScrollTo(
									pos
											- ((RadioButton) rg_nav_content
													.getChildAt(2)).getLeft(),
									0);
						}
					}
				});
	}

	/**
	 * ViewPager适配器
	 */
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page receives the node id and the date of the beanlist entry at the same index.
			// beanlist runs from two days back (qian_two) to two days ahead (hou_two), matching
			// the tab order.
			Fragment ft = new AirFragment(LiveAirListActivity.this);
			Bundle bt = new Bundle();
			bt.putString("arg", nodeid);
			bt.putString("date", beanlist.get(position).getDataday());
			ft.setArguments(bt);
			return ft;
		}

		@Override
		public int getCount() {
			// This is 5 whenever getDate has matched a weekday, in step with the five entries in
			// beanlist.
			return TITLE.length;
		}
	}

	/**
	 * 得到数据
	 */


	public void getDate() {
		
		nodeid = datebean.getNodeid();

		// All five keys must be present in the map. A missing key puts null into beanlist, and a
		// missing "jin" fails at the weekday check below.
		Map<String, DataBean> maps = datebean.getDate();
		qian_two = maps.get("qian_two");
		qian_one = maps.get("qian_one");
		jin = maps.get("jin");
		hou_one = maps.get("hou_one");
		hou_two = maps.get("hou_two");

		beanlist.add(qian_two);
		beanlist.add(qian_one);
		beanlist.add(jin);
		beanlist.add(hou_one);
		beanlist.add(hou_two);

		// The outer tab labels name the days two before and two after today. For example, when
		// today is 星期一, the first tab reads 周六 and the last 周三, with yesterday, today and tomorrow
		// between them. If the weekday matches none of the seven strings, TITLE stays null and
		// initView fails when it reads TITLE.length.
		if (jin.getXingqi().equals("星期一")) {
			TITLE = new String[] { "周六", "昨天", "今天", "明天", "周三" };
		} else if (jin.getXingqi().equals("星期二")) {
			TITLE = new String[] { "周日", "昨天", "今天", "明天", "周四" };
		} else if (jin.getXingqi().equals("星期三")) {
			TITLE = new String[] { "周一", "昨天", "今天", "明天", "周五" };
		} else if (jin.getXingqi().equals("星期四")) {
			TITLE = new String[] { "周二", "昨天", "今天", "明天", "周六" };
		} else if (jin.getXingqi().equals("星期五")) {
			TITLE = new String[] { "周三", "昨天", "今天", "明天", "周日" };
		} else if (jin.getXingqi().equals("星期六")) {
			TITLE = new String[] { "周四", "昨天", "今天", "明天", "周一" };
		} else if (jin.getXingqi().equals("星期日")) {
			TITLE = new String[] { "周五", "昨天", "今天", "明天", "周二" };
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * 提交评论数据
	 */
	private void CommitData() {
		tv_content.getText().toString();
		// Reads the username from the JWZT_Configuration preferences, the same file and key that
		// LoginActivity writes after a password login. An empty value is replaced by the
		// anonymous-posting label.
		msp = getSharedPreferences("JWZT_Configuration", Context.MODE_PRIVATE);
		userId = msp.getString("username", "");
		if (userId.equals("")) {
			userId = "匿名发表";
		}
	}

	@Override
	public void InComment(List<CommentsBean> list, int code) {
	}

	/**
	 * 评论接口回调
	 */
	@Override
	public void CommitComment(ResultBean resultbean, int code) {
		// Only results tagged with Configs.Commit are handled. A non-null result is stored in the
		// field and shown after 2000 ms as success or failure, while a null result is shown after
		// 1000 ms as a network error.
		if (code == Configs.Commit) {
			if (resultbean != null) {
				System.out.println("ResultBean有数据");
				this.resultbean = resultbean;
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessageDelayed(message, 2000);
			} else {

				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessageDelayed(message, 1000);
			}
		}
	}
}
