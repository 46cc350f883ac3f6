package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.app.Configs;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader_1;

import java.util.List;

/**
 * 电视列表adapter
 * 
 * 
 */
public class TvListInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<DemendAllBean> list;
	private ImageLoader_1 loader;
	/**
	 * time is never read or written here.
	 */
	private String time = "";

	public TvListInfoAdapter(Context context, List<DemendAllBean> mPlayBeans) {
		inflater = LayoutInflater.from(context);
		this.list = mPlayBeans;
		if (loader == null) {
			loader = new ImageLoader_1(context);
		}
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
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.tv_info_list, null);
		}
		ImageView iv_mark = (ImageView) view.findViewById(R.id.iv_mark);
		TextView tv = (TextView) view.findViewById(R.id.tv_tv_info);
		TextView tv_living_content = (TextView) view
				.findViewById(R.id.tv_living_content);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_living_time);
		// A column carries no time, so its time label stays empty.
		tv_time.setText("");
		// The content line gets the raw name, while the title below gets it trimmed.
		tv_living_content.setText(list.get(position).getName());
		tv.setText(list.get(position).getName().trim());
		iv_mark.setScaleType(ImageView.ScaleType.FIT_XY);
		// Only the first picture is used; an empty picture list makes get(0) throw.
		String imgpath = list.get(position).getNodepics().get(0).trim();
		if (imgpath.contains("http://")) {
			loader.DisplayImage(imgpath, iv_mark);
		} else {
			loader.DisplayImage(Configs.addUrl + imgpath, iv_mark);
		}
		return view;
	}

}
