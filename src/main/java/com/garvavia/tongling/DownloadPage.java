/*
 * Shows the video download entries that DownDao returns for state 5, and lets the user start or
 * pause all of them through the DownloadManage singleton. While the page is resumed, the inner
 * adapter is registered as a DownloadManage observer. Each state or progress callback posts
 * notifyDataSetChanged to the UI thread, which redraws every row through getView and refreshView.
 * refreshView reads the live entry by id and sets the bar and percent text by its state. On state
 * 5 it posts a message whose handler removes the entry, shows a toast and broadcasts the remaining
 * count under action.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavia.bean.VedioDownloadInfo;
import com.garvavia.dao.DownDao;
import com.garvavia.manager.DownloadManage;
import com.garvavia.manager.DownloadManage.DownloadObser;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频缓存页面
 * 
 */
public class DownloadPage extends Activity implements OnClickListener {

	private RelativeLayout back;
	private Button allStart;
	private Button allStop;
	private TextView title;
	private TextView back_text;
	private ListView mListView;

	private MyDownAdapter adapter;
	private DownDao dao;
	// 下载的视频列表
	private List<VedioDownloadInfo> downloadInfo;
	/**
	 * These codes match the handler's cases 0, 1 and 2. Case 5 is sent from refreshView when a
	 * download finishes, with the finished entry.
	 */
	private static int ALL_START = 0;
	private static int ALL_STOP = 1;
	private static int NO_MESSION = 2;
	/**
	 * Broadcast action sent by the handler's case 5, with an int extra "data" holding the number
	 * of entries left.
	 */
	public final static String action = "jason.broadcast.action";
	/**
	 * Written by refreshView for each row it draws, so it only holds the state of the most
	 * recently drawn row.
	 */
	private int mState;
	private ImageLoader loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vedio_down);
		downloadInfo = new ArrayList<VedioDownloadInfo>();
		dao = new DownDao(this);
		downloadInfo = dao.getInfosAsState(5);
		loader = new ImageLoader(this);
		initView();
		// initData must run after initView, because it writes to title, back_text and mListView,
		// which initView looks up.
		initData();
	}

	private void initData() {
		back_text.setText("返回");
		title.setText("视频缓存");
		adapter = new MyDownAdapter();
		mListView.setAdapter(adapter);
	}

	private void initView() {
		back = (RelativeLayout) findViewById(R.id.back);
		back_text = (TextView) findViewById(R.id.tv_back);
		title = (TextView) findViewById(R.id.ttv_title);
		mListView = (ListView) findViewById(R.id.lv_down_list);
		back.setOnClickListener(this);
		allStart = (Button) findViewById(R.id.btn_all_start);
		allStop = (Button) findViewById(R.id.btn_all_stop);
		allStart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With an empty list, only the "no download" toast is queued and DownloadManage is
				// not called.
				if (downloadInfo.size() == 0) {
					mHandler.sendEmptyMessage(NO_MESSION);
				} else {
					mHandler.sendEmptyMessage(ALL_START);
					// The toast message is queued on the handler and shows after this click
					// returns, while download receives the whole list at once.
					DownloadManage.getInstance().download(downloadInfo);
				}
			}
		});

		allStop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (downloadInfo.size() == 0) {
					mHandler.sendEmptyMessage(NO_MESSION);
				} else {
					mHandler.sendEmptyMessage(ALL_STOP);
					DownloadManage.getInstance().pause(downloadInfo);
				}
			}
		});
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

	/**
	 * Created as a field initializer on the thread that constructs the activity, so its messages
	 * run on the main thread. The switch runs after the default dispatch in super.
	 */
	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 5:
				// The row may be drawn again before this runs; only the first message removes it.
				if (downloadInfo.remove(msg.obj)) {
					Toast.makeText(DownloadPage.this, "下载完成", Toast.LENGTH_SHORT).show();
					adapter.notifyDataSetChanged();
					Intent intent = new Intent(action);
					// The count is taken after the removal, so with three entries one finished
					// download broadcasts 2.
					intent.putExtra("data", downloadInfo.size());
					sendBroadcast(intent);
				}
				break;
			case 0:
				Toast.makeText(DownloadPage.this, "开始下载", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(DownloadPage.this, "下载暂停", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(DownloadPage.this, "当前没有下载", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	/**
	 * getView stores each new row's bar and text views in the pb and vedioDec fields just before
	 * it calls refreshView. refreshView therefore only draws into the right row when called
	 * straight after getView for the same position.
	 */
	class MyDownAdapter extends BaseAdapter implements DownloadObser {

		/**
		 * Called from onResume; stopObser is called from onPause, so callbacks only arrive while
		 * the page is in the foreground.
		 */
		public void startObser() {
			DownloadManage.getInstance().registDownloadObser(this);
		}

		public void stopObser() {
			DownloadManage.getInstance().unregistDownloadObser(this);
		}

		@Override
		public void onDownloadStateChanged(VedioDownloadInfo info) {
			refreshHolder(info);
		}

		@Override
		public void onDownloadProgressChanged(VedioDownloadInfo info) {
			refreshHolder(info);
		}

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
			ImageView vedioPic;
			TextView vedioTitle;
			TextView downNumber;
			// A new row is inflated on every call and convertView is not reused.
			View view = View.inflate(DownloadPage.this,
					R.layout.cache_list_head, null);
			vedioPic = (ImageView) view.findViewById(R.id.im_cache_head);
			downNumber = (TextView) view.findViewById(R.id.tv_down_number);
			vedioDec = (TextView) view.findViewById(R.id.tv_vedio_dec);
			vedioTitle = (TextView) view.findViewById(R.id.tv_head_title);
			pb = (ProgressBar) view.findViewById(R.id.pb_down_progress);
			// The count text in the row layout is hidden on this page.
			downNumber.setVisibility(View.GONE);
			loader.DisplayImage(downloadInfo.get(position).getNewsPic(),
					vedioPic);
			vedioTitle.setText(downloadInfo.get(position).getName());
			refreshView(position);
			return view;
		}

		private TextView vedioDec;
		private float downloadProgress;
		private ProgressBar pb;

		/**
		 * Takes state and position from DownloadManage's entry with the same id. For example,
		 * position 250 of length 1000 gives downloadProgress 0.25 and the text "25%". With no live
		 * entry, the state is 0 and downloadProgress keeps the last row's value, which case 0 does
		 * not read.
		 */
		public void refreshView(int position) {
			int progress = 0;
			VedioDownloadInfo infor = DownloadManage.getInstance()
					.getDownloadInfo(downloadInfo.get(position).getId());
			if (infor == null) {
				mState = 0;
			} else {
				mState = infor.getDownState();
				progress = (int) infor.getCurrentposition();
				downloadProgress = (float) progress
						/ downloadInfo.get(position).getVediolength();
			}

			// Cases 2 and 3 read infor directly; they are reached only when infor is non-null,
			// because a null infor sets the state to 0. A state outside 0 to 5 leaves the row's
			// bar and text as inflated.
			switch (mState) {
			case 0:
				System.out.println("STATE_NORMAL");
				pb.setMax((int)downloadInfo.get(position).getVediolength());
				pb.setProgress((int)downloadInfo.get(position).getCurrentposition());
				vedioDec.setText("0%");
				break;
			case 1:
				System.out.println("STATE_WAITING");
				pb.setMax((int)downloadInfo.get(position).getVediolength());
				// A waiting row shows a half-full bar but "0%" text. For example, length 1000
				// gives progress 500.
				pb.setProgress((int)downloadInfo.get(position).getVediolength() / 2);
				vedioDec.setText("0%");
				break;
			case 2:
				System.out.println("STATE_DOWANLODING");
				pb.setMax((int)downloadInfo.get(position).getVediolength());
				pb.setProgress((int)infor.getCurrentposition());
				vedioDec.setText((int) (downloadProgress * 100) + "%");
				break;
			case 3:
				pb.setMax((int)downloadInfo.get(position).getVediolength());
				pb.setProgress((int)infor.getCurrentposition());
				vedioDec.setText((int) (downloadProgress * 100) + "%");
				break;
			case 4:
				System.out.println("STATE_ERROR");
				pb.setMax((int)downloadInfo.get(position).getVediolength());
				// Uses the local progress, which is the live position already cast to int.
				pb.setProgress(progress);
				vedioDec.setText((int) (downloadProgress * 100) + "%");
				break;
			case 5:
				// finished: drop it from the list and report the remaining count
				pb.setMax((int)downloadInfo.get(position).getVediolength());
				pb.setProgress((int)downloadInfo.get(position).getVediolength());
				// The list is laying out its rows, so the entry is not removed here: message 5
				// removes it and calls notifyDataSetChanged() so the list lays out again without it.
				mHandler.obtainMessage(5, downloadInfo.get(position)).sendToTarget();
				break;
			}
		}

		/**
		 * The info argument is not used, so every callback redraws all rows. runOnUiThread runs
		 * the notify directly on the main thread, or posts it there from any other thread.
		 */
		private void refreshHolder(VedioDownloadInfo info) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is reloaded before the notify call, so the list view learns of the new count.
		downloadInfo = dao.getInfosAsState(5);
		dao.closeDb();
		// initData sets adapter in onCreate, which runs before the first onResume.
		if (adapter != null) {
			adapter.startObser();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here stops DownloadManage from calling notifyDataSetChanged while the page
		// is not in front. onResume registers again and reloads the list.
		if (adapter != null) {
			adapter.stopObser();
			adapter.notifyDataSetChanged();
		}

	}

}
