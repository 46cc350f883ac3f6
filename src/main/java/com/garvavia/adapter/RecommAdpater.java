/*
 * Shows MainJsonBean items in a repeating pattern: one large-picture row followed by two
 * text-and-thumbnail rows. The row type depends only on position, not on the item. getItemViewType
 * also stores the item in the shared bean field, which getView then binds, so it must be called
 * first. Recycled rows keep their holder in the view tag and are cleared before new text and
 * images from ImageLoader_2 are set.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavia.bean.MainJsonBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader_2;

import java.util.ArrayList;
import java.util.List;

public class RecommAdpater extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader_2 loader;
	public TextView tv_pic_text, contenttype, tv_content_content_list,
			textview_devide;
	public ImageView bigImage, iv_content_image;
	public LinearLayout linelayout_image_text;
	/**
	 * Holds the caller's list object. setList with null keeps the current list without a refresh.
	 */
	private List<MainJsonBean> list = new ArrayList<MainJsonBean>();
	private MainJsonBean bean;

	public RecommAdpater(Context contexts, List<MainJsonBean> list) {
		context = contexts;
		loader = new ImageLoader_2(context);
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	public void setList(List<MainJsonBean> list) {
		if (list != null) {
			this.list = list;
			this.notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	final int TYPE_1 = 0;
	final int TYPE_2 = 1;

	// Every third item uses the big picture layout; also stores the item in bean for getView
	@Override
	public int getItemViewType(int position) {
		bean = list.get(position);
		int p = 0;
		// For non-negative positions this equals position % 3. Positions 0, 3 and 6 give 0 and
		// become TYPE_1; positions 1, 2, 4 and 5 become TYPE_2.
		p = (position + 3) % 3;

		if (p == 0) {
			p = TYPE_1;
		} else {
			p = TYPE_2;
		}

		return p;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		// Sets bean for the binding switch below.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				holder1 = new ViewHolder1();
				convertView = this.inflater.inflate(
						R.layout.content_listone_pic, null);
				holder1.tv_devide_pic = (TextView) convertView
						.findViewById(R.id.tv_devide_pic);
				holder1.type_bigimage = (ImageView) convertView
						.findViewById(R.id.type_bigimage);
				holder1.tv_pic_text = (TextView) convertView
						.findViewById(R.id.tv_pic_text);
				convertView.setTag(holder1);
				break;

			case TYPE_2:
				holder2 = new ViewHolder2();
				convertView = this.inflater.inflate(
						R.layout.content_listone_text, null);
				holder2.contenttype = (TextView) convertView
						.findViewById(R.id.contenttype);
				holder2.iv_content_image = (ImageView) convertView
						.findViewById(R.id.iv_content_image);
				holder2.tv_item_content = (TextView) convertView
						.findViewById(R.id.tv_item_content);
				holder2.tv_devide_text = (TextView) convertView
						.findViewById(R.id.tv_devide_text);
				convertView.setTag(holder2);
				break;

			}

		} else {
			// Reused rows start with the image and text cleared and the type label and dividers
			// hidden. Only the text-row divider is made visible again below.
			switch (type) {
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				holder1.type_bigimage.setImageBitmap(null);
				holder1.tv_pic_text.setText(null);
				holder1.tv_devide_pic.setVisibility(View.GONE);
				break;

			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				holder2.iv_content_image.setImageBitmap(null);
				holder2.tv_item_content.setText(null);
				holder2.contenttype.setVisibility(View.GONE);
				holder2.tv_devide_text.setVisibility(View.GONE);
				break;
			}
		}
		switch (type) {
		case TYPE_1:
			// Binding has no null check, so getItemViewType must have stored a non-null item with
			// a non-null name and picture path.
			holder1.tv_pic_text.setText(bean.getName().trim());
			loader.DisplayImage(bean.getNewsPic().trim(),
					getImageHW(holder1.type_bigimage));
			break;

		case TYPE_2:
			holder2.tv_item_content.setText(bean.getName().trim());
			loader.DisplayImage(bean.getNewsPic().trim(),
					holder2.iv_content_image);
			// Shows a divider below the second text row of each group. (position + 1) % 3 == 0
			// holds for positions 2, 5 and 8, the rows just before the next big picture.
			if ((position + 1) % 3 == 0) {
				holder2.tv_devide_text.setVisibility(View.VISIBLE);
			}

			break;

		}
		return convertView;
	}

	private class ViewHolder1 {
		private TextView tv_pic_text, tv_devide_pic;
		private ImageView type_bigimage;
	}

	private class ViewHolder2 {
		private TextView tv_item_content, contenttype, tv_devide_text;
		private ImageView iv_content_image;
	}

	/**
	 * Stretches the big picture to the full screen width, with height the width divided by 1.71
	 * and truncated. A 1080 px wide screen gives 1080 by 631.
	 */
	private ImageView getImageHW(ImageView imageview) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int w_screen = dm.widthPixels;
		int h_im_screen = (int) (w_screen / 1.71f);
		ViewGroup.LayoutParams parms = imageview.getLayoutParams();
		parms.height = h_im_screen;
		parms.width = w_screen;
		imageview.setLayoutParams(parms);
		return imageview;
	}
}
