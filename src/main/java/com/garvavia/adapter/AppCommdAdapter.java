/*
 * Shows recommended apps as rows with a picture, a name and a description, each read from the list
 * at its position. Rows reuse convertView but look up their child views on every bind. Pictures
 * are fetched by the project's ImageLoader from the address stored in each bean. setWH is a
 * separate helper that sets an image view's width and height in pixels and is not part of the
 * binding path.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavia.bean.APPBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader;

import java.util.List;

public class AppCommdAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<APPBean> list;
	private ImageLoader loader;

	public AppCommdAdapter(Context context, List<APPBean> mPlayBean) {
		this.inflater = LayoutInflater.from(context);
		this.list = mPlayBean;
		loader = new ImageLoader(context);
	}

	public List<APPBean> getList() {
		return list;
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
			view = inflater.inflate(R.layout.app_info_list, null);
		}
		ImageView iv_mark = (ImageView) view.findViewById(R.id.iv_mark);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_tv_titlle);
		TextView tv_live1_content = (TextView) view
				.findViewById(R.id.tv_live1_content);
		tv_live1_content.setText(list.get(position).getApply_desc());
		tv_title.setText(list.get(position).getApply_name());
		// FIT_XY stretches the picture to fill the view in both directions, so its aspect ratio is
		// not kept.
		iv_mark.setScaleType(ImageView.ScaleType.FIT_XY);
		loader.DisplayImage(list.get(position).getApply_pic(), iv_mark);
		return view;
	}

	/**
	 * @param context
	 * 			上下文
	 * @param w
	 * 			控件的宽度
	 * @param h
	 * 			控件的高度
	 * @param imageView
	 * 			要控制的控件
	 */
	public void setWH(Context context, int w, int h,ImageView imageView) {

		// 获取imageView的布局参数
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) imageView.getLayoutParams();
		// The values are written into the view's existing parameters, cast as LinearLayout
		// parameters, so the view needs a LinearLayout parent. setLayoutParams then applies them
		// and requests a new layout.
		params.height = h;// 控件的高
		params.width = w;
		imageView.setLayoutParams(params);// 使设置好的布局参数应用到控件
	}

}
