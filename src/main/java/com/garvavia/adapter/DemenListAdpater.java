/*
 * Shows MainJsonBean items as demand_item rows with publish time, trimmed name, a fixed type label
 * and a picture fetched by ImageLoader_1. A ViewHolder stored as each row's tag keeps the
 * looked-up views, so recycled rows skip findViewById.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.MainJsonBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader_1;

import java.util.ArrayList;
import java.util.List;

public class DemenListAdpater extends BaseAdapter {
	private LayoutInflater mInflater;
	private ImageLoader_1 mImageLoader;
	/**
	 * The constructor replaces this with its argument, so the adapter reads the caller's list
	 * object directly.
	 */
	private List<MainJsonBean> mainhson = new ArrayList<MainJsonBean>();

	public DemenListAdpater(Context c, List<MainJsonBean> list) {
		mInflater = LayoutInflater.from(c);
		mImageLoader = new ImageLoader_1(c);
		this.mainhson = list;
	}

	/**
	 * A null argument keeps the existing list but still triggers a refresh.
	 */
	public void setList(List<MainJsonBean> list) {
		if (list != null) {
			this.mainhson = list;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mainhson.size();
	}

	@Override
	public Object getItem(int position) {
		return mainhson.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		private TextView contenttype,
				tv_time, tv_content_content_list;
		private ImageView iv_content_image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.demand_item, null);

			holder.contenttype = (TextView) convertView
					.findViewById(R.id.contenttype);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

			holder.iv_content_image = (ImageView) convertView
					.findViewById(R.id.iv_content_image);
			holder.tv_content_content_list = (TextView) convertView
					.findViewById(R.id.tv_content_content_list);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (mainhson != null && mainhson.size() > 0) {
			MainJsonBean bean = mainhson.get(position);
			if (bean != null) {

				// Both the name and the picture path are trimmed, so neither getter may return
				// null for a non-null bean.
				holder.tv_time.setText(bean.getPubtime());
				holder.tv_content_content_list.setText(bean.getName().trim());

					// Every row gets this same literal label, whatever the bean holds.
					holder.contenttype.setText("视频");

				String path = bean.getNewsPic().trim();
				mImageLoader.DisplayImage(path, holder.iv_content_image);
			}
		}

		return convertView;
	}
}
