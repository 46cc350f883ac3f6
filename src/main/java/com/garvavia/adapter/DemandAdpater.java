/*
 * Backs the on-demand page's items, each showing a name and a picture loaded through Universal
 * Image Loader. The constructor builds display options that show a placeholder drawable while
 * loading, on failure and for an empty address, with memory and disk caching. It also initialises
 * the shared loader with the default configuration. setList swaps in a non-null list and redraws
 * in either case. getView reuses rows through ViewHolder1, kept in the view tag.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @category 点播页面Adapter
 */
@SuppressWarnings("deprecation")
public class DemandAdpater extends BaseAdapter {

	private List<MainJsonBean> list = new ArrayList<MainJsonBean>();
	private Context context;
	private ImageLoader loader;
	private DisplayImageOptions loadersop;
	private LayoutInflater mInflater;

	public DemandAdpater(Context c, List<MainJsonBean> list) {
		this.mInflater = LayoutInflater.from(c);
		// getInstance returns the process-wide loader, so the init call below configures it for
		// every user in the app.
		loader = ImageLoader.getInstance();
		loadersop = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.replace).showImageOnLoading(R.drawable.replace)
				.showImageForEmptyUri(R.drawable.replace).cacheInMemory(true)
				.cacheOnDisc(true).build();
		this.loader.init(ImageLoaderConfiguration.createDefault(c));
		this.context = c;
		this.list = list;
	}

	/**
	 * A null list still triggers a redraw, but of the current data.
	 */
	public void setList(List<MainJsonBean> list) {
		if (list != null) {
			this.list = list;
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
		ViewHolder1 holder1;
		if(convertView == null){
			holder1 = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.demand_item, null);
			holder1.iv_demand = (ImageView) convertView.findViewById(R.id.iv_demand_item);
			holder1.tv_name = (TextView) convertView.findViewById(R.id.tv_demand_name);
			convertView.setTag(holder1);
		}else{
			holder1 = (ViewHolder1) convertView.getTag();
		}
		// getCount is list.size(), so getView is only called with rows present; a null picture
		// path goes to the loader as is, which shows the empty-address image.
		if(list.size() != 0){
			String path = list.get(position).getNewsPic();
			holder1.tv_name.setText(list.get(position).getName());
			// Trimming the path keeps leading or trailing spaces out of the address used for
			// fetching and caching.
			loader.displayImage(path == null ? null : path.trim(), holder1.iv_demand, loadersop);
		}
		return convertView;
	}


	/**
	 * 列表项holder1
	 * 
	 */
	private class ViewHolder1 {
		/** 评论图片、数量、时间 */
		private ImageView iv_comment_1,iv_demand;
		private TextView tv_time_1, tv_num_1;
		private TextView tv_playnum_1;
		private TextView tv_name;
		
	}
}
