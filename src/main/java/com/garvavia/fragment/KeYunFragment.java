/*
 * Shows a paged list of BusKeBean results for a start and an end place, and opens a detail screen
 * for a tapped row. finView wires the views. A location fix fills the start field with the city
 * and starts a first-page load, and the search button does the same from the typed fields.
 * InteractHttpUntils_3 reports back through busComplete, which stores the results in list or
 * mainjsonlist and posts a code to mHandler, where the views are changed. A first-page result
 * (code 1) builds the adapter and later pages (code 2) append to it, so a first page must arrive
 * before any appended one.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garvavia.adapter.BusAdpater;
import com.garvavia.app.Configs;
import com.garvavia.bean.BusKeBean;
import com.garvavia.core.opensorce.mylistview.XListView;
import com.garvavia.intface.BusKeInface;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDtailOfKeYunActiviy;
import com.garvavia.utils.ShowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 客运
 * 
 */
public final class KeYunFragment extends Fragment implements BusKeInface {
	/**
	 * Page number sent with each request. It starts at 1, only moreData() increases it, and a
	 * first-page request sets it back to 1.
	 */
	private int currpage = 1; // 当前为第一页
	private int pageSize = 20; // 首页每页的条数
	private XListView mListView;
	private BusAdpater mAdapter;
	/**
	 * Rows behind the adapter. A first-page result replaces this reference with the list from
	 * busComplete, message 2 appends the next page to it, and row clicks index into it.
	 */
	private List<BusKeBean> mainjsonlist = new ArrayList<BusKeBean>();
	private View view;
	private String getUrl, newid;

	private LocationClient mLocClient; // 百度的定位

	private EditText zhongdian;

	private EditText bt_qidian;

	private ImageButton sousuoid;

	private ProgressBar bar;

	private Context context;

	private ImageView jiahuimage;

	public KeYunFragment() {
	}

	/**
	 * The context given here is overwritten with getActivity() in onCreateView, so requests and
	 * toasts use the hosting activity.
	 */
	public KeYunFragment(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		view = inflater.inflate(R.layout.keyun_bus, null);
		finView();
		return view;
	}

	/**
	 * 初始化界面
	 * 
	 */
	private void finView() {
		zhongdian = (EditText) view.findViewById(R.id.bt_zhongdian);
		bt_qidian = (EditText) view.findViewById(R.id.bt_qidian);
		jiahuimage = (ImageView) view.findViewById(R.id.jiahuimage);
		/** 点击交换起点和终点 */
		jiahuimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String qidianaddress = bt_qidian.getText().toString();
				String zhongdians = zhongdian.getText().toString();
				// Swaps only when both fields hold text. If either is empty, nothing moves and a
				// long toast asks for input.
				if (!qidianaddress.equals("") && !zhongdians.equals("")) {
					zhongdian.setText(qidianaddress);
					bt_qidian.setText(zhongdians);
				} else {
					Toast.makeText(getActivity(), "起点或者终点为空，请输入!",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		// 定位
		mLocClient = new LocationClient(getActivity());
		// 配置定位参数
		LocationClientOption option = new LocationClientOption();
		// High-accuracy mode with GPS, bd09ll coordinates and address data; address data is
		// requested because the listener drops any fix without a city.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		mLocClient.registerLocationListener(new MyLocationListenner());
		bar = (ProgressBar) view.findViewById(R.id.bar);
		// The bar stays visible until message 0, 1 or 4 hides it; the other messages leave it as
		// it is.
		bar.setVisibility(View.VISIBLE);
		mListView = (XListView) view.findViewById(R.id.xListView);
		mListView.setPullLoadEnable(true);
		mListView.setDividerHeight(0);
		mListView.setPullRefreshEnable(true);
		mListView.setFooterDividersEnabled(true);
		mListView.setVerticalScrollBarEnabled(true);
		// Pull-down calls onRefresh and pull-up calls onLoadMore on listener.
		mListView.setXListViewListener(listener);
		mListView.setOnItemClickListener(itemClickListener);

		sousuoid = (ImageButton) view.findViewById(R.id.sousuoid);
		sousuoid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getDate();
			}
		});
	}

	/**
	 * Search-button load: page 1 with mode 0, so the result replaces the list. The end field is
	 * sent as typed, without trimming.
	 */
	public void getDate() {
		bar.setVisibility(View.VISIBLE);
		// The start is what the start field shows, with the trailing "市" removed, so "铜陵市" is
		// sent as "铜陵".
		currpage = 1;
		new InteractHttpUntils_3(context, this, bt_qidian.getText().toString().replace("市", "")
				.trim(), zhongdian.getText().toString(), currpage
				+ "", Configs.KeYun_Type, 0).execute("");
	}

	/**
	 * Location-driven load, like getDate, but the start is the located city rather than the field,
	 * and the progress bar is not made visible again.
	 */
	private void initData() {
		currpage = 1;
		new InteractHttpUntils_3(context, this, dizhiAddress.replace("市", "")
				.trim(), zhongdian.getText().toString(), currpage
				+ "", Configs.KeYun_Type, 0).execute("");
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("客运");

	}

	@Override
	public void onDestroyView() {
		// Stops the client created in finView; each onCreateView creates and starts a new one.
		mLocClient.stop();
		super.onDestroyView();
	}

	/** 去加载跟多 */
	private void moreData() {
		// The page number rises before the request, so after the first page the next call asks for
		// page 2. It is not lowered again when that page comes back empty or null.
		currpage++;
		new InteractHttpUntils_3(context, this, bt_qidian.getText().toString().replace("市", "")
				.trim(), zhongdian.getText().toString(), currpage + "",
				Configs.KeYun_Type, 1).execute("");
	}

	/******* 加载完成 ****/
	protected void onLoad() {
		// Stops both the header and footer animations and shows the current time in this pattern
		// as the refresh time.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日   HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(str);
	}

	/** 初始化界面 **/
	private void initView() {
		// Builds a new adapter over mainjsonlist on each first-page result, so the previous
		// adapter is dropped.
		if (mainjsonlist != null) {
			mAdapter = new BusAdpater(context, mainjsonlist);
			mListView.setAdapter(mAdapter);
			mListView.setVisibility(View.VISIBLE);
		}
	}

	// 定义一个 handler，负责帮助子线程与主线程进行沟通

	private Handler mHandler = new Handler() {

		// The Handler binds to the looper of the thread that creates the fragment; busComplete and
		// the location listener post here so view changes happen on that thread.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Codes 0 and 1 come from a first-page result, 2, 4 and 5 from a later page, and 10
			// from a location fix.
			case 0:
				bar.setVisibility(View.GONE);
				ShowToast.Showtoasts(context, "更新失败");
				break;
			case 1:
				bar.setVisibility(View.GONE);
				initView();

				break;
			case 2:
				// Size is read before appending so the list scrolls to the first new row: with 20
				// rows and a 20-row page, selection 20 is the first row of the new page. Needs the
				// mAdapter built by message 1.
				int size = mainjsonlist.size();
				mainjsonlist.addAll(list);
				mAdapter.setList(mainjsonlist);
				mAdapter.notifyDataSetChanged();
				mListView.setSelection(size);
				break;
			case 3:
				mainjsonlist.clear();
				mainjsonlist.addAll(list);
				mAdapter.setList(mainjsonlist);
				mAdapter.notifyDataSetChanged();
				mListView.setSelection(0);
				break;
			case 4:
				bar.setVisibility(View.GONE);
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			case 5:
				ShowToast.Showtoasts(context, "没有更多数据");
				break;
			case 6:
				ShowToast.Showtoasts(context, "获取数据失败");
				break;
			case 10:
				// Shows the city with spaces trimmed, while initData sends dizhiAddress without
				// its 市.
				bt_qidian.setText(dizhiAddress.trim());
				initData();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	private String dizhiAddress;
	private List<BusKeBean> list;
	private XListView.IXListViewListener listener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Pull-down only stops the header and stamps the time; it does not reload.
			onLoad();
		}

		@Override
		public void onLoadMore() {
			moreData();
			// Runs right after the request starts, so the footer stops before the page arrives.
			onLoad();
		}
	};

	/**
	 * 点击事件处理
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent istent = new Intent(getActivity(),
					ShowDtailOfKeYunActiviy.class);
			// Row positions are one above mainjsonlist indexes, so position 1 opens item 0.
			istent.putExtra("newsbean",
					mainjsonlist.get(position - 1));
			startActivity(istent);
		}

	};

	// ////////// 百度地图 ///////////////////
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || location.getCity() == null)
				return;

			// Every location fix with a city overwrites the city and posts message 10, which
			// triggers another first-page load.
			dizhiAddress = location.getCity();
			Message message = new Message();
			message.what = 10;
			mHandler.sendMessage(message);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public void busComplete(List<BusKeBean> list, int code, int biaoshi) {

		// KeYun_Type is the request id passed by every call in this class. biaoshi 0 means the
		// result replaces the list, and 1 means it is appended.
		if (code == Configs.KeYun_Type && biaoshi == 0) {
			// An empty or null first page posts 0, which hides the bar and shows a toast, and
			// leaves the shown rows in place.
			if (list != null && list.size() > 0) {
				mainjsonlist = list;
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 0;
				mHandler.sendMessage(msg);
			}
		} else if (code == Configs.KeYun_Type && biaoshi == 1) {
			// For a later page, null posts 5 and an empty list posts 4; only a non-empty page is
			// kept in list for message 2 to append.
			if (list != null) {
				if (list.size() > 0) {
					this.list = list;
					Message msg = new Message();
					msg.what = 2;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 4;
					mHandler.sendMessage(msg);
				}
			} else {
				Message msg = new Message();
				msg.what = 5;
				mHandler.sendMessage(msg);
			}
		}
	}
}
