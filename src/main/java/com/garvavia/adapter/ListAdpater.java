/*
 * Binds a list of MainJsonBean items to list rows using three view types chosen from each item's
 * trimmed newsAttr code. Codes 0 and 1 share a layout with one image and a type label, and code 2
 * uses a layout with a title and three images. getItemViewType both picks the type and stores the
 * item in the shared bean field, so getView calls it first and then binds from that field.
 * Recycled rows are found through their holder tag and blanked before new text and loader images
 * are set.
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
import com.garvavia.utils.ImageLoader_2;

import java.util.ArrayList;
import java.util.List;

public class ListAdpater extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MainJsonBean> list = new ArrayList<MainJsonBean>();
	private ImageLoader_2 loader;
	/**
	 * These values equal the newsAttr codes they map from and also serve as view-type indexes, so
	 * they must stay between 0 and getViewTypeCount() minus one.
	 */
	final int TYPE_1 = 0;// 图文
	final int TYPE_2 = 1;// 视频
	final int TYPE_3 = 2;// 图集
	private Context context;

	public ListAdpater(Context context, List<MainJsonBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		loader = new ImageLoader_2(context);
		this.context = context;
	}

	/**
	 * A null argument is ignored and the current list is kept. Otherwise the given list is held by
	 * reference, not copied, and the view is refreshed.
	 */
	public void setList(List<MainJsonBean> list) {
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * This clears the held list in place. That list is the object passed to the constructor or to
	 * setList, so the caller's list is emptied too.
	 */
	public void clearList() {
		if (list != null) {
			list.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int getItemViewType(int position) {
		// also remembers the item so getView can bind it
		bean = list.get(position);
		// After trimming, newsAttr must be a decimal integer or Integer.valueOf throws
		// NumberFormatException. For example, " 2" parses to 2 and selects TYPE_3.
		int newsAttr = Integer.valueOf(bean.getNewsAttr().trim());

		if (newsAttr == 0)
			return TYPE_1;
		else if (newsAttr == 1)
			return TYPE_2;
		else if (newsAttr == 2)
			return TYPE_3;
		// Any other number, such as 5, falls back to the text-and-image type and its layout.
		return 0;

	}

	@Override
	public int getViewTypeCount() {
		// This must cover every value getItemViewType returns (0, 1 and 2), because ListView only
		// passes back a convertView that was inflated for the same type.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Written by getItemViewType and read by getView. It is shared across calls, so it only holds
	 * the item from the most recent type lookup.
	 */
	private MainJsonBean bean;

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		// Besides choosing the layout, this call loads bean for this position, and the binding
		// switch below relies on that.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TYPE_1:// 图文
				holder1 = new ViewHolder1();
				convertView = inflater.inflate(R.layout.news_content_list, null);
				holder1.contenttype = (TextView) convertView.findViewById(R.id.contenttype);
				holder1.iv_content_image = (ImageView) convertView.findViewById(R.id.iv_content_image);
				holder1.tv_content_content_list = (TextView) convertView.findViewById(R.id.tv_content_content_list);
				convertView.setTag(holder1);
				break;
			case TYPE_2://视频
				holder2 = new ViewHolder2();
				// The video type inflates the same layout as the text-and-image type but counts as
				// a separate view type. Its rows are therefore recycled only among video rows.
				convertView = inflater.inflate(R.layout.news_content_list, null);
				holder2.contenttype = (TextView) convertView.findViewById(R.id.contenttype);
				holder2.iv_content_image = (ImageView) convertView.findViewById(R.id.iv_content_image);
				holder2.tv_content_content_list = (TextView) convertView.findViewById(R.id.tv_content_content_list);
				convertView.setTag(holder2);
				break;
			case TYPE_3://图集
				holder3 = new ViewHolder3();
				// The photo-set layout has a title and three image slots and no type label.
				convertView = inflater.inflate(R.layout.news_content_list_tuji, null);
				holder3.tv_content_content_list_tuji = (TextView) convertView.findViewById(R.id.tv_content_content_list_tuji);

				holder3.iv_content_image1 = (ImageView) convertView.findViewById(R.id.iv_content_image1);
				holder3.iv_content_image2 = (ImageView) convertView.findViewById(R.id.iv_content_image2);
				holder3.iv_content_image3 = (ImageView) convertView.findViewById(R.id.iv_content_image3);
				convertView.setTag(holder3);
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				// Cleared so a recycled row shows no old image until the loader sets the new one.
				holder1.iv_content_image.setImageBitmap(null);
				holder1.tv_content_content_list.setText(null);
				holder1.contenttype.setText(null);
				
				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				holder2.iv_content_image.setImageBitmap(null);
				holder2.tv_content_content_list.setText(null);
				holder2.contenttype.setText(null);
				break;
			case TYPE_3:
				holder3 = (ViewHolder3) convertView.getTag();
				holder3.tv_content_content_list_tuji.setText(null);
				holder3.iv_content_image1.setImageBitmap(null);
				holder3.iv_content_image2.setImageBitmap(null);
				holder3.iv_content_image3.setImageBitmap(null);
				break;
			}
		}

		switch (type) {
		case TYPE_1:// 图文
			if (bean != null) {

				holder1.tv_content_content_list.setText(bean.getName().trim());
				holder1.contenttype.setText("图文");
				// The picture address is handed to ImageLoader_2, which fills the ImageView that
				// was just blanked.
				loader.DisplayImage(bean.getNewsPic(), holder1.iv_content_image);
			}
			break;
		case TYPE_2:
			if (bean != null) {

				holder2.tv_content_content_list.setText(bean.getName().trim());
				holder2.contenttype.setText("视频");
				loader.DisplayImage(bean.getNewsPic(), holder2.iv_content_image);
			}
			break;
		case TYPE_3:
			if (bean != null) {

				holder3.tv_content_content_list_tuji.setText(bean.getName().trim());
				// A photo set carries at least three pictures, as NewsAdpater also needs.
				loader.DisplayImage(bean.getAtbeanlist().get(0).getPicPath(), holder3.iv_content_image1);
				loader.DisplayImage(bean.getAtbeanlist().get(1).getPicPath(), holder3.iv_content_image2);
				loader.DisplayImage(bean.getAtbeanlist().get(2).getPicPath(), holder3.iv_content_image3);
			}
			break;
		}

		return convertView;
	}

	/**
	 * Each holder keeps the looked-up child views in the row's tag, so findViewById runs only when
	 * a row is first inflated.
	 */
	private class ViewHolder1 {
		private TextView tv_content_content_list;
		private ImageView iv_content_image;
		private TextView contenttype;
	}

	private class ViewHolder2 {
		private TextView tv_content_content_list;
		private ImageView iv_content_image;
		private TextView contenttype;
	}

	/**
	 * The photo-set holder has three image slots, filled from the first three entries of the
	 * item's picture list.
	 */
	private class ViewHolder3 {
		private TextView tv_content_content_list_tuji;
		private ImageView iv_content_image1;
		private ImageView iv_content_image2;
		private ImageView iv_content_image3;
	}

}
