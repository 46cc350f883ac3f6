package com.garvavia.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.LeftProgramBean;
import com.garvavia.tongling.R;

import java.util.List;

/**
 * 左侧菜单的适配器: 每个菜单项的图标和名称
 */
public class LeftProgramGridView extends BaseAdapter {
	private Context context;
	private List<LeftProgramBean> list;
	private ImageLoader imageLoader;

	public LeftProgramGridView(Context context, List<LeftProgramBean> list) {
		this.context = context;
		this.list = list;
		imageLoader = new ImageLoader(context);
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.left_program_item, parent, false);
		}
		LeftProgramBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.left_program_name)).setText(bean.getName());
		imageLoader.DisplayImage(bean.getMenuPic(),
				(ImageView) convertView.findViewById(R.id.left_program_icon));
		return convertView;
	}
}
