/*
 * Shows the details of one coach-station entry: onCreate reads the BusKeBean passed as "newsbean",
 * then findView builds a BusDeatilAdpater from it for the list and sets the title from its start
 * and end stations. init must run before findView, because findView uses keyunbean at once.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.garvavia.adapter.BusDeatilAdpater;
import com.garvavia.bean.BusKeBean;
import com.garvavia.core.opensorce.mylistview.XListView;

/**
 * 客运站列表点击详情
 */
public class ShowDtailOfKeYunActiviy extends Activity {
	
	private XListView mListView;
	private TextView tv_title,tv_back;
	private BusKeBean keyunbean;
	private BusDeatilAdpater adpater;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 0:
				
				
				break;
			}
			
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyun_list);
		init();
		findView();

	}
	/**
	 * 初始化
	 */
	private void init() {
		keyunbean = (BusKeBean) getIntent().getSerializableExtra("newsbean");
	}
	/**
	 * 加载视图
	 */
	private void findView() {
		mListView=(XListView) findViewById(R.id.xListView);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		
		//禁用上拉加载和下拉刷新
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		
		//不显示分割线
		mListView.setFooterDividersEnabled(false);
		//不显示滚动条
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setVerticalScrollBarEnabled(false);
	    
		adpater = new BusDeatilAdpater(ShowDtailOfKeYunActiviy.this, keyunbean);
		 mListView.setAdapter(adpater);
		 
		 // For example, start A and end B give the title "A--B".
		 tv_title.setText(keyunbean.getBus_station_start()+"--"+keyunbean.getBus_station_end());
		    
		   // Tapping the back text ends this activity.
		   tv_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowDtailOfKeYunActiviy.this.finish();
				}
		   });
		
	}

}
