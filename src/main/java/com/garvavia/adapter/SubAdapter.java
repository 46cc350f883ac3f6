/*
 * Lists MainJsonBean news items in one row layout with a title, publish time, thumbnail and a
 * label for the item's kind. A caller can append further items to the end. Child views are cached
 * in a static holder kept as the row's tag. Each bind sets the title, time and image again, but
 * the label only for the three known kinds.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.bean.MainJsonBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SubAdapter extends BaseAdapter {

	private Context cxt;
	private List<MainJsonBean> list = new ArrayList<MainJsonBean>();
	private ImageLoader loader;

	/**
	 * Keeps the caller's list object, so appendToList adds to the caller's list as well.
	 */
	public SubAdapter(Context cxt, List<MainJsonBean> lists) {
		this.cxt = cxt;
		this.list = lists;
		loader = new ImageLoader(cxt);
	}

	public void setList(List<MainJsonBean> list) {
		if (list != null) {
			this.list = list;
			this.notifyDataSetChanged();
		}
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(cxt, R.layout.wnews_content_list, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_content_content_list);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_content_content_list_time);
			holder.type = (TextView) convertView.findViewById(R.id.contenttype);
			holder.iv = (ImageView) convertView
					.findViewById(R.id.iv_content_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MainJsonBean newsBean = this.list.get(position);
		holder.title.setText(newsBean.getName().trim());
		holder.time.setText(newsBean.getPubtime().trim());
		String path = newsBean.getNewsPic().trim();
		// A path that is empty after trimming shows the local placeholder instead of calling
		// ImageLoader.
		if (TextUtils.isEmpty(path)) {
			holder.iv.setImageResource(R.drawable.replace);
		} else {
			loader.DisplayImage(path, holder.iv);
		}
		// newsAttr is parsed without trimming; 0, 1 and 2 select the labels. Any other number
		// leaves the label unchanged, which on a recycled row is the previous item's label.
		int newsAttr = Integer.valueOf(newsBean.getNewsAttr());
		switch (newsAttr) {
		case MULTI:
			holder.type.setText("图文");
			break;
		case VIDEO:
			holder.type.setText("视频");
			break;
		case ALBUM:
			holder.type.setText("图集");
			break;

		default:
			break;
		}
		return convertView;
	}

	public void appendToList(List<MainJsonBean> lists) {
		if (lists != null) {
			int size = list.size();
			// Inserting at index size appends the new items after the existing ones, then the list
			// view refreshes. A null argument is ignored.
			this.list.addAll(size, lists);
			this.notifyDataSetChanged();
		}
	}

	private static class ViewHolder {
		TextView title;
		TextView time;
		TextView type;
		ImageView iv;
	}

	/**
	 * newsAttr values matched in getView's switch to pick the row's label.
	 */
	private final static int MULTI = 0;
	private final static int VIDEO = 1;
	private final static int ALBUM = 2;
}
