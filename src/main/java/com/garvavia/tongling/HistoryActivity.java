/*
 * Lists history entries, which DBOperate1.getDateFromCollect reads from the local database, in the
 * collect layout under the title "历史记录". Tapping an entry opens a detail screen chosen by its
 * newsAttr, passes the bean as "newsbean" and closes this screen.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavia.adapter.TuijianAdpater;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.dbuntls.DBOperate1;
import com.garvavia.utils.ShowToast;

import java.util.List;

public class HistoryActivity extends Activity {

	private TextView ivTitleName;
	private RelativeLayout back;
	private ListView mListView;
	private TuijianAdpater mAdpater;
	private DBOperate1 dbOperate;
	private List<MainJsonBean> mCollectlist;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect);
		// findView must run first, because init sets the adapter on mListView and initView
		// attaches its click listener.
		findView();
		init();
		initView();
	}

	protected void onResume() {
		super.onResume();
	}

	private void findView() {
		ivTitleName = (TextView) findViewById(R.id.ivTitleName);
		back = (RelativeLayout) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HistoryActivity.this.finish();
			}
		});
		mListView = (ListView) findViewById(R.id.lv_collect);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setDividerHeight(0);
		ivTitleName.setText("历史记录");
	}

	private void initView() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// A trimmed newsAttr of 0 or 1 opens the news/video detail and 2 opens the
				// gallery; other values open nothing, and non-numeric text throws
				// NumberFormatException.
				int newsattr = Integer.valueOf(mCollectlist.get(position)
						.getNewsAttr().trim());
				Intent intent = new Intent();
				switch (newsattr) {
				case 0:
				case 1:
					intent.setClass(HistoryActivity.this,
							ShowDtailOfNewsVideoActiviy.class);
					intent.putExtra("newsbean", mCollectlist.get(position));
					startActivity(intent);
					HistoryActivity.this.finish();
					break;
				case 2: // 图集
					MainJsonBean mainJsonBean = mCollectlist
							.get(position);
					if (mainJsonBean != null) {
						intent.setClass(HistoryActivity.this,
								ShowDtailOfNewsTujiActivity.class);
						intent.putExtra("newsbean", mainJsonBean);
						startActivity(intent);
						HistoryActivity.this.finish();
					}
					break;
				}
			}
		});
	}

	/**
	 * An empty result shows a toast and sets no adapter; any exception is only printed, leaving
	 * the list empty.
	 */
	public void init() {
		try {
			dbOperate = new DBOperate1(HistoryActivity.this);
			mCollectlist = dbOperate.getDateFromCollect();
			if (mCollectlist.size() == 0) {
				ShowToast.Showtoasts(HistoryActivity.this, "亲，没有历史记录");
			} else {
				mAdpater = new TuijianAdpater(HistoryActivity.this,
						mCollectlist, 0, 0);
				mListView.setAdapter(mAdpater);
				mAdpater.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// dp转换成像素
	@SuppressWarnings("unused")
	private int dp2px(int dp) {
		// For example, 10 dp at density 2.0 gives 20 px, and the cast truncates any fraction.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics()));
	}
}
