/*
 * A ListView that adds a pull-to-refresh header as row 0 and a "load more" footer as the last row,
 * and reports both through IXListViewListener. onTouchEvent compares raw Y between events. While
 * the list is at its top and the finger moves down, half of each movement is added to the header
 * height. On release past about 60dp startRefresh runs; otherwise the header hides. The footer is
 * added on the first setAdapter. A click on it, or a user scroll that comes to rest with the last
 * row visible, calls startLoadMore. mPullRefreshing blocks new pulls and mPullLoading blocks
 * repeat loads until the caller calls stopRefresh or stopLoadMore.
 */
package com.garvavia.core.opensorce.mylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.tongling.R;

/**
 * 下拉刷新、加载更多的 ListView。
 * 第 0 行是刷新头（列表在顶端时下拉，松手后 onRefresh）；最后一行是“查看更多”（点击它，或把列表滑到底时 onLoadMore）。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Each callback fires once per gesture or click. The view then stays in the refreshing or
	 * loading state until stopRefresh or stopLoadMore is called.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListViewListener;

	private View mHeaderView;
	private LinearLayout mHeaderContent;
	private View mHeaderProgress;
	private TextView mHeaderHint;
	private TextView mHeaderTime;

	private View mFooterView;
	private View mFooterContent;
	private View mFooterProgress;
	private TextView mFooterHint;
	/**
	 * Set on the first setAdapter so the footer is added only once. onScrollStateChanged also
	 * checks it before it treats the last row as the footer.
	 */
	private boolean mFooterAdded;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing;
	/**
	 * Defaults to false, so load-more does nothing until setPullLoadEnable(true) is called.
	 */
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	/**
	 * -1 means no previous Y is known. Every action other than DOWN and MOVE resets it to -1.
	 */
	private float mLastY = -1;
	private boolean mPulling;
	/**
	 * Header height in pixels during a pull: half the finger travel, never below 0.
	 */
	private float mPullDistance;
	/**
	 * 60dp in pixels. For example, density 2 gives 120px, so the finger must travel about 240px
	 * down because only half the travel counts.
	 */
	private int mRefreshThreshold;
	/**
	 * Set when the scroll state leaves idle, so that the next idle state can be recognised as the
	 * end of a user scroll.
	 */
	private boolean mUserScrolled;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// The list registers itself as its own scroll listener so onScrollStateChanged can detect
		// the bottom. ListView keeps a single listener, so a later setOnScrollListener call
		// replaces this one.
		super.setOnScrollListener(this);
		mRefreshThreshold = (int) (60 * getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeaderView = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = (LinearLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderProgress = mHeaderView.findViewById(R.id.xlistview_header_progress);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		// Passing false makes the header non-selectable, so it never acts as a clickable item.
		addHeaderView(mHeaderView, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		// Clicks go through startLoadMore, which ignores them when loading is disabled or already
		// in progress.
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// “查看更多”要在最后一行，所以在设置数据时才加上
		if (!mFooterAdded) {
			// Marking the footer first means a second setAdapter call never adds another footer.
			mFooterAdded = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Disabling only hides the header views; it leaves mPullRefreshing as it was.
		if (!enable) {
			hideHeader();
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Clearing the flag means a load that was still in progress no longer blocks the next
			// startLoadMore.
			mPullLoading = false;
			showFooterNormal();
		} else {
			// Only the footer content is hidden. The footer row stays in the list, and
			// startLoadMore returns early while loading is disabled.
			mFooterContent.setVisibility(View.GONE);
		}
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running, so repeated calls are harmless.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			hideHeader();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			showFooterNormal();
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText("最近更新：" + time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void hideHeader() {
		mHeaderContent.setVisibility(View.GONE);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint.setText("下拉刷新");
	}

	/** 下拉中：头的高度跟着手指，超过一段距离提示松开刷新 */
	private void showHeaderPulling() {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// The header content grows with the pull. Its height is reset to WRAP_CONTENT in
		// startRefresh.
		lp.height = (int) mPullDistance;
		mHeaderContent.setLayoutParams(lp);
		mHeaderContent.setVisibility(View.VISIBLE);
		mHeaderProgress.setVisibility(View.GONE);
		// This uses the same threshold comparison as the release check in onTouchEvent, so the
		// hint matches what releasing will do.
		mHeaderHint.setText(mPullDistance >= mRefreshThreshold ? "松开刷新数据" : "下拉刷新");
	}

	private void startRefresh() {
		mPullRefreshing = true;
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// Restores the header's natural height after it was sized to the pull distance.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		mHeaderContent.setLayoutParams(lp);
		mHeaderContent.setVisibility(View.VISIBLE);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText("正在刷新...");
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void showFooterNormal() {
		mFooterContent.setVisibility(View.VISIBLE);
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint.setText("查看更多");
	}

	private void startLoadMore() {
		// Returns early when load-more is disabled or already running, so onLoadMore is not called
		// twice before stopLoadMore.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterHint.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private boolean isAtTop() {
		// The list is at its top when row 0 (the header) is first visible and its top is not above
		// the padding. A list with no children also counts as being at the top.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A MOVE that arrives without a recorded DOWN sets the start point here, so this
			// event's delta is 0.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Once mPulling is set, upward moves also pass this check, so the header shrinks as
			// the finger goes back up. For example, a 30px move changes the height by 15px.
			if (mEnablePullRefresh && !mPullRefreshing && isAtTop()
					&& (deltaY > 0 || mPulling)) {
				// 手指移动的一半作为头的高度
				mPulling = true;
				mPullDistance = Math.max(0, mPullDistance + deltaY / 2);
				showHeaderPulling();
				// Consuming the move keeps the list from scrolling while the header is being
				// pulled.
				return true;
			}
			break;
		default:
			// Covers UP, CANCEL and any other action. Each of them ends a pull and clears the last
			// Y.
			mLastY = -1;
			if (mPulling) {
				// Only an UP at or past the threshold refreshes. A CANCEL always just hides the
				// header.
				boolean refresh = ev.getAction() == MotionEvent.ACTION_UP
						&& mPullDistance >= mRefreshThreshold;
				mPulling = false;
				mPullDistance = 0;
				if (refresh) {
					startRefresh();
				} else {
					hideHeader();
				}
				// 下拉不算点击列表项
				MotionEvent cancel = MotionEvent.obtain(ev);
				// A copy of the event, turned into a CANCEL, is sent to the ListView so that any
				// pressed row is released. The copy is recycled because obtain takes it from a
				// shared pool.
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than idle counts as a user scroll.
		if (scrollState != SCROLL_STATE_IDLE) {
			mUserScrolled = true;
		} else if (mUserScrolled) {
			mUserScrolled = false;
			// 用户把列表滑到了底（最后一行是“查看更多”）
			if (mFooterAdded && getLastVisiblePosition() >= getCount() - 1) {
				// getCount includes the header and the footer. For example, with 10 data rows the
				// count is 12 and the footer sits at position 11.
				startLoadMore();
			}
		}
	}

	/**
	 * Left empty; the interface requires it.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
