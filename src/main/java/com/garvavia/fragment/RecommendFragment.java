/*
 * Shows a news list and a picture carousel above it: the list loads in two steps, first fetching
 * ids for the menu entries and then the news rows for those ids. Network callbacks and timer ticks
 * post numbered messages to one Handler, which then updates the views. Pull-to-refresh reloads
 * page one, and load-more appends the next page through the same adapter. The carousel
 * auto-advances every five seconds, and its indicator dots and caption follow the selected page.
 * initLocalData reads cached responses built from the same URLs that the network requests use.
 */
package com.garvavia.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavia.adapter.TitleShouYeAdapter;
import com.garvavia.adapter.TuijianAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.BaseJsonBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfNewsTujiActivity;
import com.garvavia.tongling.ShowDtailOfNewsVideoActiviy;
import com.garvavia.tongling.WebRFActivity;
import com.garvavia.utils.ShowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 热点推荐Fragment
 */

public final class RecommendFragment extends Fragment implements Runnable,
		View.OnClickListener, DateDealMainJsonInterFace,ViewPager.OnPageChangeListener {

	/**
	 * Created only after the first successful main-list response; loadMore appends to it with
	 * bindData.
	 */
	private TuijianAdpater adpater;

	private XListView xlistview; // 下拉刷新控件
	/**
	 * Rows that the adapter shows and that item clicks index into; a refresh replaces it with the
	 * new response list.
	 */
	private List<MainJsonBean> list;

	private Context context;
	private View view;
	private LinearLayout bar;
	private InteractHttpUntils_3 untils;
	/**
	 * Tags passed to each request and checked in the callbacks, so a response is handled only by
	 * the step that asked for it.
	 */
	public static final int BASEJSON = 11;
	public static final int MAINJSON = 12;
	private String getUrl;
	private List<MainJsonBean> mainjsonlist = new ArrayList<MainJsonBean>();
	/**
	 * Sent with every main-list request; a refresh resets it to 1 and each load-more adds 1.
	 */
	private int currentPage = 1;//当前页码
	private int pageSize = 20;//每页条数
	/**
	 * Ids from the base response; every main-list request, first page or later, is built from this
	 * list.
	 */
	private List<String> idlist = new ArrayList<String>();
	/**
	 * The menu entries given to the constructor, minus the first one; when it is null, no network
	 * loading starts.
	 */
	private List<String> strlist;
	
	private ViewPager pager;
	private LinearLayout pointLayout;
	private TextView title;
	private TitleShouYeAdapter titleAdapter;
	private List<MainJsonBean> titleList;
	private Timer timer;
	private TimerTask task;
	
	/**
	 * The indicator dot currently drawn as selected, so the next page change can dim it.
	 */
	private ImageView last;
	/**
	 * Number of carousel items, used as the modulus that maps pager positions to dots and titles.
	 */
	private int picSize;
	private int picIndex;
	
	int count = 1;
	private boolean adpatered = false;
	private boolean titled = false;
	
	/**
	 * Carousel period in milliseconds.
	 */
	private final static int INTERNAL = 5000;
	
	public RecommendFragment() {
	}

	/**
	 * 有参数的构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public RecommendFragment(Context context) {
		this.context = context;
	}
	
	public RecommendFragment(Context context,List<String> list){
		this.context = context;
		// remove(Object) drops the first entry from the caller's own list, and that same list is
		// kept; an empty list makes get(0) throw.
		if (list.remove(list.get(0))) {
			this.strlist = list;
		}
	}
	
	/**
	 * Builds the empty lists before any view exists and fills cached data while strlist is already
	 * set by the constructor.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ArrayList<MainJsonBean>();
		titleList = new ArrayList<MainJsonBean>();
		initLocalData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so it must be detached from its old
		// parent before it is returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_ptr_list_fragment, null);
		}
		context = getActivity();
		ViewGroup p = (ViewGroup) view.getParent();
		if (p != null)
			p.removeView(view);
		initView();
		initData_base();
		initData_title();
		return view;
	}

	/**
	 * 模拟数据
	 */
	private void initmoniData() {
		// Fills list with 12 sample beans: three rounds of newsAttr 0 to 3, with ids 10000 to
		// 10003 repeated in each round.
		list.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				MainJsonBean bean = new MainJsonBean();
				bean.setName("全球最大的国家的是什么全球最大的国家");
				bean.setPubtime("2014/12/05 11:30");
				bean.setClickCount(30);
				bean.setCommnetNum(20);
				bean.setNewsAttr(j + "");
				bean.setId((10000 + j) + "");
				bean.setNewsSource("人民日报");
				bean.setCotent("国家的是什么全球最大的国家的是什么全球最大的国家的是什么全球最大的国家的是什么全球最大的"
						+ "国家的是什么全球最大的国家的是什么全球最大的国家的是什么全球最大的国家的是什么全球最大的"
						+ "国家的是什么全球最大的国家的是什么全球最大的国家的是什么全球最大的国家的是什么全球最大的"
						+ "国家的是什么全球最大的国家的是什么全球最大的国家的是什么全球最大的国家的是什么");
				list.add(bean);
			}
		}

	}

	/**
	 * 初始化本地存储的mainjson数据
	 */
	private void initLocalData() {
		// Mirrors the network chain from cache: for each entry, the first id parsed from the base
		// file is collected, and then the first page for each id is read.
		if (strlist != null) {
			for (int i = 0; i < strlist.size(); i++) {
				getUrl = Configs.IndexList + strlist.get(i);
				List<BaseJsonBean> mainlist = Parse.getBase(Configs.getFilePath(getUrl));
				if (mainlist!=null&&mainlist.size() > 0) {
					idlist.add(mainlist.get(0).getId());
				}
		 }
			if (idlist != null && idlist.size() > 0) {
				for (int i = 0; i < idlist.size(); i++) {
					getUrl = Configs.getIndexList + idlist.get(i)
							+ "&currpage=" + currentPage + "&pageSize="
							+ pageSize;
					System.out.println("getUrl" + getUrl);
					List<MainJsonBean> mainlist = Parse.getMainJson(Configs
							.getFilePath(getUrl));
					if (mainlist != null) {
						mainjsonlist.addAll(mainlist);
					}
				}

			}
			// The carousel items are taken from the cached picture-list file.
			getUrl = Configs.IndexPic;
			titleList = Parse.getMainJson(Configs.getFilePath(getUrl));
		}

	}

	private void initView() {
		bar = (LinearLayout) view.findViewById(R.id.linelayoutbar);
		bar.setVisibility(View.VISIBLE);
		xlistview = (XListView) view.findViewById(R.id.frag_ptr_list);
		xlistview.setPullLoadEnable(true);
		xlistview.setDivider(null);
		xlistview.setXListViewListener(listViewListener);
		xlistview.setOnItemClickListener(itemClickListener);
		pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setOnPageChangeListener(this);
		pointLayout = (LinearLayout) view.findViewById(R.id.points);
		title = (TextView) view.findViewById(R.id.title);
	}
	
	/**
	 * Creates the pager adapter the first time, and later only swaps its list; either way it
	 * rebuilds the dots and restarts the timer.
	 */
	private void initTitleView(){
		if (titleList!=null) {
			if (titled) {
				titleAdapter.setList(titleList);
				titleAdapter.notifyDataSetChanged();
			}else{
				titleAdapter = new TitleShouYeAdapter(titleList, context);
				pager.setAdapter(titleAdapter);
				titled = true;
			}
			picSize = titleList.size();
			picIndex = 0;
			handlePoints();
			// A second timer is never left running: the old one is cancelled before a new one is
			// created.
			if (timer != null && task != null) {
				timer.cancel();
				task.cancel();
			}
			timer = new Timer();
			task = new MTask();
			// The first tick comes after 1000 ms, then one every INTERNAL ms.
			timer.schedule(task, 1000, INTERNAL);
		}
	}
	
	/**
	 * Adds one dot per title, all dimmed except the first, and shows the first title; old dots are
	 * removed so a reload does not double them.
	 */
	private void handlePoints(){
		if (titleList!=null&&titleList.size()>0) {
			title.setText(titleList.get(0).getName().trim());
			if (pointLayout.getChildCount() > 0) {
				pointLayout.removeAllViews();
			}
			for (int i = 0; i < titleList.size(); i++) {
				ImageView point = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 10, 3);
				point.setLayoutParams(params);
				point.setImageResource(R.drawable.point_light);
				pointLayout.addView(point, i);
			}
			// The first dot starts as selected because initTitleView resets picIndex to 0.
			last = (ImageView) pointLayout.getChildAt(0);
			last.setImageResource(R.drawable.point);
		}
	}

	private void initAdapter() {
		if (list!=null) {
			// A new adapter is made on each successful first-page load, so a refresh rebinds the
			// list rather than updating it in place.
			adpater = new TuijianAdpater(context, list,0,0);
			xlistview.setAdapter(adpater);
			xlistview.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化数据
	 */
	public void initData_base() {
		// a fragment the system recreated has no menu urls to ask for
		if (strlist == null) {
			return;
		}
		// This is step one of the chain; its result arrives in setBaseJsonBean with the BASEJSON
		// tag.
		untils = new InteractHttpUntils_3(context, this, strlist,
				Configs.RecommendBaseJson, BASEJSON);
		untils.execute();
	}

	/**
	 * Step two: requests page currentPage for the stored idlist; the result arrives in
	 * setMainJsonBean.
	 */
	public void initData_main() {
		untils = new InteractHttpUntils_3(context, this, idlist,
				Configs.RecommendMainJson, MAINJSON);
		untils.execute(currentPage + "", pageSize + "");
	}
	
	/**
	 * Uses its own callback so that the result is appended through bindData instead of replacing
	 * list and rebuilding the adapter.
	 */
	private void loadMore(){
		untils = new InteractHttpUntils_3(context, new DateDealMainJsonInterFace() {
			
			@Override
			public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code, int biaozhi) {
				if (code == Configs.RecommendMainJson && biaozhi == MAINJSON) {
					if (mainbean != null && mainbean.size() > 0) {
						adpater.bindData(mainbean);
						adpater.notifyDataSetChanged();
					} else {
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
				return null;
			}
			
			@Override
			public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
				return null;
			}
		}, idlist,
				Configs.RecommendMainJson, MAINJSON);
		untils.execute(currentPage + "", pageSize + "");
	}
	
	/**
	 * Loads the carousel items; success posts message 4, and failure posts message 6 carrying the
	 * request code.
	 */
	private void initData_title(){
		if (strlist==null||"".equals(strlist)) {
			return;
		}
		untils = new InteractHttpUntils_3(context, new DateDealMainJsonInterFace() {
			@Override
			public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code, int biaozhi) {
				if (mainbean != null && mainbean.size() > 0) {
						titleList = mainbean;
						Message msg = handler.obtainMessage();
						msg.what = 4;
						handler.sendMessage(msg);
				} else {
						Message msg = handler.obtainMessage();
						msg.what = 6;
						msg.obj = code;
						handler.sendMessage(msg);
				}
				return null;
			}
			@Override
			public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
				return null;
			}
		}, Configs.IndexPic, Configs.TITLESHOUYECODE, 0);
		untils.execute();
	}
	
	/**
	 * Stops both the refresh and the load-more indicators and stamps the current time; it runs
	 * right after a request starts, not when it ends.
	 */
	protected void onLoad() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		xlistview.stopRefresh();
		xlistview.stopLoadMore();
		xlistview.setRefreshTime(str);
	}

	private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Page 1 is reloaded and setMainJsonBean replaces the whole list.
			currentPage = 1;
			initData_main();
			onLoad();
		}

		@Override
		public void onLoadMore() {
			currentPage++;
			loadMore();
			onLoad();
		}
	};
	
	/**
	 * Runs on the Timer's own thread, so it only posts message 5 and leaves the pager change to
	 * the Handler.
	 */
	private class MTask extends TimerTask{

		@Override
		public void run() {
			handler.sendMessage(handler.obtainMessage(5));
		}
		
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			// Every UI change from callbacks and timers runs here: 0 fetches the main list, 1
			// shows it, 2 restarts loading, 3 reports an error, 4 builds the carousel and 5
			// advances it.
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 0:
				initData_main();
				break;
			case 1:
				bar.setVisibility(View.GONE);
				initAdapter();
				break;
			case 2:
				refresh();
				break;
			case 3:
				bar.setVisibility(View.GONE);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			case 4:
				initTitleView();
				break;
			case 5:
				// Moves to the current picIndex and then increments it; onPageSelected writes the
				// selected position back into picIndex.
				pager.setCurrentItem(picIndex++, true);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 条目点击接口
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions are one higher than list indexes, so a row at position 3 is list.get(2); a
			// newsAttr that is not a number throws NumberFormatException.
			int newsattr = Integer.valueOf(list.get(position -1)
					.getNewsAttr().trim());
			Intent intent = new Intent();
			MainJsonBean bean = null;
			MainJsonBean mainJsonBean_tou = null;
			MainJsonBean mainJsonBean_bao = null;
			MainJsonBean mainJsonBean_wen = null;
			// Types 0 and 1 open the video detail, 2 and 3 the picture-set detail, and 11 to 13 a
			// web page; any other type does nothing.
			switch (newsattr) {
			case 0:
				intent.setClass(context, ShowDtailOfNewsVideoActiviy.class);
				intent.putExtra("newsbean", list.get(position - 1));
				startActivity(intent);
				break;
			case 1:
				intent.setClass(context, ShowDtailOfNewsVideoActiviy.class);
				intent.putExtra("newsbean", list.get(position - 1));
				startActivity(intent);
				break;
			case 2:
				bean = list.get(position - 1);
				if (bean!=null) {
					intent.setClass(context, ShowDtailOfNewsTujiActivity.class);
					intent.putExtra("newsbean", bean);
					startActivity(intent);
				}
				break;
			case 3:
				bean = list.get(position - 1);
				if (bean!=null) {
					intent.setClass(context, ShowDtailOfNewsTujiActivity.class);
					intent.putExtra("newsbean", bean);
					startActivity(intent);
				}
				break;
			// Types 11, 12 and 13 pass the vote, research or form URL, tagged with the same number
			// as a string.
			case 11:
				mainJsonBean_tou = list.get(position - 1);
				if (mainJsonBean_tou!=null) {
					intent.setClass(context, WebRFActivity.class);
					intent.putExtra("url", mainJsonBean_tou.getVoteUrl());
					intent.putExtra("biaoshi", "11");
					startActivity(intent);
				}
				break;
			case 12:
				mainJsonBean_bao = list.get(position - 1);
				if (mainJsonBean_bao!=null) {
					intent.setClass(context, WebRFActivity.class);
					intent.putExtra("url", mainJsonBean_bao.getResearchUrl());
					intent.putExtra("biaoshi", "12");
					startActivity(intent);
				}
				break;
			case 13:
				mainJsonBean_wen = list.get(position - 1);
				if (mainJsonBean_wen!=null) {
					intent.setClass(context, WebRFActivity.class);
					intent.putExtra("url", mainJsonBean_wen.getFormUrl());
					intent.putExtra("biaoshi", "13");
					startActivity(intent);
				}
				break;
			default:
				break;
			}

		}
	};

	private void refresh() {
		initData_base();
	}

	/**
	 * Every 30 minutes posts message 2, which restarts the chain from initData_base; an interrupt
	 * is only printed and the loop goes on.
	 */
	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(30 * 60 * 1000);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 点击回调接口
	 */
	@Override
	public void onClick(View v) {
		// No view id is handled, so every click ends in the default branch.
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * Only the first-page response with the RecommendMainJson code and MAINJSON tag is handled
	 * here; load-more results go to loadMore's own callback.
	 */
	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code,
			int biaozhi) {
		
		if (code == Configs.RecommendMainJson && biaozhi == MAINJSON) {
			if (mainbean != null && mainbean.size() > 0) {
				list = mainbean;
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 3;
				handler.sendMessage(msg);
			}
		}
		return null;
	}

	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		if (biaozhi == BASEJSON) {
			if (idlist != null && idlist.size() > 0) {
				// The ids replace the list built from the cache, so later page requests use the
				// network ids.
				this.idlist = idlist;
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 3;
				handler.sendMessage(msg);
			}
		}
		return null;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * Maps the position into the dot range, so with 4 items, position 6 selects dot 2 and title 2.
	 */
	@Override
	public void onPageSelected(int position) {
		if (titleList!=null&&titleList.size()>0) {
			last.setImageResource(R.drawable.point_light);
			((ImageView) pointLayout.getChildAt(position%picSize)).setImageResource(R.drawable.point);
			title.setText(titleList.get(position%picSize).getName().trim());
			last = (ImageView) pointLayout.getChildAt(position%picSize);
			picIndex = position;
		}
	}
	
	/**
	 * Sets the title of the screen through the shared TitleManager each time the fragment is
	 * resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("铜陵手机台");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// the carousel's timer ends with the fragment
		if (timer != null) {
			// Cancelling the Timer also discards its scheduled MTask.
			timer.cancel();
		}
	}
}
