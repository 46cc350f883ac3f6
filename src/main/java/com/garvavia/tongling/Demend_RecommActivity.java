/*
 * Shows a paged grid of on-demand items for the category id passed in the launching intent, and
 * plays an item when it is tapped. onCreate first fills the grid from a cached JSON file keyed by
 * the page URL, then starts InteractHttpUntils_3 for page 1. Pulling down reloads page 1 and
 * pulling up fetches the next page. Replies come back through setDemendRecommBean, tagged 0, 2 or
 * 3 by request kind, and are posted to handler, which swaps the adapter's list, redraws after an
 * append, or reports failure. A tap fetches that item's content, and setNewsContents passes it to
 * handler, which starts DemandPlayActivity.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavia.adapter.DemandAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.intface.DateDealDemendRecommInterFace;
import com.garvavia.intface.NewContentInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.NetWorkState;
import com.garvavia.network.Parse;
import com.garvavia.utils.ShowToast;

import io.vov.vitamio.widget.ILoadingLayout;
import io.vov.vitamio.widget.PullToRefreshBase;
import io.vov.vitamio.widget.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * [ Function] 点播推荐首页列表展示
 * 
 */
public class Demend_RecommActivity extends Activity implements
		DateDealDemendRecommInterFace, NewContentInface {
	private Context context;
	private SharedPreferences msp;
	private String userId;
	private FrameLayout fl_dr;
	private ProgressBar bar;
	// 标题.
	private TextView tv_back;
	private PullToRefreshGridView grid_gv;
	private String title;
	private TextView tv_title;
	private RelativeLayout back;
	private String name;
	private String ids_ting;
	private InteractHttpUntils_3 httpUntils;
	private NewContentJsonBean bean = new NewContentJsonBean();
	private String getUrl;
	private List<MainJsonBean> listmans = new ArrayList<MainJsonBean>();
	private DemandAdpater adpater;
	/**
	 * Read by both the cached-file lookup and each page request; pull-down resets it to 1, pull-up
	 * raises it, and a failed load-more lowers it again.
	 */
	private int currpage = 1; // 为了解析Json文件，默认从第一页开始
	private int pageSize = 20;
	/**
	 * Set once an adapter is attached; message 1 then only swaps its list instead of building a
	 * new adapter.
	 */
	private boolean adpatered = false; // 判断是否已经铺过一次数据

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.demandsdetail);

		// 获取系统版本
		String ver = Build.VERSION.SDK;

		// Build.VERSION.SDK is the API level as a string; above level 8, StrictMode logs disk and
		// network access on this thread, and penaltyDeath ends the process on a leaked SQLite
		// object.
		if (new Integer(ver.trim()) > 8) {

			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog()
					.penaltyDeath().build());

		}

		context = getApplicationContext();
		// 读取本地用户信息
		msp = getSharedPreferences("JWZT_Configuration", MODE_PRIVATE);
		title = getIntent().getStringExtra("title");
		// Every request parses this with Integer.valueOf, so it must be a decimal integer string
		// or building the request throws NumberFormatException.
		ids_ting = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		findView();
		//读取本地数据
		initLocalData();
		// initLocalData must run first, since initView decides from listmans whether to show the
		// cached page or the progress bar.
		initView();
		// 设置刷新提示文字
		initIndicator();
		initData();
	}

	// 找出控件
	private void findView() {
		// 进度条
		bar = (ProgressBar) findViewById(R.id.bar);
		// 标题
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setText(title);
		// 数据铺不出来时展示的界面
		fl_dr = (FrameLayout) findViewById(R.id.fl_dr);
		tv_title = (TextView) findViewById(R.id.ivTitleName);
		back = (RelativeLayout) findViewById(R.id.back);

		tv_title.setText(name);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Demend_RecommActivity.this.finish();
			}
		});
	}

	// 初始化数据
	private void initView() {
		grid_gv = (PullToRefreshGridView) findViewById(R.id.gridview2);
		grid_gv.setOnItemClickListener(listener);
		
		/**
		 * 先用以前解析好的数据铺一次，等到服务器返回数据了再重新铺
		 */
		if (listmans != null) {

			adpater = new DemandAdpater(Demend_RecommActivity.this, listmans);
			grid_gv.setAdapter(adpater);
			adpater.setList(listmans); // 重新set一次数据.
			adpater.notifyDataSetChanged();

			grid_gv.setVisibility(View.VISIBLE);
			adpatered = true; // 已经铺过一次数据了
		} else {

			bar.setVisibility(View.VISIBLE);

		}

		// 设置下拉刷新和上拉加载
		grid_gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			/**
			 * 下拉刷新时候将currpage重置为一，并解析第一页数据
			 */
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {

				currpage = 1;

				// Tag 3 marks a pull-down reload, which setDemendRecommBean treats as replacing
				// the whole list.
				httpUntils = new InteractHttpUntils_3(
						Demend_RecommActivity.this,
						Configs.Demend_Recomm_Code_Detail, Integer
								.valueOf(ids_ting), currpage, pageSize, 3);
				httpUntils.execute("");

			}

			/**
			 * 上拉刷新会自动加载下一页
			 */
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// currpage is advanced before the request; a failed load-more rolls it back, so the
				// next pull asks for that page again.
				currpage = currpage + 1;
				// Tag 2 marks a load-more: with pages 1 and 2 shown, this asks for page 3 and its
				// items are appended.
				httpUntils = new InteractHttpUntils_3(
						Demend_RecommActivity.this,
						Configs.Demend_Recomm_Code_Detail, Integer
								.valueOf(ids_ting), currpage, pageSize, 2);
				httpUntils.execute("");

			}
		});

	}

	// 刷新标签改变
	private void initIndicator() {

		// pulltorefresh更多状态设置
		ILoadingLayout startLabels = grid_gv.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("获取数据...");
		startLabels.setRefreshingLabel("好嘞，正在刷新...");

		ILoadingLayout endLabels = grid_gv
				.getLoadingLayoutProxy(true, true);
		endLabels.setPullLabel("获取数据...");
		endLabels.setRefreshingLabel("好嘞，正在加载...");
	}

	private void initData() {
		// 条用方法获得数据
		httpUntils = new InteractHttpUntils_3(Demend_RecommActivity.this,
				Configs.Demend_Recomm_Code_Detail, Integer.valueOf(ids_ting),
				currpage, pageSize, 0);
		// Tag 0 marks the first load, made after the cached page is already on screen.
		httpUntils.execute("");
	}
	
	/**
	 * 读取本地文件数据：并且按照当前页:和总页数进行读取数据.
	 */
	private void initLocalData() {
		
		// For id "12" on first load this is Configs.DenmendRecommend followed by
		// "12&currpage=1&pageSize=20", the same page the first request asks for;
		// Configs.getFilePath maps it to the cache file that Parse reads.
		getUrl=Configs.DenmendRecommend+ids_ting+"&currpage="+currpage+"&pageSize="+pageSize;
		listmans = Parse.getMainJson(Configs.getFilePath(getUrl));
		
	}

	/**
	 * Dispatches on biaoshi, the tag given when the request was built; replies for other codes are
	 * ignored and the return value is always null. Apart from closing the refresh indicator, view
	 * work is left to handler.
	 */
	@Override
	public MainJsonBean setDemendRecommBean(List<MainJsonBean> list, int code,
			int biaoshi) {
		if (code == Configs.Demend_Recomm_Code_Detail) {
			
				if (biaoshi == 0) {
					// A null or empty first page goes to message 2, which hides the progress bar
					// and toasts, leaving any cached grid in place.
					if (list != null && list.size() > 0) {
						listmans = list;
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = 2;
						handler.sendMessage(msg);

					}
				} else if (biaoshi == 2) {
					grid_gv.onRefreshComplete();
					// A failed load-more (null list), or one before any page was shown, adds
					// nothing and leaves currpage at the last page shown.
					if (list != null && listmans != null) {
						listmans.addAll(list);
						Message msg = new Message();
						msg.what = 10;
						handler.sendMessage(msg);
					} else {
						currpage = currpage - 1;
					}
				} else if (biaoshi == 3) {
					grid_gv.onRefreshComplete();
					// A failed pull-down (null list) keeps the list shown. Otherwise the old list
					// is cleared before the reference is swapped; if the adapter still holds that
					// list object, it is briefly empty until message 1 resets it.
					if (list != null) {
						if (listmans != null) {
							listmans.clear();
						}
						listmans = list;
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}

				}
			}  
		
		return null;
	}

	/**
	 * A null content bean is reported with the same message 2 used for a failed list load.
	 */
	@Override
	public void setNewsContents(NewContentJsonBean contentbean, int code) {
		// 跳转到播放界面
		if (code == Configs.NewContentCode) {

			if (contentbean != null) {
				bean = contentbean;
				Message message = new Message();
				message.what = 3;
				handler.sendMessage(message);
			} else {

				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		}

	}

	/**
	 * Built on the thread that constructs the activity, so each message runs there: 1 shows
	 * listmans, 2 reports failure, 3 opens the player, 10 redraws after an append.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:

				if (adpatered) {  //表示不是第一次铺数据，需要添加数据
					
					adpater.setList(listmans);
					adpater.notifyDataSetChanged();
				}
				else { //表示是第一次铺数据
				
					// First fill, reached only when no cached list existed; it hides the progress
					// bar that initView showed.
					adpater = new DemandAdpater(context,
					listmans);
					grid_gv.setAdapter(adpater);
					grid_gv.setVisibility(View.VISIBLE);
					bar.setVisibility(View.GONE);
					adpater.notifyDataSetChanged();
					adpater.setList(listmans); // 重新set一次数据.

				}
				
				break;

			case 2:

				bar.setVisibility(View.GONE);
				fl_dr.setBackgroundColor(0xffe2e2e2);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");

				break;

			case 3:

				// Only the first play path is checked, and only for being non-blank; the player
				// gets the item's ids, not the path.
				if (bean != null && bean.getPlaypath() != null
						&& bean.getPlaypath().size() > 0) {
					String playstr = bean.getPlaypath().get(0).trim();

					if (playstr == null || "".equals(playstr)) {

						ShowToast.Showtoasts(context,
								"播放地址无效");

					} else {

						Intent intent = new Intent();
						intent.setClass(context, DemandPlayActivity.class);
						intent.putExtra("newsId", bean.getId());
						intent.putExtra("nodeId", bean.getNodeid());
						startActivity(intent);

					}
				} else {
					ShowToast.Showtoasts(context,
							"网络异常，无法播放网络视频");
				}

				break;

			case 10: // 刷新数据

				// The new page was added to listmans in place, so only a redraw is requested.
				adpater.notifyDataSetChanged();
				break;

			}
		}
	};

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Any state other than 3 goes ahead; state 3 only gives a toast.
			if (NetWorkState.getState(context) != 3) {

				userId = msp.getString("userid", "");

				String newsid = (listmans.get(position)).getId();

				String nodeid = (listmans.get(position)).getNodeid();

				// Both ids are parsed with Integer.valueOf, so a non-numeric one throws; the reply
				// arrives in setNewsContents under NewContentCode.
				if ((userId != null) && (newsid != null) && (nodeid != null)) {

					// 条用方法获得数据
					httpUntils = new InteractHttpUntils_3(
							Demend_RecommActivity.this,
							Configs.NewContentCode, Integer.valueOf(nodeid),
							Integer.valueOf(newsid), userId);
					httpUntils.execute();
				}

			} else {
				ShowToast.Showtoasts(context, "无法连接网络，暂时不能播放");

			}

		}

	};

}
