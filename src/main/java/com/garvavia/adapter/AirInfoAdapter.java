/*
 * Shows the programme entries of one schedule as rows with a start time and a name, and highlights
 * entries whose type is "live". The child list is taken once from the schedule bean in the
 * constructor and is not replaced later. getView reuses rows through a ViewHolder kept in the view
 * tag. A recycled row is first put back to the default colours and icon by resetViewHolder, so a
 * live highlight from an earlier position does not carry over. Each row's container also gets a
 * click listener that chooses between starting the RTSP player and showing an invalid-address
 * toast.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.tongling.R;
import com.garvavia.tongling.RtspActivity;
import com.garvavia.utils.ShowToast;
import com.garvavia.utils.StringUtil;

import java.util.List;

public class AirInfoAdapter extends BaseAdapter {
	/**
	 * 当前的上下文对象
	 */
	private Context context;

	/**
	 * 初始化用到的参数
	 * */
	private LayoutInflater inflater;
	private List<DateDealBillChild> listchild;

	private String url;
	/**
	 * These fields are shared by every getView call, so they hold the values of the most recently
	 * bound row rather than per-row state.
	 */
	private String starttime = "", type;
	private String name = "";

	public AirInfoAdapter(Context context, DateDealBillBean dateDealBillBean) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listchild = dateDealBillBean.getChilds();

	}

	@Override
	public int getCount() {
		return listchild.size();
	}

	@Override
	public Object getItem(int position) {
		return listchild.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.livelistitem,
					null);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time_live);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.live_tv_tv_info);
			holder.ll_live=(LinearLayout) convertView.findViewById(R.id.ll_live);
			holder.iv_live=(ImageView) convertView.findViewById(R.id.iv_live);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
			// Only recycled rows need the reset, since a freshly inflated row has not yet been
			// given any highlight styling.
			resetViewHolder(holder);
		}
		if (listchild != null && listchild.size() > 0) {
			type = listchild.get(position).getType();
			starttime = listchild.get(position).getStartTime().trim();
			name = listchild.get(position).getName().trim();
			// An empty start time shows 00:00; otherwise StringUtil.strDT2HM reduces it to hours
			// and minutes.
			if (starttime != null && !"".equals(starttime)) {
				holder.tv_time.setText(StringUtil.strDT2HM(starttime));
			} else {
				holder.tv_time.setText("00:00");
			}

			// An empty name shows the maintenance text instead of a blank row.
			if (!"".equals(name)) {
				holder.tv_name.setText(name);
			} else {
				holder.tv_name.setText("维护中");
			}
		}
		// A live entry replaces the formatted time with the live label and turns both texts white
		// on blue, with the live icon. resetViewHolder reverses exactly these five style changes
		// when the row is reused.
		if("live".equals(type)){
			holder.tv_time.setText("正在直播");
			holder.tv_time.setTextColor(0xffffffff);
			holder.tv_name.setTextColor(0xffffffff);
			holder.tv_name.setBackgroundColor(0xff3b9ac6);
			holder.tv_time.setBackgroundColor(0xff3b9ac6);
			holder.iv_live.setBackgroundResource(R.drawable.play_dir_living);
		}
		// A new listener is attached on every bind, replacing the one left from the row's previous
		// position.
		holder.ll_live.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				url = "";
				if (url != null && !url.equals("")) {
					Intent intent = new Intent(context, RtspActivity.class);
					intent.putExtra("playUrl", url);
					context.startActivity(intent);
				} else {
					ShowToast.Showtoasts(context, "播放地址无效");
				}
				
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views, so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {

		private TextView tv_time, tv_name;
		private LinearLayout ll_live;
		private ImageView iv_live;

	}

	private void resetViewHolder(ViewHolder holder) {
		holder.tv_time.setBackgroundColor(0x00000000);
		holder.tv_time.setTextColor(0xff777777);
		holder.tv_name.setBackgroundColor(0xffffffff);
		holder.tv_name.setTextColor(0xff999999);
		holder.iv_live.setBackgroundResource(R.drawable.play_dir);

	}

}
