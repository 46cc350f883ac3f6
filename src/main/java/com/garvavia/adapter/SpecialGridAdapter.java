/*
 * Binds each MainJsonBean to a grid cell showing its name and a picture loaded through
 * ImageLoader, reusing cells through a holder kept in the view tag.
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
import com.garvavia.utils.ImageLoader;

import java.util.List;

public class SpecialGridAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<MainJsonBean> mlist;
	private ImageLoader mImageLoader;
	/**
	 * Per-row scratch values shared across getView calls and overwritten for each bound position
	 * while the list has items.
	 */
	private String path="",name="";
	public SpecialGridAdapter(Context c,List<MainJsonBean> list){
		this.mlist = list;
		mInflater=LayoutInflater.from(c);
		mImageLoader = new ImageLoader(c);
	}
	
	/**
	 * A null argument keeps the current list but still requests a redraw.
	 */
	public void setList(List<MainJsonBean> list){
		if (list != null) {
			this.mlist = list;
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mlist.size();
		
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through getItem or getItemId, which return null and 0 for every
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.gridview_special_list, null);
			holder.name=(TextView)convertView.findViewById(R.id.tv_gridview_list);
			holder.bgImg=(ImageView)convertView.findViewById(R.id.iv_gridview_list);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		// Values are read from the list only when it is non-null and non-empty; otherwise the
		// previous scratch values are shown.
		if(mlist!=null&&mlist.size()!=0){
			path = mlist.get(position).getNewsPic();
			name = mlist.get(position).getName();
		}
		holder.name.setText(name);
		mImageLoader.DisplayImage(path, holder.bgImg);
		return convertView;
	}
	
	public class ViewHolder{
		public TextView name;
		public ImageView bgImg;
	}

}
