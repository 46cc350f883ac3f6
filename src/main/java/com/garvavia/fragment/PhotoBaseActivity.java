/*
 * Shows photo news entries in a pull-to-refresh list, starting from a cached copy and then
 * replacing it with a network result. onCreate reads the cache into the shared list. onCreateView
 * builds the list view, calls initView to show whatever is held, then initData starts a request.
 * Its callback refills that same list with only the entries whose newsAttr is "2" and posts
 * message 1, so the handler runs initView, which either builds the adapter or refreshes the
 * existing one. An empty result posts message 2, which only hides the loading bar.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.garvavia.adapter.SpecialGridAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.PhotoInterFace;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.Parse;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfNewsTujiActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 美图界面
 */
public class PhotoBaseActivity extends Fragment {
	private View view;
	private XListView listView;
	/**
	 * Replaced in onCreate by the parsed cache, which initView treats as possibly null; after that
	 * the callback clears and refills it in place and reassigns it only when it is still null.
	 */
	private List<MainJsonBean> list = new ArrayList<MainJsonBean>();
	private LinearLayout linelayoutbar;

	private Context context;
	private InteractHttpUntils_3 untils;
	private boolean adpatered = false;
	private SpecialGridAdapter adapter;

	public PhotoBaseActivity() {
	}

	public PhotoBaseActivity(Context context) {
		this.context = context;
	}
	private String getUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取缓存的数据
		initLocalData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.specialtop, container, false);
		context = getActivity();
		// a new view has a list without adapter
		adpatered = false;
		findView();
		initView();
		initData();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("美图");
	}

	private void initLocalData() {
		getUrl = Configs.MeiTu;
		// Runs before any view exists, so the cached entries are already in place for the first
		// initView call.
		list = Parse.getMainJson(Configs.getFilePath(getUrl));
	}

	private void findView() {
		linelayoutbar = (LinearLayout) view.findViewById(R.id.linelayoutbar);
		listView = (XListView) view.findViewById(R.id.lv_photo);
		// 设置是否显示footView
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setFooterDividersEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		listView.setXListViewListener(IXlistener);
		listView.setOnItemClickListener(itemClickListener);

	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// XListView puts its pull-to-refresh header at position 0, so the adapter row is
			// position - 1; tapping the header would give index -1.
			MainJsonBean mainJsonBean = list.get(position - 1);
			if (mainJsonBean != null) {
				Intent intent = new Intent();
				intent.setClass(context, ShowDtailOfNewsTujiActivity.class);
				intent.putExtra("name", "美图");
				intent.putExtra("newsbean", mainJsonBean);
				startActivity(intent);
			}
		}

	};

	private XListView.IXListViewListener IXlistener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// onLoad runs right after the request is started, so the refresh header closes before
			// new data arrives; the list updates later when the handler calls initView.
			initData();
			onLoad();
		}

		@Override
		public void onLoadMore() {
			// Pull-up loading is switched off in findView, so this only resets the indicators.
			onLoad();
		}

	};

	protected void onLoad() {

		// Stops both indicators and stamps the header with the current time in 24-hour form after
		// the date.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(str);
	}

	private void initView() {
		// A null list means nothing was cached, so the loading bar stays shown until setPhoto fills
		// the list.
		if (list != null) {
			if (adpatered) {
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			} else {
				// The adapter is built once per view; later calls hand the same list back to it and
				// refresh it in place.
				adpatered = true;
				adapter = new SpecialGridAdapter(context, list);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
				linelayoutbar.setVisibility(View.GONE);
			}
		} else {
			linelayoutbar.setVisibility(View.VISIBLE);
		}
	}

	private void initData() {
		// Each call builds a new request object with Configs.Photo as its code; the callback
		// ignores any result that carries a different code.
		untils = new InteractHttpUntils_3(context, new PhotoInterFace() {

			@Override
			public void setPhoto(List<MainJsonBean> mainJsonBeans, int code) {
				// 赋值
				if (code == Configs.Photo) {
					if (mainJsonBeans != null && mainJsonBeans.size() > 0) {
						if (list == null) {
							list = new ArrayList<MainJsonBean>();
						}
						if (list != null) {
							// If five entries come back and two carry newsAttr "2", the list ends
							// up holding just those two in their returned order; if none match, it
							// is left empty and message 1 still shows an empty list.
							list.clear();
							for (int i = 0; i < mainJsonBeans.size(); i++) {
								if (mainJsonBeans.get(i).getNewsAttr()
										.equals("2")) {
									list.add(mainJsonBeans.get(i));
								}
							}
							// initView touches views, so the result goes through the handler
							// instead of being applied inside the callback.
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						}
					} else {
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}
				}

			}
		}, "", Configs.Photo);
		untils.execute("");

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initView();
				break;

			case 2:
				// The loading bar is hidden but the list is left unchanged, so any cached entries
				// stay on screen.
				linelayoutbar.setVisibility(View.GONE);
				
				break;
			}
			super.handleMessage(msg);
		}
	};

}
