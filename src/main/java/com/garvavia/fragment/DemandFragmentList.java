/*
 * Loads on-demand columns and shows them in a grid, opening the play screen on any tap.
 * onCreateView reuses one inflated view, wires the grid and calls initData_base. Its callback acts
 * only on code Demend2_Code: it stores the received list and posts message 1, and mHandler then
 * builds the adapter and hides the loading bar passed to the constructor.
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
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garvavia.adapter.TvListInfoAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.tongling.DemandPlayActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

public final class DemandFragmentList extends Fragment implements DateDealMainJsonInterFace,DatedealDemenInface{
	private String id;
	private GridView gridView;
	private String getUrl;
	private List<DemendAllBean> list;
	private View view;
	private Context context;
	private LinearLayout bar;
	private TvListInfoAdapter mAdapter;
	private List<String> atrlist;//属性值
	private InteractHttpUntils_3 httpUntils;

	public DemandFragmentList() {
	}

	/**
	 * bar is assigned only here, and case 1 of mHandler hides it, so this constructor must be the
	 * one used.
	 */
	public DemandFragmentList(Context context,String id,LinearLayout bar){
		this.context = context;
		this.id = id;
		this.bar =bar;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ArrayList<DemendAllBean>();//本地数据源

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		if (null == view) {
			view = inflater.inflate(R.layout.demand_grid, null);
		}
		ViewGroup mViewGroup = (ViewGroup) view.getParent();
		if (null != mViewGroup) {
			mViewGroup.removeView(view);
		}
		// A fresh empty attribute list is passed to each request.
		atrlist = new ArrayList<String>();
		findView();//布局加载
		initData_base();//视频数据初始化
		return view;
	}

	private void findView() {
		gridView = (GridView) view.findViewById(R.id.gv_demand);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(itemClickListener);
	}
	public void initData_base() {
		httpUntils = new InteractHttpUntils_3(context, new DatedealDemenInface() {
			@Override
			public void setDateOfDemend(List<DemendAllBean> lists, int code) {
				if(code == Configs.Demend2_Code){
					// The received list replaces the field as is, and initView builds the adapter
					// from whatever reference arrives.
					list = lists;
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				}
				
			}
		},atrlist,Configs.Demend_Code);
		httpUntils.execute("");
		
	}
	/**
	 * 根据所加载的数据填充视图
	 */
	 private void initView(){
		mAdapter = new TvListInfoAdapter(context, list);
		gridView.setAdapter(mAdapter);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				ShowToast.Showtoasts(context, "更新失败");
				break;
			// 如果数据解析成功
			case 1:
				initView();
				// Runs after the adapter is set, so the loading bar disappears only once the grid
				// has data to show.
				bar.setVisibility(View.GONE);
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
			// No extras are added, so every grid item opens the play screen the same way and
			// position is not read.
			Intent intent  = new Intent();
			intent.setClass(context, DemandPlayActivity.class);
			startActivity(intent);
		}
	};
	@Override
	public MainJsonBean setMainJsonBean(List<MainJsonBean> mainbean, int code,
			int biaozhi) {
		return null;
	}
	@Override
	public MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi) {
		return null;
	}
	@Override
	public void setDateOfDemend(List<DemendAllBean> list, int code) {
		if(code == Configs.Demend2_Code){
			if(list != null && list.size() > 0){
				Message message = new Message();
				message.what = 10;
				mHandler.sendMessage(message);
			}
		}
	}

}
