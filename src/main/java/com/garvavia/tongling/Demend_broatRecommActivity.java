/*
 * Shows the on-demand items for the category id from the launching intent in a plain list, and
 * plays an item when it is tapped. onCreate fills the list from a cached JSON file keyed by the
 * page-1 URL, then requests page 1 once; there is no pull-to-refresh or paging.
 * setDemendRecommBean and setNewsContents receive the network replies and post messages to
 * handler, which replaces the list, reports failure, or starts DemandPlayActivity.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavia.adapter.DemenListAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.intface.DateDealDemendRecommInterFace;
import com.garvavia.intface.NewContentInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.NetWorkState;
import com.garvavia.network.Parse;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * [ Function] 点播推荐首页列表展示
 * 
 */
public class Demend_broatRecommActivity extends Activity implements
		DateDealDemendRecommInterFace, NewContentInface {
	private Context context;
	private SharedPreferences msp;
	private String userId;
	private FrameLayout fl_dr;
	private ProgressBar bar;
	// 标题.
	private TextView tv_back;
	private ListView listView;
	private String title;
	private TextView tv_title;
	private RelativeLayout back;
	private String name;
	private String ids_ting;
	private InteractHttpUntils_3 httpUntils;
	private NewContentJsonBean bean = new NewContentJsonBean();
	private String getUrl;
	private List<MainJsonBean> listmans = new ArrayList<MainJsonBean>();
	private DemenListAdpater adpater;
	/**
	 * Never changed here, so both the cache key and the request use page 1.
	 */
	private int currpage = 1;
	private int pageSize = 20;
	/**
	 * Set when initView attaches the cache adapter; message 1 then swaps the adapter's list rather
	 * than building a new one.
	 */
	private boolean adpatered = false; // 判断是否已经铺过一次数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.demandsdetailbrost);

		context = getApplicationContext();
		// 读取本地用户信息
		msp = getSharedPreferences("JWZT_Configuration", MODE_PRIVATE);
		title = getIntent().getStringExtra("title");
		// Parsed with Integer.valueOf for the request, so it must be a decimal integer string.
		ids_ting = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		findView();
		
		initLocalData();
		// initLocalData must run first, since initView decides from listmans whether to show the
		// cached list or the progress bar.
		initView();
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
				Demend_broatRecommActivity.this.finish();
			}
		});
	}

	// 初始化数据
	private void initView() {
		listView = (ListView) findViewById(R.id.gridview2);
		listView.setOnItemClickListener(listener);
		// A null parse result leaves the list hidden behind the progress bar until the first
		// reply.
		if (listmans != null) {

			adpater = new DemenListAdpater(Demend_broatRecommActivity.this,
					listmans);
			listView.setAdapter(adpater);
			listView.setVisibility(View.VISIBLE);
			adpatered = true; // 已经铺过一次数据了
		} else {

			bar.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Single request for page 1; its tag 0 is not read by setDemendRecommBean here.
	 */
	private void initData() {
		// 条用方法获得数据
		httpUntils = new InteractHttpUntils_3(Demend_broatRecommActivity.this,
				Configs.Demend_Recomm_Code_Detail, Integer.valueOf(ids_ting),
				currpage, pageSize, 0);
		httpUntils.execute("");
	}
	
	/**
	 * 读取本地文件数据：并且按照当前页:和总页数进行读取数据.
	 */
	private void initLocalData() {
		
		// For id "12" this is Configs.DenmendRecommend followed by "12&currpage=1&pageSize=20",
		// the same page the network request asks for.
		getUrl=Configs.DenmendRecommend+ids_ting+"&currpage="+currpage+"&pageSize="+pageSize;
		listmans = Parse.getMainJson(Configs.getFilePath(getUrl));
	}

	/**
	 * Every non-empty reply replaces listmans, whatever its tag; a null or empty one goes to
	 * message 2, leaving any cached list shown.
	 */
	@Override
	public MainJsonBean setDemendRecommBean(List<MainJsonBean> list, int code,
			int biaoshi) {
		if (code == Configs.Demend_Recomm_Code_Detail) {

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
		}

		return null;
	}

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
	 * listmans, 2 reports failure, 3 opens the player.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:

				if (adpatered) {
					adpater.setList(listmans);
					adpater.notifyDataSetChanged();
				} else {
					// Reached only when no cached list existed; setAdapter draws the new adapter,
					// so no separate notify is needed.
					adpater = new DemenListAdpater(
							context, listmans);
					listView.setAdapter(adpater);
					listView.setVisibility(View.VISIBLE);
					bar.setVisibility(View.GONE);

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
				// arrives in setNewsContents.
				if ((userId != null) && (newsid != null) && (nodeid != null)) {

					// 条用方法获得数据
					httpUntils = new InteractHttpUntils_3(
							Demend_broatRecommActivity.this,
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
