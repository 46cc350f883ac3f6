/*
 * Lists bus routes, each row showing the start and end station of one BusKeBean. setList replaces
 * the list and redraws only when given a non-null list. clearList empties the current list in
 * place and redraws. getView inflates a new row on every call and does not use convertView.
 * getImageHW sizes an image view to the screen width minus 20 dp, with a height of three quarters
 * of that width.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.BusKeBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.DensityUtil;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BusAdpater extends BaseAdapter{
	private List<BusKeBean> list = new ArrayList<BusKeBean>();
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader loader;
	private BusKeBean bean;
	
	/**
	 * The list is kept by reference, so it is shared with the caller.
	 */
	public BusAdpater(Context c,List<BusKeBean> list){
		this.context = c;
		inflater = LayoutInflater.from(c);
		this.list = list;
		loader = new ImageLoader(c);
	}
	/**
	 * 设置列表数据以及通知Adapter列表数据已改变
	 */
	public void setList(List<BusKeBean> list){
		if(list != null){
			this.list = list;
			this.notifyDataSetChanged();
		}
	}
	/**
	 * Clearing acts on the list object itself, so a list shared with the caller is emptied too.
	 */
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
		View view = inflater.inflate(R.layout.keyun_1, null);//布局文件
		TextView qidian = (TextView) view.findViewById(R.id.qidian);//起点
		TextView zhongdian = (TextView) view.findViewById(R.id.zhongdian);//终点
		String startstation = list.get(position).getBus_station_start();//获得起点站	
		String endstation = list.get(position).getBus_station_end();	//获得终点站
		qidian.setText(startstation);
		zhongdian.setText(endstation);
		return view;
	}
	/**
	 * 按屏幕宽度设置图片宽高
	 */
	private ImageView getImageHW(ImageView imageview) {
		// Example: if dip2px gives 60 px for 20 dp on a 1080-pixel-wide screen, the width is 1020
		// and the height is (int)(1020 × 0.75) = 765.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int px = DensityUtil.dip2px(context, 20);
		int width = dm.widthPixels - px;
		int height = (int) (width * 0.75f);

		android.view.ViewGroup.LayoutParams parms = imageview.getLayoutParams();
		parms.height = height;
		parms.width = width;
		imageview.setLayoutParams(parms);
		return imageview;
	}
	
}
