/*
 * Lists schedule entries as rows of start time, name and a state label. Each row is coloured by
 * its type ("vod", "unstart" or "live"), and one selected position is marked in blue. setBean
 * replaces the backing list and setSelected records the highlighted index; neither calls
 * notifyDataSetChanged, so the caller must trigger the redraw. getView reuses rows through a
 * ViewHolder, and resetViewHolder blanks the three texts of a recycled row before it is bound
 * again.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavia.bean.DateDealBillChild;
import com.garvavia.tongling.R;
import com.garvavia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AirListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<DateDealBillChild> listchild = new ArrayList<DateDealBillChild>();

	private String starttime = "", type;
	private String name = "";
	/**
	 * Index of the highlighted row. The starting value of -1 matches no position, so nothing is
	 * highlighted until setSelected is called.
	 */
	private int selection = -1;

	public AirListAdapter(Context context, List<DateDealBillChild> list) {
		this.inflater = LayoutInflater.from(context);
		this.listchild = list;

	}

	/**
	 * The old list object is cleared before it is dropped, so if the caller still holds that list
	 * it is emptied as well.
	 */
	public void setBean(List<DateDealBillChild> list) {
		this.listchild.clear();
		this.listchild = list;

	}

	public void setSelected(int section) {
		this.selection = section;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.livelistitemone,null);
			
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_live_time);
			holder.tv_content=(TextView) convertView.findViewById(R.id.tv_live_content);
			holder.tv_state=(TextView) convertView.findViewById(R.id.tv_live_state);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
			resetViewHolder(holder);
		}
		// These three fields keep the last bound row's values between calls, and the time and name
		// checks below read them outside this block.
		if (listchild != null && listchild.size() > 0) {
			type = listchild.get(position).getType();
			starttime = listchild.get(position).getStartTime().trim();
			name = listchild.get(position).getName().trim();
		}
		if (starttime != null && !"".equals(starttime)) {
			holder.tv_time.setText(StringUtil.strDT2HM(starttime));
		} else {
			holder.tv_time.setText("00:00");
		}

		if (!"".equals(name)) {
			holder.tv_content.setText(name);
			
		} else {
			holder.tv_content.setText("维护中");
		}
		// Only "vod" and "unstart" get a state label here. A "live" row gets its label only in the
		// non-selected branch below, and any other type gets no label in this method.
		if("vod".equals(type)){
			holder.tv_state.setText("回看");
			holder.tv_state.setTextColor(0xff999999);
			holder.tv_content.setTextColor(0xff999999);
			holder.tv_time.setTextColor(0xff999999);
		}else if("unstart".equals(type)){
			holder.tv_state.setText("预约");
			holder.tv_state.setTextColor(0xff000000);
			holder.tv_content.setTextColor(0xff000000);
			holder.tv_time.setTextColor(0xff000000);
		}
		// The selected position overrides the type colours with blue on all three texts. A
		// selected "live" row therefore gets no state label from this method.
		if(position==selection){
			holder.tv_time.setTextColor(0xff3b9ac6);
			holder.tv_content.setTextColor(0xff3b9ac6);
			holder.tv_state.setTextColor(0xff3b9ac6);
		}else {
			if("vod".equals("type")){
				holder.tv_time.setTextColor(0xff999999);
				holder.tv_content.setTextColor(0xff999999);
				holder.tv_state.setTextColor(0xff999999);
			}else if("unstart".equals(type)){
				holder.tv_time.setTextColor(0xff000000);
				holder.tv_content.setTextColor(0xff000000);
				holder.tv_state.setTextColor(0xff000000);
			}else if("live".equals(type)){
				holder.tv_state.setText("正在播放");
				holder.tv_state.setTextColor(0xff3b9ac6);
				holder.tv_content.setTextColor(0xff3b9ac6);
				holder.tv_time.setTextColor(0xff3b9ac6);
			}
		}

		return convertView;
	}

	private class ViewHolder {

		private TextView tv_time, tv_content,tv_state;

	}

	/**
	 * Clears only the texts. Colours from a row's previous position stay until one of the branches
	 * in getView sets new ones.
	 */
	private void resetViewHolder(ViewHolder holder) {
		holder.tv_time.setText(null);
		holder.tv_content.setText(null);
		holder.tv_state.setText(null);
		
	}

}
