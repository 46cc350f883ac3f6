/*
 * Shows one subject's story list under a header image, filling it first from a locally cached page
 * and then from the network. onCreate reads the intent extras, parses the cached page into list,
 * builds the list view around it, then starts a request tagged 1. Pull-to-refresh repeats that
 * request, and load-more asks for the next page tagged 2. setMainJsonBean routes each result by
 * its tag into templist and posts a message, and the handler then swaps (1) or appends (3) on the
 * main thread. All of these steps share list, templist, adapter and currpage.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavia.adapter.SubAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.utils.ImageLoader;
import com.garvavia.utils.ShowToast;
import com.garvavia.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectSubActivity extends Activity implements
		DateDealMainJsonInterFace {

	private RelativeLayout back;
	private TextView top_title;
	private XListView listView;
	private SubAdapter adapter;
	/**
	 * Subject id from the "id" extra, defaulting to 0; it goes into both the cache URL and every
	 * network request.
	 */
	private int newid;

	private String imgpath;
	private String name;
	private String title;
	private TextView tv_back;
	private String getUrl;
	/**
	 * The adapter holds this same reference, so it is replaced wholesale on refresh and grown in
	 * place on load-more.
	 */
	private List<MainJsonBean> list = new ArrayList<MainJsonBean>();
	/**
	 * Carries the latest page from setMainJsonBean to the handler, which reads it when it
	 * processes the posted message.
	 */
	private List<MainJsonBean> templist;
	/**
	 * Set once initView has attached an adapter; while false, the handler builds a fresh adapter
	 * instead of updating one.
	 */
	private boolean adpatered = false;
	private int currpage = 1;
	private int pageSize = 10;
	private ImageLoader loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wsubjectsub_main);

		Intent intent = getIntent();
		newid = intent.getIntExtra("id", 0);
		name = intent.getStringExtra("name");
		title = intent.getStringExtra("title");
		imgpath = intent.getStringExtra("imgpath");
		templist = new ArrayList<MainJsonBean>();
		findView();
		// Order matters: the cached list must exist before initView wraps it in the adapter, and
		// the views must exist before any response reaches the handler.
		initLocalData();
		initView();
		initData();
	}

	private void findView() {
		back = (RelativeLayout) findViewById(R.id.back);
		top_title = (TextView) findViewById(R.id.top_title);
		top_title.setText(title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setText(name);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initView() {
		listView = (XListView) findViewById(R.id.subject_list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);

		listView.setOnItemClickListener(onItemClickListener);
		listView.setXListViewListener(listViewListener);

		ImageView iv = new ImageView(SubjectSubActivity.this);

		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		loader = new ImageLoader(SubjectSubActivity.this);
		// The header is as tall as the screen width divided by 1.9, truncated; for example, a 1080
		// px wide screen gives 568 px.
		int heightPixels = (int) (WindowUtils
				.getScreenWidth(SubjectSubActivity.this) / 1.9f);
		iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightPixels));
		loader.DisplayImage(imgpath, iv);
		// Adding this header shifts the data rows down, which is why the click listener skips
		// positions 0 and 1 and subtracts 2.
		listView.addHeaderView(iv);
		listView.setVerticalScrollBarEnabled(false);// 去掉滚动条

		// If no cached page was parsed, list is null here, no adapter is set, and message 1
		// creates the adapter later.
		if (list != null) {
			adapter = new SubAdapter(SubjectSubActivity.this, list);
			listView.setAdapter(adapter);
			adpatered = true;
		}
	}

	private void initData() {
		new InteractHttpUntils_3(SubjectSubActivity.this, newid,
				currpage, pageSize, Configs.NewsStory, 1)
				.execute("");

	}

	private void initLocalData() {
		// With GyChildList as the prefix and id 5, this builds prefix +
		// "5&currpage=1&pageSize=10", and the same string keys the cached file.
		getUrl = Configs.GyChildList + newid + "&currpage=" + currpage
				+ "&pageSize=" + pageSize;// 分页需要返回的数据
		list = Parse.getMainJson(Configs.getFilePath(getUrl));
		System.out.println("list-====" + list);
	}

	/**
	 * 刷新和增加页码
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The new page replaces the old list object instead of being copied into it, so
				// the adapter must be pointed at it again.
				list = templist;

				if (adpatered) {
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				} else {
					adapter = new SubAdapter(SubjectSubActivity.this, list);
					listView.setAdapter(adapter);
				}

				listView.setSelection(0);

				break;
			case 2:

				ShowToast.Showtoasts(SubjectSubActivity.this, "刷新失败");
				break;
			case 3:
				// Size before appending; for example, with 10 rows followed by 10 more, the
				// selection goes to 10.
				int position = list.size();

				list.addAll(templist);
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				// 保持刷新前的位置
				listView.setSelection(position);

				break;
			case 4:
				ShowToast.Showtoasts(SubjectSubActivity.this, "没有更多了");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		/**
		 * 
		 * @param position
		 *            点击的是第几个
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Positions 0 and 1 are not data rows; position 2 maps to list index 0.
			if (position == 1 || position == 0) {
			} else {

				if (list == null || list.size() <= 0) {
					return;
				}
				MainJsonBean newsbean = list.get(position - 2);
				// newsAttr 2 opens the gallery detail screen, and every other value opens the
				// video detail screen; only 0 and 1 also pass the back label "专题列表".
				int newsattr = Integer.valueOf(newsbean.getNewsAttr());

				Intent intent = new Intent();
				switch (newsattr) {
				case 0:
					intent.setClass(SubjectSubActivity.this,
							ShowDtailOfNewsVideoActiviy.class);
					intent.putExtra("newsbean", newsbean);
					intent.putExtra("name", "专题列表");
					startActivity(intent);
					 break;
				case 1:
					intent.setClass(SubjectSubActivity.this,
							ShowDtailOfNewsVideoActiviy.class);
					intent.putExtra("newsbean", newsbean);
					 intent.putExtra("name", "专题列表");
					startActivity(intent);
					break;
				case 2:
					if (newsbean != null) {
						intent.setClass(SubjectSubActivity.this,
								ShowDtailOfNewsTujiActivity.class);
						intent.putExtra("newsbean", newsbean);
						startActivity(intent);
					}
					break;

				default:
					intent.setClass(SubjectSubActivity.this,
							ShowDtailOfNewsVideoActiviy.class);
					intent.putExtra("newsbean", newsbean);
					startActivity(intent);
					break;
				}
			}
		}

	};

	private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Clearing before the request empties the shared adapter list until message 1 swaps in
			// the new page; with no cached page there is no list yet.
			if (list != null) {
				list.clear();
				adapter.notifyDataSetChanged();
			}
			initData();
			// The refresh and load indicators stop right after the request starts, without waiting
			// for its result.
			onLoad();
		}

		@Override
		public void onLoadMore() {
			// The page number is advanced before the request, so the call fetches the next page.
			currpage++;

			new InteractHttpUntils_3(SubjectSubActivity.this,
					newid, currpage, pageSize,
					Configs.NewsStory, 2).execute("");

			onLoad();
		}

	};

	/**
	 * 停止 刷新和加载更多
	 */

	protected void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();

		listView.setRefreshTime("刚刚");

	}

	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code,
			int biaozhi) {

		// Only NewsStory results tagged 1 or 2 post a message; any other combination is dropped,
		// and the method always returns null.
		if (code == Configs.NewsStory && biaozhi == 1) {// 刷新
			templist = mainbean;

			Message msg = new Message();
			// No page at all (offline with none cached) fails the refresh instead of emptying
			// the adapter's list.
			msg.what = mainbean != null ? 1 : 2;
			handler.sendMessage(msg);
		} else if (code == Configs.NewsStory && biaozhi == 2) {// 增加页码
			templist = mainbean;
			Message msg = new Message();
			msg.what = 3;
			handler.sendMessage(msg);
		}
		return null;
	}

	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		return null;
	}
}
