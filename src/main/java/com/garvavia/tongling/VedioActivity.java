/*
 * Lists cached videos read from DownDao, with a header row that shows a count and a progress bar.
 * onCreate loads the list with fulfillFile(5) and the count with the size of getInfosAsState(5),
 * closes the DAO, registers a receiver and builds the views. The receiver listens for
 * "jason.broadcast.action" and updates the header from the broadcast's "data" integer. Tapping the
 * header opens DownloadPage, and tapping a row opens ShowVedioActivity with that row's
 * VedioDownloadInfo. onResume reloads the data and re-registers the receiver, and onPause
 * unregisters it.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavia.bean.VedioDownloadInfo;
import com.garvavia.dao.DownDao;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 视频缓存页面
 * 
 */
public class VedioActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private RelativeLayout back;
	private TextView back_text;
	private TextView title;
	private ListView mListView;
	private MyListAdapter adapter;
	private ImageView headPic;
	private DownDao mDownDao;
	private List<VedioDownloadInfo> downloadInfo; // 下载的页面的数据
	private int count;   //下载的页面的数目
	private ProgressBar pb_down_progress;
	private TextView tv_down_number;
	BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {  //广播为了动态更新页面的数据
		@Override
		public void onReceive(Context context, Intent intent) {  
			// Example: with count 5 and data 2, the header shows "2" and the bar sits at 3 of 5.
			tv_down_number.setText(intent.getExtras().getInt("data")+"");
			pb_down_progress.setMax(count);
		   pb_down_progress.setProgress(count-intent.getExtras().getInt("data"));
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vedio_cache);
		mDownDao = new DownDao(this);
		downloadInfo = new ArrayList<VedioDownloadInfo>();
		// Replaces the empty list created on the line above; the DAO is closed once both reads are
		// done.
		downloadInfo =  mDownDao.fulfillFile(5);	
		count = mDownDao.getInfosAsState(5).size();
		mDownDao.closeDb();
		  IntentFilter filter=new IntentFilter("jason.broadcast.action");
          registerReceiver(broadcastReceiver,filter);

		initView();
		initData();

	}

	private void initData() {
		back_text.setText("返回");
		title.setText("离线视频");
		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		addHead();
		adapter = new MyListAdapter();
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}

	private void addHead() {
		View view = View.inflate(this, R.layout.cache_list_head, null);
		headPic = (ImageView) view.findViewById(R.id.im_cache_head);
		tv_down_number =  (TextView) view.findViewById(R.id.tv_down_number);
		pb_down_progress =  (ProgressBar) view.findViewById(R.id.pb_down_progress);
		tv_down_number.setText(count+"");
		headPic.setImageResource(R.drawable.cache_downloading_home);
		mListView.addHeaderView(view);
	}

	private void initView() {
		back = (RelativeLayout) findViewById(R.id.back);
		back_text = (TextView) findViewById(R.id.tv_back);
		title = (TextView) findViewById(R.id.ttv_title);
		mListView = (ListView) findViewById(R.id.lv_vedio_cache_list);
		back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Position 0 is the header row, so data rows are shifted by one: position 3 maps to
		// downloadInfo.get(2).
		if (position == 0) {
			intent.setClass(this, DownloadPage.class);
			startActivity(intent);
		} else {
			intent.setClass(this, ShowVedioActivity.class);
			System.out.println(position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("vedioInfo", downloadInfo.get(position-1));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Reads the downloadInfo field on each call, so when onResume reassigns it and calls
	 * notifyDataSetChanged the new list is shown. Each row inflates a fresh copy of the header
	 * layout with the progress bar, description and number hidden.
	 */
	class MyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return downloadInfo.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = View.inflate(VedioActivity.this,
					R.layout.cache_list_head, null);

			ImageView itemPic = (ImageView) view
					.findViewById(R.id.im_cache_head);
			TextView itemNum = (TextView) view.findViewById(R.id.tv_down_number);
			TextView itemTitle = (TextView) view.findViewById(R.id.tv_head_title);
			TextView itemVedioDec = (TextView) view.findViewById(R.id.tv_vedio_dec);
			ProgressBar itemPb = (ProgressBar) view.findViewById(R.id.pb_down_progress);

			itemPb.setVisibility(View.GONE);
			itemVedioDec.setVisibility(View.GONE);
			itemNum.setVisibility(View.GONE);
			new ImageLoader(VedioActivity.this).DisplayImage(downloadInfo.get(position).getNewsPic(), itemPic);
			itemTitle.setText(downloadInfo.get(position).getName());

			return view;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		//回到页面的时候刷新可能下载状态发生变化
		downloadInfo =  mDownDao.fulfillFile(5);	
		count = mDownDao.getInfosAsState(5).size();
		mDownDao.closeDb();
		tv_down_number.setText(count+"");
		adapter.notifyDataSetChanged();
		// This registration is paired with the unregisterReceiver call in onPause.
		IntentFilter filter = new IntentFilter("jason.broadcast.action");
		registerReceiver(broadcastReceiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		 unregisterReceiver(broadcastReceiver);  //注销广播
	}

}
