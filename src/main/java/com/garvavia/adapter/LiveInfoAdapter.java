/*
 * Shows a programme schedule of DateDealBillChild items, one row per item with a formatted start
 * time and a name. On construction and on every setList, the list is scanned and the index of the
 * last item typed "live" is kept for getPositon. That row is drawn highlighted with white text on
 * blue and a different icon. Recycled rows are reset to default colours first, so the highlight
 * does not leak onto other positions.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.DateDealBillChild;
import com.garvavia.tongling.R;
import com.garvavia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveInfoAdapter extends BaseAdapter {
	/**
	 * The index of the last "live" item. It is 0 until a list containing one is scanned. A later
	 * list with no "live" item leaves the old index in place.
	 */
	private int position = 0;
	private LayoutInflater inflater;
	private String starttime = "";
	private String type;
	private String name = "";
	private List<DateDealBillChild> listchild = new ArrayList<DateDealBillChild>();

	public LiveInfoAdapter(Context context, List<DateDealBillChild> listchild) {
		inflater = LayoutInflater.from(context);
		this.listchild = listchild;
		if (listchild != null)
			for (int i = 0; i < listchild.size(); i++) {
				// For example, types [news, live, news, live] leave position at 3, because later
				// matches overwrite earlier ones.
				String type = listchild.get(i).getType();
				if ("live".equals(type)) {
					position = i;
				}
			}
	}

	/**
	 * The list is held by reference, rescanned the same way as in the constructor, and then the
	 * view is refreshed.
	 */
	public void setList(List<DateDealBillChild> listchild) {
		this.listchild = listchild;
		if (listchild != null)
			for (int i = 0; i < listchild.size(); i++) {
				String type = listchild.get(i).getType();
				if ("live".equals(type)) {
					position = i;
				}
			}

		notifyDataSetChanged();
	}

	/**
	 * Returns the index found by the most recent scan.
	 */
	public int getPositon() {
		return position;
	}

	@Override
	public int getCount() {
		return listchild.size();
	}

	@Override
	public Object getItem(int position) {
		return listchild.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.livelistitem, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time_live);
			holder.tv_name = (TextView) convertView.findViewById(R.id.live_tv_tv_info);
			holder.iv_live = (ImageView) convertView.findViewById(R.id.iv_live);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			resetViewHolder(holder);
		}
		if (listchild != null && listchild.size() > 0) {

			// type, starttime and name are fields shared across rows. Each is overwritten for the
			// current row before it is read.
			type = listchild.get(position).getType();
			starttime = listchild.get(position).getStartTime().trim();
			name = listchild.get(position).getName().trim();
			// An empty start time shows a fixed "00:00". Otherwise StringUtil.strDT2HM formats the
			// string.
			if (starttime != null && !"".equals(starttime)) {
				holder.tv_time.setText(StringUtil.strDT2HM(starttime));
			} else {
				holder.tv_time.setText("00:00");
			}
			if (!"".equals(name)) {
				// A name that is empty after trimming shows a placeholder label instead.
				holder.tv_name.setText(name);
			} else {
				holder.tv_name.setText("加载中");
			}

		}

		// The highlight replaces the formatted time with a live label, switches both texts to
		// white on blue, and sets the live icon.
		if ("live".equals(type)) {
			holder.tv_time.setText("正在直播");
			holder.tv_time.setTextColor(android.graphics.Color.WHITE);
			holder.tv_name.setTextColor(android.graphics.Color.WHITE);
			holder.tv_name.setBackgroundColor(0xff3B9AC6);
			holder.tv_time.setBackgroundColor(0xff3B9AC6);
			holder.iv_live.setBackgroundResource(R.drawable.play_dir_living);

		}

		return convertView;
	}

	/**
	 * Undoes the highlight colours and icon on a recycled row. Without this, a row once used for
	 * the live item would keep its blue look at another position. Text is not reset here because
	 * getView sets both texts for every row of a non-empty list.
	 */
	private void resetViewHolder(ViewHolder viewHolder) {
		viewHolder.tv_time.setBackgroundColor(Color.TRANSPARENT);
		viewHolder.tv_time.setTextColor(0xff777777);
		viewHolder.tv_name.setBackgroundColor(Color.WHITE);
		viewHolder.tv_name.setTextColor(0xff999999);
		viewHolder.iv_live.setBackgroundResource(R.drawable.play_dir);
	}

	private class ViewHolder {
		private TextView tv_time;
		private TextView tv_name;
		private ImageView iv_live;
	}

}
