/*
 * Shows the programme schedule for one given date string in the same row layout used for the live
 * list. The highlight and the stored "live" index apply only when that date parses to the same
 * Date as today. getCurDay performs the parsing and the scan; it runs from the constructor and
 * from setList, so the date comparison is refreshed together with the list. Recycled rows are
 * reset to default colours before binding.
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
import java.util.Date;
import java.util.List;

public class LiveJiemudanAdapter extends BaseAdapter {
	private int position = 0;
	private LayoutInflater inflater;
	private String starttime = "";
	private String name = "";
	private String type;
	private String date;
	/**
	 * This stays null when the date string is null or empty. Then it never equals today's date, so
	 * no row is highlighted and position is not updated.
	 */
	private Date scheduleDate = null;
	private Date curentdate = null;

	private List<DateDealBillChild> listchild = new ArrayList<DateDealBillChild>();

	public LiveJiemudanAdapter(Context context,
			List<DateDealBillChild> listchild, String date) {
		inflater = LayoutInflater.from(context);
		this.date = date;
		this.listchild = listchild;
		getCurDay();
	}

	/**
	 * This method does not call notifyDataSetChanged, so the list view reflects the new items only
	 * once it is notified or laid out again.
	 */
	public void setList(List<DateDealBillChild> listchild) {

		// The list is the caller's (often the very list it held before), so it is taken as is.
		this.listchild = listchild;
		getCurDay();
	}

	/**
	 * Returns the index of the last "live" item from a scan on today's schedule, or 0 if no such
	 * scan has found one.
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
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time_live);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.live_tv_tv_info);
			holder.iv_live = (ImageView) convertView.findViewById(R.id.iv_live);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			resetViewHolder(holder);
		}
		if (listchild != null && listchild.size() > 0) {

			type = listchild.get(position).getType();
			starttime = listchild.get(position).getStartTime().trim();
			name = listchild.get(position).getName().trim();
			// An empty start time shows "00:00". Otherwise StringUtil.strDT2HM formats it.
			if (starttime != null && !"".equals(starttime)) {
				holder.tv_time.setText(StringUtil.strDT2HM(starttime));
			} else {
				holder.tv_time.setText("00:00");
			}
			if (!"".equals(name)) {
				holder.tv_name.setText(name);
			} else {
				// A name that is blank after trimming gets a placeholder label.
				holder.tv_name.setText("维护中");
			}

		}

		// the live item is only highlighted when the schedule is for today
		if (curentdate.equals(scheduleDate) && "live".equals(type)) {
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
	 * Restores the colours and icon that the live highlight changes, so a recycled row starts
	 * plain.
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

	/**
	 * Parses the schedule date and today's date, then looks for the last "live" index only if the
	 * two are equal. On any other day position keeps its previous value.
	 */
	private void getCurDay() {

		if (date != null && !"".equals(date)) {
			scheduleDate = StringUtil.getStr2Date(date);
		}
		// Today's date goes through the same string-to-Date parsing as the schedule date.
		// Date.equals compares exact instants, so the two match only when both strings parse to
		// the same value.
		curentdate = StringUtil.getStr2Date(StringUtil.getCurentDateAsString());
		if (curentdate.equals(scheduleDate) && listchild != null
				&& listchild.size() > 0) {
			for (int i = 0; i < listchild.size(); i++) {
				String type = listchild.get(i).getType();
				if ("live".equals(type)) {
					position = i;
				}
			}
		}
	}

}
