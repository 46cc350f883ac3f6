/*
 * Feeds a list or grid with ContactBean rows, one icon and one name per cell. getView reuses a
 * recycled view when it is given one and inflates contact_item only otherwise. It then sets the
 * name text and passes the picture URL and the icon view to the one ImageLoader that all cells
 * share.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.ContactBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader;

import java.util.List;

/**
 * 号码通的号码类别: 每格一个图标和名称
 */
public class ContactAdapter extends BaseAdapter {
	private Context context;
	private List<ContactBean> list;
	/**
	 * Made once in the constructor and kept for the adapter's whole life, so every cell's image
	 * goes through this same instance.
	 */
	private ImageLoader loader;

	public ContactAdapter(Context context, List<ContactBean> list) {
		this.context = context;
		this.list = list;
		loader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// contactComplete hands on null when nothing could be read
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids follow list order and change whenever the
		// list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already holds its children, so the findViewById lookups below work
		// whether the view was just inflated or reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.contact_item, parent, false);
		}
		ContactBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.contact_name)).setText(bean.getName());
		loader.DisplayImage(bean.getPictureUrl(),
				(ImageView) convertView.findViewById(R.id.contact_icon));
		return convertView;
	}
}
