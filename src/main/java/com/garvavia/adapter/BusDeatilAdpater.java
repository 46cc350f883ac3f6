/*
 * Lists the departure times of one bus route. Each row shows a ticket price and start time from a
 * BustimeBean, together with the route's start and end stations, which are the same on every row.
 * The times come from the route bean at construction. setList and clearList replace or empty them
 * just as in the route list adapter. getView inflates a fresh row on each call.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavia.bean.BusKeBean;
import com.garvavia.bean.BustimeBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BusDeatilAdpater extends BaseAdapter{
	private List<BustimeBean> list = new ArrayList<BustimeBean>();
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader loader;
	private BusKeBean bean;
	
	public BusDeatilAdpater(Context c,BusKeBean bean){
		this.context = c;
		this.bean = bean;
		inflater = LayoutInflater.from(c);
		// The adapter holds the route's own time list, so clearList also empties the list inside
		// the bean.
		this.list = bean.getList();
		loader = new ImageLoader(c);
	}
	/**
	 * 设置列表数据以及通知Adapter列表数据已改变
	 */
	public void setList(List<BustimeBean> list){
		if(list != null){
			this.list = list;
			this.notifyDataSetChanged();
		}
	}
	public void clearList(){
		if(list!=null){
			list.clear();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public int getViewTypeCount() {
		return 4;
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
		View view = inflater.inflate(R.layout.keyun_detail,null);
		
		TextView piaoprices = (TextView) view.findViewById(R.id.zhongdianss);
		TextView qidianshijian = (TextView) view.findViewById(R.id.qidianshijian);
		TextView qidian = (TextView) view.findViewById(R.id.qidian);
		TextView  zhongdian= (TextView) view.findViewById(R.id.zhongdian);
		
		
		
		// Concatenating with an empty string turns the price into text whatever its type, so
		// setText gets a CharSequence rather than a resource id.
		String price = ""+list.get(position).getPrice();
		piaoprices.setText(price);
		qidianshijian.setText(list.get(position).getTime_start());
		// Both stations come from the route bean, not from the row's time entry.
		qidian.setText(bean.getBus_station_start());//获得起点站	
		zhongdian.setText(bean.getBus_station_end());//获得终点站	
		return view;
	}

	
}
