/*
 * Shows travel entries in a multi-column pull-to-refresh list, fed by one request with code
 * Configs.VACATION. Results come back through vactaion, which stores them and posts a message
 * chosen by the refresh state. The first result builds the adapter and then starts a refresh with
 * a new request. That refresh's result, and each pull-down refresh after it, only completes the
 * refresh and updates the adapter. The inflated view is kept between onCreateView calls and is
 * detached from any old parent before it is returned.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvavia.adapter.VacationAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.VacationBean;
import com.garvavia.core.opensorce.mylistview.lib.MultiColumnPullToRefreshListView;
import com.garvavia.core.opensorce.mylistview.lib.internal.PLA_AdapterView;
import com.garvavia.intface.OnVacationListener;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

public class VacationFragment extends Fragment implements OnVacationListener {
	private Context context;

	public VacationFragment() {
	}

	public VacationFragment(Context context) {
		this.context = context;
	}
	private FragmentManager mManager;
	private MultiColumnPullToRefreshListView mVacationListView;
	private InteractHttpUntils_3 mInteractHttpUntils;

	/**
	 * Latest results; initData resets it to an empty list, and each callback replaces it.
	 */
	private List<VacationBean> bean;

	// 当前所在宽度
	private int width;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mManager = getChildFragmentManager();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获取当前屏幕的宽度
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width in pixels, which is handed to VacationAdapter when it is built.
		width = dm.widthPixels;

		// Inflated only once per fragment instance; later calls reuse the same view.
		if (view == null) {
			view = inflater.inflate(R.layout.vacation_fragment, null);
		}

		// 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		context = getActivity();
		initView();
		initData();
		return view;
	}

	private VacationAdapter mAdapter;

	/**
	 * 初始化数据
	 */
	private void initData() {
		bean = new ArrayList<VacationBean>();
		// bean is reset to an empty list before the request, so the adapter built for the
		// Configs.VACATION message always has a non-null list.
		mInteractHttpUntils = new InteractHttpUntils_3(context, this,
				"105", Configs.VACATION, "1");
		mInteractHttpUntils.execute();

	}

	private View view;

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("旅游");
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		mVacationListView = (MultiColumnPullToRefreshListView) view
				.findViewById(R.id.refresh_multi);
		mVacationListView.setOnRefreshListener(mOnRefreshListener);
	}

	private MultiColumnPullToRefreshListView.OnRefreshListener mOnRefreshListener = new MultiColumnPullToRefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// Marks the list as refreshing, so the callback takes the update path once an adapter
			// exists.
			mVacationListView.setRefreshing();
			mInteractHttpUntils = new InteractHttpUntils_3(context,
					VacationFragment.this, "105", Configs.VACATION, "1");

			mInteractHttpUntils.execute();
		}

		@Override
		public void onLoad() {
		}
	};

	private PLA_AdapterView.OnItemClickListener mVacationItemClickListener = new PLA_AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(PLA_AdapterView<?> parent, View view,
				int position, long id) {
			ShowToast.Showtoasts(getActivity(), position + "");

		}
	};

	private Handler mHandler = new Handler() {

		// dispatchMessage is overridden, so the switch runs after the base dispatch for every
		// message.
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case Configs.VACATION: // 建立数据适配器
				mAdapter = new VacationAdapter(context, bean, width);
				mVacationListView.setAdapter(mAdapter);

				// After the first adapter is set, a refresh begins with a second request, so the
				// initial load makes two requests.
				mVacationListView.setRefreshing();
				mInteractHttpUntils = new InteractHttpUntils_3(context,
						VacationFragment.this, "105", Configs.VACATION, "1");
				mInteractHttpUntils.execute();
				break;
			case 0:
				/**
				 * 下拉刷新完成
				 */
				mVacationListView.onRefreshComplete();
				// mAdapter exists here: until it does, results go to message Configs.VACATION.
				mAdapter.update(bean);
				break;
			}
		};

	};

	/** 实现接口OnVacationListener **/
	@Override
	public void vactaion(List<VacationBean> beans, VacationBean bean,int code) {
		// Only results tagged Configs.VACATION are handled; other codes are ignored.
		switch (code) {
		case Configs.VACATION:
			this.bean = beans;

			// Refresh state chooses the path: while refreshing the result only updates the list,
			// otherwise, or while there is no adapter yet, the adapter is built first.
			if (mVacationListView.isRefreshing() && mAdapter != null) {
				// 下拉刷新完成
				mHandler.sendEmptyMessage(0);

			} else {
				mHandler.sendEmptyMessage(Configs.VACATION);
			}
			break;
		}
	}

}
