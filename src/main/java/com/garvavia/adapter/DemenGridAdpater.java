/*
 * Fills grid cells of the gridview_list layout with a MainJsonBean's picture, name and publish
 * time, loading the picture by path through ImageLoader_2. Views are recycled but looked up again
 * on each bind, because no holder is kept.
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
import com.garvavia.utils.ImageLoader_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频
 */
public class DemenGridAdpater extends BaseAdapter {
	private LayoutInflater mInflater;
	private ImageLoader_2 mImageLoader;
	private List<MainJsonBean> mainhson = new ArrayList<MainJsonBean>();

	public DemenGridAdpater(Context c, List<MainJsonBean> list) {
		mInflater = LayoutInflater.from(c);
		mImageLoader = new ImageLoader_2(c);
		this.mainhson = list;
	}

	/**
	 * A null list keeps the current data, but a refresh is still sent.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = mInflater.inflate(R.layout.gridview_list, null);
		} else {
			view = convertView;
		}
		ImageView main_item_listview_img = (ImageView) view
				.findViewById(R.id.iv_gridview_list);
		TextView name=(TextView) view.findViewById(R.id.tv_gridview_name);
		TextView tv_time=(TextView) view.findViewById(R.id.tv_time);
		// When the list is empty, getCount returns 0, so this check only guards against the list
		// shrinking between count and bind.
		if (mainhson.size() != 0) {
			// getNewsPic must be non-null because it is trimmed before use. FIT_XY stretches the
			// picture to the cell's bounds without keeping its aspect ratio.
			String path = mainhson.get(position).getNewsPic().trim();
			main_item_listview_img.setScaleType(ImageView.ScaleType.FIT_XY);
			mImageLoader.DisplayImage(path, main_item_listview_img);
			name.setText(mainhson.get(position).getName());
			tv_time.setText(mainhson.get(position).getPubtime());
		}
		return view;
	}

}
