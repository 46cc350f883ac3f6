/*
 * Shows child DemendAllBean items as text cells. Tapping a cell opens Demend_RecommActivity with
 * the child's id and name plus a fixed title extra.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavia.bean.DemendAllBean;
import com.garvavia.tongling.Demend_RecommActivity;
import com.garvavia.tongling.R;

import java.util.ArrayList;
import java.util.List;

public class GridItemAdpater extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<DemendAllBean> itemlist;

	public GridItemAdpater(Context c, List<DemendAllBean> list) {
		mContext = c;
		mInflater = LayoutInflater.from(c);
		itemlist = new ArrayList<DemendAllBean>();
		this.itemlist = list;
	}

	@Override
	public int getCount() {
		return itemlist.size();
	}

	@Override
	public Object getItem(int position) {
		return itemlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = mInflater.inflate(R.layout.gridview_item, null);
		} else {
			view = convertView;
		}

		TextView tv_item = (TextView) view.findViewById(R.id.tv_gridview_item);

		if (itemlist != null) {
			// Writes the list size to standard output on every bind.
			System.out.println("itemlist=" + itemlist.size());
			String text = itemlist.get(position).getName().toString().trim();
			tv_item.setText(text);
		}
		// A new listener is set on each bind. Because position is final, a click reads the item at
		// this cell's position from the list at click time.
		tv_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent istent = new Intent(mContext, Demend_RecommActivity.class);
				 
				 istent.putExtra("title", "点播");
				 istent.putExtra("id",itemlist.get(position).getId());
				 istent.putExtra("name",itemlist.get(position).getName());

				 mContext.startActivity(istent);

			}
		});

		return view;
	}

}
