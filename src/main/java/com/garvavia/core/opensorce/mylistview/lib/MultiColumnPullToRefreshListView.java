/*
 * A two-column view that is not a recycling list: fillColumns builds one view per adapter item and
 * puts item i into column i % 2, inside a ScrollView below a refresh header. The data-set observer
 * rebuilds everything on any change. A pull is detected when a downward move passes the touch slop
 * while the ScrollView is at scroll 0. onTouchEvent then updates the hint, and on release past
 * 60dp it calls setRefreshing and onRefresh. The ScrollView's onScrollChanged calls onLoad each
 * time its content bottom comes into view. While mRefreshing is set, touches are ignored until
 * onRefreshComplete.
 */
package com.garvavia.core.opensorce.mylistview.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavia.core.opensorce.mylistview.lib.internal.PLA_AdapterView;
import com.garvavia.tongling.R;

/**
 * 两列的瀑布流列表，可下拉刷新：子项依次交替放进左右两列；内容在顶端时下拉，松手后 onRefresh，滑到底时 onLoad。
 */
public class MultiColumnPullToRefreshListView extends PLA_AdapterView<ListAdapter> {

	/**
	 * onRefresh fires once per release past the threshold. onLoad fires once each time scrolling
	 * reaches the bottom.
	 */
	public interface OnRefreshListener {
		void onRefresh();

		void onLoad();
	}

	private static final int COLUMNS = 2;

	private ListAdapter mAdapter;
	private OnRefreshListener mOnRefreshListener;
	private boolean mRefreshing;

	private View mHeaderContent;
	private View mHeaderProgress;
	private TextView mHeaderHint;
	private ScrollView mScrollView;
	/**
	 * Item i goes into column i % COLUMNS, whatever the heights of the items.
	 */
	private LinearLayout[] mColumns = new LinearLayout[COLUMNS];

	private float mInitialY;
	private boolean mPulling;
	/**
	 * Holds the previous bottom state so onLoad fires only when scrolling enters the bottom, not
	 * on every scroll step while there.
	 */
	private boolean mAtBottom;
	/**
	 * The distance a move must exceed before it counts as a pull.
	 */
	private int mTouchSlop;
	private int mThreshold;

	/**
	 * Both a change and an invalidation rebuild all columns from scratch.
	 */
	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillColumns();
		}

		@Override
		public void onInvalidated() {
			fillColumns();
		}
	};

	public MultiColumnPullToRefreshListView(Context context) {
		this(context, null);
	}

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Vertical orientation puts the header above the scroll view.
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);

		View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progress);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		addView(header);

		mScrollView = new ScrollView(context) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				// The view is at the bottom when scroll offset plus visible height reaches the
				// content height. For example, content 2000, height 800, t 1200 gives 2000, so it
				// is at the bottom.
				boolean atBottom = getChildCount() > 0
						&& t + getHeight() >= getChildAt(0).getHeight();
				if (atBottom && !mAtBottom && mOnRefreshListener != null) {
					mOnRefreshListener.onLoad();
				}
				mAtBottom = atBottom;
			}
		};
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		for (int i = 0; i < COLUMNS; i++) {
			mColumns[i] = new LinearLayout(context);
			mColumns[i].setOrientation(VERTICAL);
			// Width 0 with weight 1 splits the row width equally between the columns.
			row.addView(mColumns[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		mScrollView.addView(row, new ScrollView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 makes the scroll view fill the space left under the header.
		addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered so its changes no longer rebuild this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// This rebuild also runs for a null adapter, which leaves both columns empty.
		fillColumns();
	}

	/** 按 Adapter 重建两列的子项 */
	private void fillColumns() {
		// Every call starts from empty columns. getView gets a null convertView, so no view is
		// reused.
		for (LinearLayout column : mColumns) {
			column.removeAllViews();
		}
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// With 5 items, items 0, 2 and 4 go left and items 1 and 3 go right.
			LinearLayout column = mColumns[i % COLUMNS];
			final View item = mAdapter.getView(i, null, column);
			final int position = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position passed on is the adapter index, not the index within the
					// column.
					performItemClick(item, position, mAdapter.getItemId(position));
				}
			});
			column.addView(item);
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/** 显示正在刷新（不调用 onRefresh） */
	public void setRefreshing() {
		mRefreshing = true;
		mHeaderContent.setVisibility(View.VISIBLE);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText("正在刷新...");
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	/** 刷新完成，收起刷新头 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderContent.setVisibility(View.GONE);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint.setText("下拉刷新");
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, nothing is intercepted, so children get every touch.
		if (mRefreshing) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mInitialY = ev.getY();
			mPulling = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// This is checked again on every move. Once it is true, the rest of the gesture goes
			// to onTouchEvent.
			mPulling = ev.getY() - mInitialY > mTouchSlop && mScrollView.getScrollY() == 0;
		}
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		// dy is measured from the Y stored at DOWN.
		float dy = ev.getY() - mInitialY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the DOWN. Returning true keeps the rest of the gesture
			// here.
			mInitialY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mPulling) {
				mPulling = dy > mTouchSlop && mScrollView.getScrollY() == 0;
			}
			if (mPulling) {
				// The header hides again if the finger returns above its start point.
				mHeaderContent.setVisibility(dy > 0 ? View.VISIBLE : View.GONE);
				mHeaderHint.setText(dy >= mThreshold ? "松开刷新数据" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPulling) {
				mPulling = false;
				// A CANCEL or a short pull goes through onRefreshComplete, which hides the header.
				if (ev.getAction() == MotionEvent.ACTION_UP && dy >= mThreshold) {
					setRefreshing();
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onRefresh();
					}
				} else {
					onRefreshComplete();
				}
			}
			return true;
		}
		// Other actions are not consumed.
		return false;
	}
}
