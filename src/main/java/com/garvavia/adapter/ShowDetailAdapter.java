/*
 * Fills one row per ShowDetailBean with an image loaded through ImageLoader and the show's name,
 * start time, venue, city, price, description and ticket status. Rows are inflated once, with
 * their child views cached in a holder stored as the view tag. Each bind sets the fields again
 * from the list.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.ShowDetailBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 演出详情Adapter
 *
 */
public class ShowDetailAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<ShowDetailBean> list = new ArrayList<ShowDetailBean>();
	private ImageLoader loader;

	/**
	 * Keeps the caller's list, which getCount needs to be non-null.
	 */
	public ShowDetailAdapter(Context context, List<ShowDetailBean> list) {
		this.mInflater = LayoutInflater.from(context);
		loader = new ImageLoader(context);
		this.list = list;
	}

	/**
	 * A null argument keeps the current list but still requests a redraw.
	 */
	public void setList(List<ShowDetailBean> lists) {
		if (lists != null) {
			this.list = lists;
		}
		this.notifyDataSetChanged();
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

		ViewHolder mHolder;
		if (convertView == null) {
			// Inflating against parent without attaching gives the row root the layout params of
			// the list's layout type.
			convertView = mInflater.inflate(R.layout.show_detail_item, parent,
					false);
			mHolder = new ViewHolder();

			mHolder.mIcon = (ImageView) convertView
					.findViewById(R.id.show_detail_icon);
			mHolder.mNameTextView = (TextView) convertView
					.findViewById(R.id.show_detail_name);
			mHolder.mStartTimeTextView = (TextView) convertView
					.findViewById(R.id.show_detail_start_time);
			mHolder.mVenuesTextView = (TextView) convertView
					.findViewById(R.id.show_detail_venues);
			mHolder.mCityTextView = (TextView) convertView
					.findViewById(R.id.show_detail_city);
			mHolder.mPriceTextView = (TextView) convertView
					.findViewById(R.id.show_detail_price);
			mHolder.mStatusTextView = (TextView) convertView
					.findViewById(R.id.show_detail_status);
			mHolder.mDescTextView = (TextView) convertView
					.findViewById(R.id.show_detail_desc);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Each field is set on every call, so a recycled row doesn't keep the previous item's
		// values in these views.
		loader.DisplayImage(list.get(position).getPic(), mHolder.mIcon);
		mHolder.mNameTextView.setText(list.get(position).getName());
		mHolder.mStartTimeTextView.setText(list.get(position).getStartTime());
		mHolder.mVenuesTextView.setText(list.get(position).getVenues());
		mHolder.mCityTextView.setText(list.get(position).getCity());
		mHolder.mPriceTextView.setText(list.get(position).getPrice());
		mHolder.mDescTextView.setText(list.get(position).getDesc());
		// Status codes "0" and "1" map to two fixed texts. Any other code sets nothing here, so
		// the row keeps whatever status text it already held. A null status throws.
		if (list.get(position).getTicketStatus().equals("0")) {
			mHolder.mStatusTextView.setText("售票中");
		} else if (list.get(position).getTicketStatus().equals("1")) {
			mHolder.mStatusTextView.setText("己售完");
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView mIcon;
		TextView mNameTextView;
		TextView mStartTimeTextView;
		TextView mVenuesTextView;
		TextView mCityTextView;
		TextView mPriceTextView;
		TextView mStatusTextView;
		TextView mDescTextView;
	}

}
