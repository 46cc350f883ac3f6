/*
 * Lists top-level DemendAllBean columns, each row showing a name, a mark image and a collapsible
 * grid of its sub-items. The sub-items come from the map, keyed by the column's id, and are placed
 * in a new GridItemAdpater only when the row's header is tapped. Each tap flips the grid between
 * shown and hidden and swaps the arrow drawable.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavia.bean.DemendAllBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader_2;
import com.garvavia.view.ShowGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 二级点播 适配器
 */
public class DemendAllInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<DemendAllBean> list;
	/**
	 * Maps a column id, as returned by getId, to the children shown in that column's expandable
	 * grid.
	 */
	private Map<String, List<DemendAllBean>> map;
	private ImageLoader_2 imageLoader;
	/**
	 * Holds only the adapter built by the latest tap, whichever row it was for.
	 */
	private GridItemAdpater itemadpater;

	public DemendAllInfoAdapter(Context context, List<DemendAllBean> mPlayBeans,
			Map<String, List<DemendAllBean>> map) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader_2(context);
		list = new ArrayList<DemendAllBean>();
		list = mPlayBeans;
	    this.map=map;
	}

	public List<DemendAllBean> getList() {
		return list;
	}

	/**
	 * Either argument may be null to keep its current value; a refresh is sent in every case.
	 */
	public void setList(List<DemendAllBean> list,
			Map<String, List<DemendAllBean>> map) {
		if (list != null) {
			this.list = list;
		}
		if(map!=null){
		this.map = map;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = inflater.inflate(R.layout.demend_info_list_all, null);

		}
		TextView tv = (TextView) view.findViewById(R.id.tv_tv_info);
		ImageView imageview = (ImageView) view.findViewById(R.id.iv_mark);
		final ImageView iv_click = (ImageView) view.findViewById(R.id.iv_click);
		final LinearLayout click = (LinearLayout) view.findViewById(R.id.ll_item_click);

		tv.setText(list.get(position).getName().trim());
		// Every column needs a non-empty getNodepics list.
		imageLoader.DisplayImage(list.get(position).getNodepics().get(0), imageview);
		final ShowGridView gridView = (ShowGridView) view.findViewById(R.id.gv_items);
		final LinearLayout ll_items=(LinearLayout) view.findViewById(R.id.ll_items);
		// A recycled row may still show another column's items: every bind starts collapsed, as
		// the new listener's toggle does.
		iv_click.setBackgroundResource(R.drawable.demand_down);
		ll_items.setVisibility(View.GONE);

		// 点击展开或收起子栏目
		click.setOnClickListener(new View.OnClickListener() {
			// The toggle state belongs to this listener, and a new listener is set on every bind.
			boolean isclick=true;

			@Override
			public void onClick(View v) {

				// The grid adapter is rebuilt on every tap, collapse taps included, so it always
				// reflects the current map. A column id missing from the map makes map.get return
				// null, and that null is passed to GridItemAdpater.
				if (map != null&&list!=null) {
					itemadpater = new GridItemAdpater(context, map.get(list.get(position).getId()));
					gridView.setAdapter(itemadpater);
					itemadpater.notifyDataSetChanged();
				}
				// The first tap expands because isclick starts true, the second collapses, and so
				// on.
				if(isclick){
					iv_click.setBackgroundResource(R.drawable.demand_up);
					ll_items.setVisibility(View.VISIBLE);
				}else{
					iv_click.setBackgroundResource(R.drawable.demand_down);
					ll_items.setVisibility(View.GONE);
				}		
				isclick = !isclick;
			}
		});
		return view;
	}

}
