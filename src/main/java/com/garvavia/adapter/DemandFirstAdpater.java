/*
 * Binds a list of DemendAllBean items to two row layouts. Position 0 uses tuijian_2 with a network
 * image sized from the screen width, and every other position uses tuijian_1 with a fixed
 * drawable. getView calls getItemViewType first, which both picks the layout and stores the row's
 * bean in the shared bean field that the binding step then reads, so the two calls must run in
 * that order. Rows are recycled per type through two holder classes kept as view tags.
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

import com.garvavia.bean.DemendAllBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.DensityUtil;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级点播
 */
public class DemandFirstAdpater extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The constructor replaces this with its argument, so the adapter works on the caller's own
	 * list object.
	 */
	private List<DemendAllBean> list = new ArrayList<DemendAllBean>();
	/**
	 * Scratch slot written by getItemViewType and read later in getView for the same position; it
	 * holds only the most recently typed row.
	 */
	private DemendAllBean bean;
	private ImageLoader loader;
	public DemandFirstAdpater(Context context, List<DemendAllBean> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		loader = new ImageLoader(context);
	}

	public void setList(List<DemendAllBean> list) {
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties in place, so the list passed to the constructor or setList is emptied too. The
	 * refresh is sent even when nothing was cleared.
	 */
	public void clearList() {
		if(list!=null){
			this.list.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return list.size();
	}
	// 返回当前item的类型
	@Override
	public int getItemViewType(int position) {
		// getView relies on this side effect: the bean for this position is cached here before the
		// type is chosen.
		bean = list.get(position);

		int type;
		// 如果listView的第一项，itemType为TYPE_2，否则为TYPE_1
		if (position == 0) {
			type = TYPE_2;
		} else {
			type = TYPE_1;
		}
		return type;

	}

	/**
	 * These values must stay 0 and 1, below getViewTypeCount's 2, because ListView uses them as
	 * indexes into its recycle bins.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;

	// 返回view中的type类型的个数
	@Override
	public int getViewTypeCount() {

		return 2;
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

		ViewHolder_1 holder_1 = null;
		ViewHolder_2 holder_2 = null;
		int type = getItemViewType(position);
		// ListView only hands back a convertView of the same type, so the tag cast in the else
		// branch matches the holder created here.
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				holder_1 = new ViewHolder_1();
				convertView = inflater.inflate(R.layout.tuijian_1, null);
				holder_1.tv_title_1 = (TextView) convertView.findViewById(R.id.tv_title_1);
				holder_1.tv_time_1 = (TextView) convertView.findViewById(R.id.tv_time_1);
				holder_1.tv_playnum_1 = (TextView) convertView.findViewById(R.id.tv_playnum_1);
				holder_1.tv_num_1 = (TextView) convertView.findViewById(R.id.tv_num_1);
				holder_1.iv_image_1 = (ImageView) convertView.findViewById(R.id.iv_image_1);
				holder_1.iv_comment_1 = (ImageView) convertView.findViewById(R.id.iv_comment_1);
				convertView.setTag(holder_1);
				break;
			case TYPE_2:
				holder_2 = new ViewHolder_2();
				convertView = inflater.inflate(R.layout.tuijian_2, null);
				holder_2.tv_title_2 = (TextView) convertView.findViewById(R.id.tv_title_2);
				holder_2.iv_image_2 = (ImageView) convertView.findViewById(R.id.iv_image_2);
				holder_2.tv_time_2 = (TextView) convertView.findViewById(R.id.tv_time_2);
				holder_2.tv_playnum_2 = (TextView) convertView.findViewById(R.id.tv_playnum_2);
				convertView.setTag(holder_2);
				break;

			}
		} else {
			// Reused rows are blanked first, so text and images from an earlier item are not left
			// in place before the new values are set.
			switch (type) {
			case TYPE_1:
				holder_1 = (ViewHolder_1) convertView.getTag();
				holder_1.tv_title_1.setText(null);
				holder_1.tv_time_1.setText(null);
				holder_1.tv_playnum_1.setText(null);
				holder_1.tv_num_1.setText(null);
				holder_1.iv_image_1.setImageBitmap(null);
				break;
			case TYPE_2:
				holder_2 = (ViewHolder_2) convertView.getTag();
				holder_2.tv_title_2.setText(null);
				holder_2.tv_time_2.setText(null);
				holder_2.tv_playnum_2.setText(null);
				holder_2.iv_image_2.setImageBitmap(null);
				break;

			}

		}
		switch (type) {
		case TYPE_1:
			if (bean != null) {
				holder_1.tv_title_1.setText(bean.getName().trim());
				holder_1.tv_num_1.setVisibility(View.GONE);
				holder_1.iv_image_1.setImageResource(R.drawable.moni_pic);
				holder_1.iv_comment_1.setVisibility(View.GONE);
			}
			break;
		case TYPE_2:
			if (bean != null) {
				holder_2.tv_title_2.setText(bean.getName().trim());
				// Requires at least one entry in getNodepics. The view is resized before the
				// loader receives it.
				loader.DisplayImage(bean.getNodepics().get(0),getImageHW(holder_2.iv_image_2));
			}
			break;

		}

		return convertView;

	}

	private class ViewHolder_1 {
		private TextView tv_title_1;
		private TextView tv_time_1;
		private ImageView iv_comment_1;
		private TextView tv_playnum_1;
		private ImageView iv_image_1;
		private TextView tv_num_1;
	}

	private class ViewHolder_2 {
		private TextView tv_title_2;
		private ImageView iv_image_2;
		private TextView tv_time_2;
		private TextView tv_playnum_2;
	}
	/**
	 * 将ImageView高度设置为屏幕宽度的3/4
	 * @param imageview
	 * @return
	 */
	private ImageView getImageHW(ImageView imageview){
		// Width is the screen width less 20dp, and height is three quarters of that. If 20dp
		// converts to 60px on a 1080px screen, width is 1020 and height is (int)(1020*0.75) = 765.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int px = DensityUtil.dip2px(context, 20);
		int width=dm.widthPixels - px ;
		int height =(int) (width*0.75f);
		ViewGroup.LayoutParams parms = imageview.getLayoutParams();
		parms.height = height;
		parms.width = width;
		imageview.setLayoutParams(parms);
		return imageview;
	}
}
