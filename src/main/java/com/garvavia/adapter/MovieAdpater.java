/*
 * Fills each row of a list with one MovieBean's icon, name, rate, content and actor text. The
 * ViewHolder keeps the child views of a recycled row, so lookups happen only once per inflated
 * row. Icons are loaded through ImageLoader from the bean's icon value.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.MovieBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader;

import java.util.List;

public class MovieAdpater extends BaseAdapter {

	private LayoutInflater inflater;

	private String time = "";

	private List<MovieBean> list;

	private Context context;

	private ImageLoader loader;

	/**
	 * The list is stored as given. getCount and getView read it directly, with no copy made.
	 */
	public MovieAdpater(Context context, List<MovieBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		loader = new ImageLoader(context);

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			// Inflating against the parent without attaching it lets the row keep the layout
			// params from its root element.
			convertView = inflater.inflate(R.layout.movice_detail_item, parent,
					false);

			mHolder = new ViewHolder();
			mHolder.mIcon = (ImageView) convertView
					.findViewById(R.id.movie_icon);
			mHolder.mName = (TextView) convertView
					.findViewById(R.id.movie_name);
			mHolder.mContent = (TextView) convertView
					.findViewById(R.id.movie_content);
			mHolder.mRate = (TextView) convertView.findViewById(R.id.movie_rate);
			mHolder.mActor = (TextView) convertView.findViewById(R.id.movie_actor);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Every field is rebound on each call, so a recycled row shows only this position's
		// values.
		loader.DisplayImage(list.get(position).getIcon(), mHolder.mIcon);
		mHolder.mName.setText(list.get(position).getName());
		mHolder.mRate.setText(list.get(position).getRate());
		mHolder.mContent.setText(list.get(position).getContent());
		mHolder.mActor.setText(list.get(position).getActor());
		return convertView;
	}

	/**
	 * Holds the five child views, looked up once when a row is inflated and kept in its tag.
	 */
	private class ViewHolder {
		ImageView mIcon;
		TextView mName, mRate, mContent ,mActor;

	}

}
