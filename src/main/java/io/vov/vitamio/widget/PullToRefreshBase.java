package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavia.tongling.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载的容器：顶部和底部各一个提示栏，中间是可滚动的视图。
 * 内容在顶端时下拉、在底端时上拉，拉过一段距离松手即开始刷新/加载，onRefreshComplete 后收起提示栏。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int NONE = 0, START = 1, END = 2;

	protected T mRefreshableView;
	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;
	private OnRefreshListener2<T> mOnRefreshListener;
	private boolean mRefreshing;
	private int mPullDirection = NONE;
	private float mInitialY;
	private int mTouchSlop;
	private int mThreshold;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (50 * getResources().getDisplayMetrics().density);
		mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
		mFooterLayout = new LoadingLayout(context, "上拉加载更多", "松开加载", "正在加载...");
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeaderLayout.view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterLayout.view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/** 建立中间的可滚动视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容是否已在顶端 */
	protected abstract boolean isReadyForPullStart();

	/** 内容是否已在底端 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	/** 顶部/底部提示栏的文字设置 */
	public ILoadingLayout getLoadingLayoutProxy(boolean includeStart,
			boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart) {
			proxy.layouts.add(mHeaderLayout);
		}
		if (includeEnd) {
			proxy.layouts.add(mFooterLayout);
		}
		return proxy;
	}

	/** 刷新或加载完成，收起提示栏 */
	public final void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLayout.hide();
		mFooterLayout.hide();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = ev.getY();
			mPullDirection = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			detectPull(ev.getY() - mInitialY);
			break;
		}
		return mPullDirection != NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = ev.getY();
			mPullDirection = NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mInitialY;
			detectPull(dy);
			if (mPullDirection != NONE) {
				pullingLayout().showPull(Math.abs(dy) >= mThreshold);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullDirection != NONE) {
				LoadingLayout layout = pullingLayout();
				int direction = mPullDirection;
				mPullDirection = NONE;
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& Math.abs(ev.getY() - mInitialY) >= mThreshold) {
					mRefreshing = true;
					layout.showRefreshing();
					if (mOnRefreshListener != null) {
						if (direction == START) {
							mOnRefreshListener.onPullDownToRefresh(this);
						} else {
							mOnRefreshListener.onPullUpToRefresh(this);
						}
					}
				} else {
					layout.hide();
				}
			}
			return true;
		}
		return false;
	}

	/** 拖动超过 touchSlop 时判断是下拉（内容在顶端）还是上拉（内容在底端） */
	private void detectPull(float dy) {
		if (mPullDirection == NONE && Math.abs(dy) > mTouchSlop) {
			if (dy > 0 && isReadyForPullStart()) {
				mPullDirection = START;
			} else if (dy < 0 && isReadyForPullEnd()) {
				mPullDirection = END;
			}
		}
	}

	private LoadingLayout pullingLayout() {
		return mPullDirection == START ? mHeaderLayout : mFooterLayout;
	}

	/** 提示栏：图标、转圈、文字和上次更新时间 */
	private static class LoadingLayout implements ILoadingLayout {
		final View view;
		private final ImageView image;
		private final ProgressBar progress;
		private final TextView text;
		private final TextView subText;
		private CharSequence pullLabel, releaseLabel, refreshingLabel;

		LoadingLayout(Context context, CharSequence pull, CharSequence release,
				CharSequence refreshing) {
			view = LayoutInflater.from(context).inflate(
					R.layout.pull_to_refresh_loading, null);
			image = (ImageView) view.findViewById(R.id.ptr_image);
			progress = (ProgressBar) view.findViewById(R.id.ptr_progress);
			text = (TextView) view.findViewById(R.id.ptr_text);
			subText = (TextView) view.findViewById(R.id.ptr_sub_text);
			pullLabel = pull;
			releaseLabel = release;
			refreshingLabel = refreshing;
			view.setVisibility(View.GONE);
		}

		void showPull(boolean pastThreshold) {
			progress.setVisibility(View.GONE);
			text.setText(pastThreshold ? releaseLabel : pullLabel);
			view.setVisibility(View.VISIBLE);
		}

		void showRefreshing() {
			progress.setVisibility(View.VISIBLE);
			text.setText(refreshingLabel);
			view.setVisibility(View.VISIBLE);
		}

		void hide() {
			view.setVisibility(View.GONE);
		}

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			this.pullLabel = pullLabel;
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			this.refreshingLabel = refreshingLabel;
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			this.releaseLabel = releaseLabel;
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			subText.setText(label);
			subText.setVisibility(label == null ? View.GONE : View.VISIBLE);
		}

		@Override
		public void setTextTypeface(Typeface tf) {
			text.setTypeface(tf);
		}

		@Override
		public void setLoadingDrawable(Drawable imageDrawable) {
			image.setImageDrawable(imageDrawable);
			image.setVisibility(imageDrawable == null ? View.GONE : View.VISIBLE);
		}
	}

	/** 把设置转给所选的提示栏 */
	private static class LoadingLayoutProxy implements ILoadingLayout {
		final List<LoadingLayout> layouts = new ArrayList<LoadingLayout>();

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			for (LoadingLayout l : layouts) {
				l.setPullLabel(pullLabel);
			}
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			for (LoadingLayout l : layouts) {
				l.setRefreshingLabel(refreshingLabel);
			}
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			for (LoadingLayout l : layouts) {
				l.setReleaseLabel(releaseLabel);
			}
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			for (LoadingLayout l : layouts) {
				l.setLastUpdatedLabel(label);
			}
		}

		@Override
		public void setTextTypeface(Typeface tf) {
			for (LoadingLayout l : layouts) {
				l.setTextTypeface(tf);
			}
		}

		@Override
		public void setLoadingDrawable(Drawable imageDrawable) {
			for (LoadingLayout l : layouts) {
				l.setLoadingDrawable(imageDrawable);
			}
		}
	}
}
