package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.garvavia.tongling.R;

/**
 * 可下拉刷新、上拉加载的 GridView；布局里的 GridView 属性（如 numColumns）交给里面的 GridView。
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gv = new GridView(context, attrs);
		gv.setId(R.id.ptr_gridview);
		gv.setVisibility(View.VISIBLE);
		return gv;
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		GridView gv = mRefreshableView;
		if (gv.getAdapter() == null || gv.getAdapter().isEmpty()) {
			return true;
		}
		View first = gv.getChildAt(0);
		return gv.getFirstVisiblePosition() == 0
				&& (first == null || first.getTop() >= gv.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		GridView gv = mRefreshableView;
		if (gv.getAdapter() == null || gv.getAdapter().isEmpty()) {
			return true;
		}
		int last = gv.getAdapter().getCount() - 1;
		if (gv.getLastVisiblePosition() < last) {
			return false;
		}
		View lastChild = gv.getChildAt(gv.getLastVisiblePosition()
				- gv.getFirstVisiblePosition());
		return lastChild == null
				|| lastChild.getBottom() <= gv.getHeight() - gv.getPaddingBottom();
	}
}
