/*
 * Shows recommended on-demand items in a pull list and opens the play screen for the tapped item.
 * onCreate reads the "arg" argument into newid and fills list with twelve fixed entries.
 * onCreateView reuses one inflated view, sets up the XListView with pull refresh and load-more
 * turned off, and requests recommendations with Demend_Recomm_Code when the constructor gave a
 * non-empty strlist. setDateOfDemend stores a non-empty result in listbean_tuijian and posts 2,
 * and mHandler then binds that list. The refresh and load-more listener builds paged URLs from
 * newid, downloads and parses them on a worker thread and reports back through mHandler.
 */
package com.garvavia.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.garvavia.adapter.DemandFirstAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.network.DownloadJsonToLocal;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.DemandPlayActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DemandFragment_First extends Fragment implements DateDealMainJsonInterFace,DatedealDemenInface{
	private XListView mListView;
	private View view;
	private Context context;
	private DemandFirstAdpater mAdapter;
	private List<MainJsonBean> list;
	private List<DemendAllBean> listbean_tuijian;
	private List<String> strlist;
	private String newid;
	private InteractHttpUntils_3 untils;
	private ProgressBar bar;
	
	public DemandFragment_First() {
	}

	/**
	 * strlist is kept by reference and only read in initData; the no-argument constructor leaves
	 * it null, and then no request is made.
	 */
	public DemandFragment_First(Context context,List<String> strlist) {
		this.context = context;
		this.strlist = strlist;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = inflater.getContext();
		if (null == view) {
			view = inflater.inflate(R.layout.fragmentnews_item, null);
		}
		// 缓存的view需要判断是否已经被加入parent，如果有就直接移出
		ViewGroup mViewGroup = (ViewGroup) view.getParent();
		if (null != mViewGroup) {
			mViewGroup.removeView(view);
		}
		findView();
		initData();//视频数据初始化
		return view;
	}

	private void init() {
		// getArguments() must return a Bundle here, so the fragment needs its arguments set before
		// it is created; newid is later parsed as an integer for the paged URLs.
		Bundle bundle = getArguments();
		newid = bundle.getString("arg");
		list = new ArrayList<MainJsonBean>();//本地数据源
		listbean_tuijian = new ArrayList<DemendAllBean>();
		initmoniData();
	}

	// 填充模拟数据
	private void initmoniData() {
		list.clear();
		// Three passes of four entries give twelve beans, and newsAttr cycles through "0", "1",
		// "2", "3" in each pass.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				MainJsonBean bean = new MainJsonBean();
				bean.setName("全球最大的国家的是什么");
				bean.setPubtime("2014/12/05 11:30");
				bean.setClickCount(30);
				bean.setCommnetNum(20);
				bean.setNewsAttr(j + "");
				bean.setId("12837");
				bean.setNewsSource("人民日报");
				bean.setCotent("\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48\u5168\u7403\u6700\u5927\u7684\u56fd\u5bb6\u7684\u662f\u4ec0\u4e48");
				list.add(bean);
			}
		}
	}
	
	public void initData() {
		// With a null or empty strlist no request is sent, so the list view never gets an adapter.
		if(strlist != null && strlist.size() > 0){
			untils = new InteractHttpUntils_3(context, this,
					strlist, Configs.Demend_Recomm_Code);
			untils.execute("");
		}
		
	}
	private void findView() {
		mListView = (XListView)view.findViewById(R.id.xListView);
		// Both pull gestures are turned off here, so the listener below only runs if these are
		// enabled elsewhere.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setFooterDividersEnabled(false);
		mListView.setVerticalScrollBarEnabled(false);
		// A null divider with height 0 removes the row separators.
		mListView.setDivider(null);
		mListView.setDividerHeight(0);
		mListView.setOnItemClickListener(itemClickListener);
		
	}
	
	/**
	 * 根据所加载的数据填充视图
	 */
	private void initView() {
		if (list != null) {
			// The adapter and item clicks use listbean_tuijian, while the null check uses list.
			mAdapter = new DemandFirstAdpater(context,listbean_tuijian);
			mListView.setAdapter(mAdapter);
			mListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Code 2 comes from both the recommendation callback and load-more and always rebinds
	 * listbean_tuijian; 0, 4 and 5 show toasts.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				ShowToast.Showtoasts(context, "更新失败");
				break;
			// 如果数据解析成功
			case 2:
				initView();
				break;
			case 4:
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			case 5:
				ShowToast.Showtoasts(context, "没有更多了");
				break;
			}
			super.handleMessage(msg);
		};
	};
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent  = new Intent();
			intent.setClass(context, DemandPlayActivity.class);
			// position minus one skips the XListView header row, which ListView counts in
			// positions, so tapping position 3 opens listbean_tuijian item 2.
			intent.putExtra("newsId", listbean_tuijian.get(position-1).getId());
			startActivity(intent);
		}
	};

	/**
	 * Page 1 is the first page; onLoadMore increments before building its URL, so the first
	 * load-more asks for page 2.
	 */
	private int currentPage = 1; // 当前加载页的索引
	// 设置监听
	private XListView.IXListViewListener listener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {// 刷新数据的操作
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 刷新数据源
					String getNewsPrograms = Configs.getNewsContentUrl
							+ Integer.valueOf(newid) + "&currpage=" + 1
							+ "&pageSize=" + 10;
					// For newid "8" the URL is getNewsContentUrl followed by
					// "8&currpage=1&pageSize=10"; Integer.valueOf throws if newid is not a number.
					int result_code = DownloadJsonToLocal
							.downloadXml(getNewsPrograms);
					if (result_code == 1) {
						// The file name comes from the URL's hashCode, so a given URL always maps
						// to the same file under Configs.jsonpath on external storage.
						String filepath = Environment
								.getExternalStorageDirectory()
								+ Configs.jsonpath
								+ String.valueOf(getNewsPrograms.hashCode())
								+ ".txt";
						try {
							list = Parse.getMainJson(filepath);
							Message msg = new Message();
							msg.what = 3;
							mHandler.sendMessage(msg);
						} catch (Exception e) {

							e.printStackTrace();
						}
					} else {
						// A download result other than 1 posts 4, the server error toast.
						Message msg = new Message();
						msg.what = 4;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
			// Runs right after the worker thread starts, not when the download ends, so the header
			// stops before the data arrives.
			onLoad();
		}

		@Override
		public void onLoadMore() {// 加载更多数据的操作
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 分页加载源
					currentPage = currentPage + 1;
					// An empty or null list posts 5, the no-more toast, although currentPage has
					// already been increased.
					if (list != null && list.size() != 0) {
						String getNewsPrograms = Configs.getNewsContentUrl
								+ Integer.valueOf(newid) + "&currpage="
								+ currentPage + "&pageSize=" + 10;
						String filepath = Environment
								.getExternalStorageDirectory()
								+ Configs.jsonpath
								+ String.valueOf(getNewsPrograms.hashCode())
								+ ".txt";
						int result_code = DownloadJsonToLocal
								.downloadXml(getNewsPrograms);
						if (result_code == 1) {
							// The parsed page replaces list instead of being appended to it; a
							// download result other than 1 posts nothing.
							list = Parse.getMainJson(filepath);
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						}
					} else {
						Message msg = new Message();
						msg.what = 5;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
			onLoad();
		}
	};

	/**
	 * 停止刷新，重置头布局
	 */
	@SuppressLint("SimpleDateFormat")
	protected void onLoad() {
		// Stops both the refresh and the load-more indicator and shows the current time, formatted
		// by this pattern, as the last refresh time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");

		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);

		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(str);

	}

	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code,
			int biaozhi) {
		// Acts only on code NewsStory with biaozhi 0: a non-null list replaces list and posts 1,
		// which mHandler's switch has no case for, while null posts 0 for the failure toast.
		if(code == Configs.NewsStory && biaozhi == 0){
			if(mainbean != null){
				list = mainbean;
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = 0;
				mHandler.sendMessage(msg);
			}
		}
		return null;
	}
	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		return null;
	}

	@Override
	public void setDateOfDemend(List<DemendAllBean> list, int code) {
		// This is the callback initData registers by passing this; only Demend_Recomm_Code is
		// handled, and a null or empty result posts 0 instead of replacing listbean_tuijian.
		if(code ==  Configs.Demend_Recomm_Code){
			if(list != null && list.size() > 0){
				listbean_tuijian = list;
				Message msg = new Message();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = 0;
				mHandler.sendMessage(msg);
			}
		}
	}

}
