/*
 * Binds one row per channel, pairing each channel with the schedule entry at the same index in a
 * second list to show that programme's start time and name. The channel list decides the row
 * count. setList replaces either list only when the new one is non-null, then asks the view to
 * redraw. getView reuses a recycled row or inflates a new one. It fetches the channel picture
 * through the loader from the configured base address plus the picture path.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader;
import com.garvavia.utils.StringUtil;

import java.util.List;

public class AirAdapter extends BaseAdapter {

	private String time="";
	private List<ChannelBean> list;
	private List<DateDealBillChild> playlist;
	private ImageLoader loader;
	private LayoutInflater inflater;

	/**
	 * Keeps both lists by reference, so changes the caller makes to them show up after the next
	 * redraw.
	 */
	public AirAdapter(Context context, List<ChannelBean> mPlayBean,
			List<DateDealBillChild> playlist) {
		this.inflater = LayoutInflater.from(context);
		this.list = mPlayBean;
		this.playlist = playlist;
		loader = new ImageLoader(context);
	}
	
	public List<ChannelBean> getList() {
		return list;
	}

	public void setList(List<ChannelBean> mPlayBeans,List<DateDealBillChild> playlist) {
		if (mPlayBeans != null) {
			this.list = mPlayBeans;
		}
		if(playlist!=null){
			this.playlist=playlist;
		}
		this.notifyDataSetChanged();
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = inflater.inflate(R.layout.air_info_list, null);
		}
		ImageView iv_mark = (ImageView) view.findViewById(R.id.iv_mark);
		TextView tv_info = (TextView) view.findViewById(R.id.tv_air_info);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_air_time);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_air_content);
		// A non-empty schedule is read at the channel's position, so it must be at least as long
		// as the channel list. A null or empty schedule leaves the time untouched and shows the
		// maintenance text.
		if (playlist != null&&playlist.size()>0) {
			time=playlist.get(position).getStartTime();
			// A null or empty start time shows 00:00 and is not passed to StringUtil.strDT2HM for
			// formatting.
			if(time!=null&&!"".equals(time)) {
				tv_time.setText(StringUtil.strDT2HM(time));
			}else{
				tv_time.setText("00:00");
			}
			tv_content.setText(playlist.get(position).getName());
		} else {
			tv_content.setText("维护中");
		}
		tv_info.setText(list.get(position).getName().trim());
		loader.DisplayImage(Configs.addUrl + list.get(position).getChannelPic().trim(),iv_mark );
		return view;
	}

}
