/*
 * Binds a list of channels to rows of the tv_info_list layout, showing each channel's trimmed name
 * and its logo, plus a programme start time and title when a programme list is present. Both lists
 * are read at the same position, so the programme list has to line up with the channel list entry
 * for entry. setList swaps in whichever of the two lists is non-null and then asks the list view
 * to redraw.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader_1;
import com.garvavia.utils.StringUtil;

import java.util.List;

public class TvInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ChannelBean> list;
	private ImageLoader_1 loader;
	private List<DateDealBillChild> playlist;
	private String time = "";

	public TvInfoAdapter(Context context, List<ChannelBean> mPlayBeans) {
		inflater = LayoutInflater.from(context);
		this.list = mPlayBeans;
		// Inside a constructor the field is still null, so each adapter builds its own
		// ImageLoader_1.
		if (loader == null) {
			loader = new ImageLoader_1(context);
		}
	}

	public TvInfoAdapter(Context context, List<ChannelBean> mPlayBeans,
			List<DateDealBillChild> playlist) {
		inflater = LayoutInflater.from(context);
		this.list = mPlayBeans;
		this.playlist = playlist;
		if (loader == null) {
			loader = new ImageLoader_1(context);
		}
	}

	public List<ChannelBean> getList() {
		return list;
	}

	/**
	 * A null argument keeps the current list, so a caller can refresh only the channels or only
	 * the programmes.
	 */
	public void setList(List<ChannelBean> mPlayBeans,
			List<DateDealBillChild> playlist) {
		if (mPlayBeans != null) {
			this.list = mPlayBeans;
		}
		if (playlist != null) {
			this.playlist = playlist;

		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The channel list alone sets the row count; the programme list must hold at least as many
		// entries or getView fails with an IndexOutOfBoundsException.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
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
		// With no programme list, the time and content views are emptied, so a recycled row shows
		// no other channel's programme.
		if (null!=playlist&&playlist.size()>0) {
			time = playlist.get(position).getStartTime();
			tv_time.setText(StringUtil.strDT2HM(time));
			tv_living_content.setText(playlist.get(position).getName());

		} else {
			tv_time.setText("");
			tv_living_content.setText("");
		}

		
		tv.setText(list.get(position).getName().trim());
		iv_mark.setScaleType(ImageView.ScaleType.FIT_XY);
		// The logo address is Configs.addUrl with the trimmed picture path appended, e.g. addUrl +
		// "logo/1.png".
		loader.DisplayImage(Configs.addUrl
				+ list.get(position).getChannelPic().trim(), iv_mark);
		return view;
	}

}
