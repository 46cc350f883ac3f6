/*
 * Lists saved favorites from DBOperate in a ListView through TuijianAdpater and lets the user open
 * or delete them. A long press records the row position in the application-wide shanchu list,
 * switches the adapter into its marked mode and shows the delete button. That button deletes each
 * recorded row by id, clears the marks and reloads the list from the database. A tap opens a
 * detail activity chosen by the row's newsAttr and then finishes this screen. onCreate runs
 * findView, init and initView in that order, so the list is loaded before the listeners use it.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvavia.adapter.TuijianAdpater;
import com.garvavia.app.JNApplication;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.dbuntls.DBOperate;
import com.garvavia.utils.ShowToast;

import java.io.Serializable;
import java.util.List;

public class CollectActivity extends Activity {

	private RelativeLayout back;
	private List<MainJsonBean> mCollectlist;
	private List<MainJsonBean> mCollectlist_beifenshan;
	/**
	 * Last long-pressed row position.
	 */
	private int postion_xunzhong;

	private ListView mListView;
	private DBOperate dbOperate;
	private TuijianAdpater mAdpater;
	private JNApplication application;
	private ImageView img_shanchu;

	/**
	 * Handles no message codes; each message only goes through the base dispatch.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect);
		findView();
		init();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// application is set only here, after onCreate; the listeners depend on it.
		application = (JNApplication) getApplication();
	}

	private void findView() {
		back = (RelativeLayout) findViewById(R.id.back);
		img_shanchu = (ImageView) findViewById(R.id.collectshanchushanniu);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CollectActivity.this.finish();
			}

		});

		mListView = (ListView) this.findViewById(R.id.lv_collect);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setDividerHeight(0);
		// 删除按钮
		img_shanchu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int sizes = mCollectlist.size();
				System.out.println("tong" + sizes);
				// Marked positions index the list as it was loaded, which stays unchanged until
				// the reload below. A position long-pressed twice appears twice, and its id is
				// deleted twice.
				for (int i = 0; i < application.getShanchuList().size(); i++) {
		
					dbOperate.deleteCollect(mCollectlist.get(application.getShanchuList()
							.get(i)).getId());

					if (mCollectlist != null) {
						mAdpater.setList(mCollectlist);
					}
					mAdpater.setBiaoshi(0);
					mListView.setAdapter(mAdpater);
					mAdpater.notifyDataSetChanged();
					img_shanchu.setVisibility(View.GONE);
				}
				// Marks are cleared and the list is read again, so the adapter shows only rows
				// still in the database.
				application.getShanchuList().clear();
				mCollectlist.clear();
				mCollectlist = dbOperate.getDateFromCollect();
				mAdpater.setList(mCollectlist);
			
				mListView.setPadding(0, 0, 0, 0);

			}
		});
	}

	private void initView() {
		// 长按
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				postion_xunzhong = position;

				// Positions accumulate across long presses until the delete button clears them.
				application.getShanchuList().add(position);
				mAdpater.setBiaoshi(1);
				mAdpater.setPostionts(position);
				mListView.setAdapter(mAdpater);
				mAdpater.notifyDataSetChanged();
				img_shanchu.setVisibility(View.VISIBLE);
				// Adds 100 px of bottom padding while the delete button is shown; the delete
				// handler resets it to 0.
				mListView.setPadding(0, 0, 0, 100);
				return true;
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// newsAttr is trimmed and then parsed, e.g. " 2" gives 2 and opens
				// ShowDtailOfNewsTujiActivity. Values other than 0, 1 and 2 do nothing, and
				// non-numeric text throws NumberFormatException.
				int newsattr = Integer.valueOf(mCollectlist.get(position)
						.getNewsAttr().trim());
				Intent intent = new Intent();
				switch (newsattr) {
				case 0:
				case 1:
					intent.setClass(CollectActivity.this,
							ShowDtailOfNewsVideoActiviy.class);
					intent.putExtra("newsbean", (Serializable) mCollectlist.get(position));
					startActivity(intent);
					CollectActivity.this.finish();
					break;
				case 2:
					MainJsonBean mainJsonBean = mCollectlist.get(position);
					if (null != mainJsonBean) {
						intent.setClass(CollectActivity.this,
								ShowDtailOfNewsTujiActivity.class);
						intent.putExtra("newsbean", mainJsonBean);
						startActivity(intent);
						CollectActivity.this.finish();
					}
					break;
				}
			}
		});
	}

	public void init() {

		try {
			dbOperate = new DBOperate(this);
			mCollectlist = dbOperate.getDateFromCollect();
			// With no favorites, only a toast is shown and no adapter is created.
			if (mCollectlist.size() == 0) {
			
					ShowToast.Showtoasts(this, "亲，没有收藏啦");
			}else{
				mAdpater = new TuijianAdpater(this, mCollectlist, 0, 0);
				mListView.setAdapter(mAdpater);
				mAdpater.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts dp to pixels with the display density and truncates the result; e.g. 50 dp at
	 * density 1.5 gives 75.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				this.getResources().getDisplayMetrics());
	}

}
