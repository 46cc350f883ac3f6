/*
 * Binds a list of MainJsonBean news items to four row layouts, chosen per item from its numeric
 * newsAttr field. getView first calls getItemViewType, which picks the layout and also leaves the
 * item in the shared bean field. The binding step then reads bean rather than the list, so the two
 * calls must stay in that order. Rows are recycled through per-type holders stored as the view tag
 * and cleared before rebinding, with images fetched through ImageLoader. Comment icons on two of
 * the layouts open NoCommentActivity with the row's item as an extra.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.MainJsonBean;
import com.garvavia.tongling.NoCommentActivity;
import com.garvavia.tongling.R;
import com.garvavia.utils.DensityUtil;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsAdpater extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with the caller's list object, not a copy. So clearList
	 * empties the caller's list too.
	 */
	private List<MainJsonBean> list = new ArrayList<MainJsonBean>();
	private ImageLoader loader;
	/**
	 * Item last looked up by getItemViewType. getView binds from this field, so it is only valid
	 * right after that call for the same position.
	 */
	private MainJsonBean bean;

	public NewsAdpater(Context context, List<MainJsonBean> list) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.list = list;
		this.loader = new ImageLoader(this.context);
	}

	/**
	 * A null argument is ignored and no refresh is requested.
	 */
	public void setList(List<MainJsonBean> list) {
		if (list != null) {
			this.list = list;
			this.notifyDataSetChanged();
		}

	}

	/**
	 * Empties the list in place and requests a refresh even when the list field is null.
	 */
	public void clearList() {
		if (this.list != null) {
			this.list.clear();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	/**
	 * View type ids must stay within 0 to getViewTypeCount() - 1, here 0..3, because the list view
	 * uses them to pick its recycle pool.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	final int TYPE_3 = 2;
	final int TYPE_4 = 3;

	// Also stores the item at this position in bean for getView
	@Override
	public int getItemViewType(int position) {
		bean = list.get(position);
		// newsAttr arrives as text and is trimmed before parsing, so " 2" gives 2. Non-numeric
		// text throws NumberFormatException here.
		int newsAttr = Integer.valueOf(bean.getNewsAttr().trim());
		// Any value other than 0 to 3, for example 7, keeps this default and is shown with the
		// first layout.
		int viewType = 0;

		if (newsAttr == 0) {
			viewType = TYPE_1;
		} else if (newsAttr == 1) {
			viewType = TYPE_2;
		} else if (newsAttr == 2) {
			viewType = TYPE_3;
		} else if (newsAttr == 3) {
			viewType = TYPE_4;
		}
		return viewType;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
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
		ViewHolder3 holder3 = null;
		ViewHolder4 holder4 = null;
		// Must run before binding, because it sets bean to the item at this position.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				holder1 = new ViewHolder1();
				convertView = this.inflater.inflate(R.layout.tuijian_1, null);
				holder1.tv_title_1 = (TextView) convertView
						.findViewById(R.id.tv_title_1);
				holder1.tv_time_1 = (TextView) convertView
						.findViewById(R.id.tv_time_1);
				holder1.tv_playnum_1 = (TextView) convertView
						.findViewById(R.id.tv_playnum_1);
				holder1.tv_num_1 = (TextView) convertView
						.findViewById(R.id.tv_num_1);
				holder1.iv_image_1 = (ImageView) convertView
						.findViewById(R.id.iv_image_1);
				holder1.iv_comment_1 = (ImageView) convertView
						.findViewById(R.id.iv_comment_1);
				convertView.setTag(holder1);
				break;

			case TYPE_2:
				holder2 = new ViewHolder2();
				convertView = this.inflater.inflate(R.layout.tuijian_2, null);
				holder2.tv_title_2 = (TextView) convertView
						.findViewById(R.id.tv_title_2);
				holder2.iv_image_2 = (ImageView) convertView
						.findViewById(R.id.iv_image_2);
				holder2.tv_time_2 = (TextView) convertView
						.findViewById(R.id.tv_time_2);
				holder2.tv_playnum_2 = (TextView) convertView
						.findViewById(R.id.tv_playnum_2);
				convertView.setTag(holder2);
				break;

			case TYPE_3:
				holder3 = new ViewHolder3();
				convertView = this.inflater.inflate(R.layout.tuijian_3, null);
				holder3.tv_title_3 = (TextView) convertView
						.findViewById(R.id.tv_title_3);
				holder3.tv_time_3 = (TextView) convertView
						.findViewById(R.id.tv_time_3);
				holder3.tv_num_3 = (TextView) convertView
						.findViewById(R.id.tv_num_3);
				holder3.iv_image1_3 = (ImageView) convertView
						.findViewById(R.id.iv_image1_3);
				holder3.iv_image2_3 = (ImageView) convertView
						.findViewById(R.id.iv_image2_3);
				holder3.iv_image3_3 = (ImageView) convertView
						.findViewById(R.id.iv_image3_3);
				holder3.iv_comment_3 = (ImageView) convertView
						.findViewById(R.id.iv_comment_3);
				convertView.setTag(holder3);
				break;

			case TYPE_4:
				holder4 = new ViewHolder4();
				convertView = this.inflater.inflate(R.layout.tuijian_4, null);
				holder4.tv_title_4 = (TextView) convertView
						.findViewById(R.id.tv_title_4);
				holder4.iv_img_4 = (ImageView) convertView
						.findViewById(R.id.iv_img_4);
				convertView.setTag(holder4);
				break;

			}

		} else {
			// A recycled row of the same type reuses its holder. Every field is blanked first so
			// old text and bitmaps don't show while the new image loads.
			switch (type) {
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				holder1.tv_title_1.setText(null);
				holder1.tv_time_1.setText(null);
				holder1.tv_playnum_1.setText(null);
				holder1.tv_num_1.setText(null);
				holder1.iv_image_1.setImageBitmap(null);

				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				holder2.tv_title_2.setText(null);
				holder2.tv_time_2.setText(null);
				holder2.tv_playnum_2.setText(null);
				holder2.iv_image_2.setImageBitmap(null);
				break;
			case TYPE_3:
				holder3 = (ViewHolder3) convertView.getTag();
				holder3.tv_title_3.setText(null);
				holder3.tv_time_3.setText(null);
				holder3.tv_num_3.setText(null);
				holder3.iv_image1_3.setImageBitmap(null);
				holder3.iv_image2_3.setImageBitmap(null);
				holder3.iv_image3_3.setImageBitmap(null);
				break;
			case TYPE_4:
				holder4 = (ViewHolder4) convertView.getTag();
				holder4.tv_title_4.setText(null);
				holder4.iv_img_4.setImageBitmap(null);
				break;
			}
		}
		switch (type) {
		case TYPE_1:
			// The bind step reads bean, not list.get(position), and skips filling the row when
			// bean is null.
			if (bean != null) {

				holder1.tv_title_1.setText(bean.getName().trim());
				holder1.tv_time_1.setText(bean.getPubtime());
				holder1.tv_playnum_1
						.setText(bean.getClickCount() + "");
				holder1.tv_num_1.setText(bean.getCommnetNum() + "");
				// Loading is handed to ImageLoader together with the target view; the path is
				// trimmed first.
				loader.DisplayImage(bean.getNewsPic().trim(),
						holder1.iv_image_1);
				holder1.iv_comment_1
						.setImageResource(R.drawable.comment_icon);
				// Captured in a final local so the click listener keeps this row's item after bean
				// moves on to other positions.
				final MainJsonBean newsBean1 = bean;
				holder1.iv_comment_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								NoCommentActivity.class);
						// Passing the bean as an extra compiles only because MainJsonBean is
						// Serializable or Parcelable.
						intent.putExtra("newsbean", newsBean1);
						context.startActivity(intent);
					}
				});
			}
			break;

		case TYPE_2:
			if (bean != null) {
				holder2.tv_title_2.setText(bean.getName().trim());
				holder2.tv_time_2.setText(bean.getPubtime() + "");
				holder2.tv_playnum_2.setText(bean.getClickCount()
						+ "");

				// The image view is resized to the screen by getImageHW before the load starts.
				loader.DisplayImage(bean.getNewsPic().trim(),
						getImageHW(holder2.iv_image_2));
			}

			break;
		case TYPE_3:
			if (bean != null) {
				holder3.tv_title_3.setText(bean.getName().trim());
				holder3.tv_time_3.setText(bean.getPubtime() + "");
				holder3.tv_num_3.setText(bean.getCommnetNum() + "");
				// This layout reads the first three entries of atbeanlist. The item must carry at
				// least three, or get throws IndexOutOfBoundsException.
				loader.DisplayImage(
						bean.getAtbeanlist().get(0).getPicPath().trim(),
						holder3.iv_image1_3);
				loader.DisplayImage(
						bean.getAtbeanlist().get(1).getPicPath().trim(),
						holder3.iv_image2_3);
				loader.DisplayImage(
						bean.getAtbeanlist().get(2).getPicPath().trim(),
						holder3.iv_image3_3);
				holder3.iv_comment_3
						.setImageResource(R.drawable.comment_icon);
				final MainJsonBean newsBean3 = bean;
				holder3.iv_comment_3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								NoCommentActivity.class);
						intent.putExtra("newsbean", newsBean3);
						context.startActivity(intent);
					}
				});
			}

			break;
		case TYPE_4:
			if (bean != null) {
				holder4.tv_title_4.setText(bean.getName().trim());
				loader.DisplayImage(bean.getNewsPic().trim(),
						holder4.iv_img_4);
			}
			break;
		}


		return convertView;
	}

	/**
	 * Holders cache the child views of each layout so findViewById runs only when a row is first
	 * inflated.
	 */
	private class ViewHolder1 {
		private TextView tv_title_1, tv_time_1, tv_playnum_1, tv_num_1;
		private ImageView iv_image_1, iv_comment_1;
	}

	private class ViewHolder2 {
		private TextView tv_title_2, tv_time_2, tv_playnum_2;
		private ImageView iv_image_2;
	}

	private class ViewHolder3 {
		private TextView tv_title_3, tv_time_3, tv_num_3;
		private ImageView iv_image1_3, iv_image2_3, iv_image3_3, iv_comment_3;
	}

	private class ViewHolder4 {
		private TextView tv_title_4;
		private ImageView iv_img_4;

	}

	/**
	 * Sizes an image to the screen width less a 20 dp margin, with height three quarters of the
	 * width. If the margin converts to 60 px on a 1080 px wide screen, width is 1020 and height is
	 * (int)(1020 * 0.75) = 765. The view must already have layout params, or the assignment below
	 * throws.
	 */
	private ImageView getImageHW(ImageView imageview) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int px = DensityUtil.dip2px(context, 20);

		int width = dm.widthPixels - px;
		int height = (int) (width * 0.75f);
		ViewGroup.LayoutParams parms = imageview.getLayoutParams();
		parms.height = height;
		parms.width = width;
		imageview.setLayoutParams(parms);
		return imageview;
	}

}
