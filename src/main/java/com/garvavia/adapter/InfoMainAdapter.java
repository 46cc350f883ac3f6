/*
 * Lists SubjectBean entries as winfo_main_item rows with title, subtitle and an image loaded by
 * path. Tapping a row opens SubjectSubActivity with the bean's id, title and image path. The name
 * extra is chosen from the tag given at construction.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavia.bean.SubjectBean;
import com.garvavia.tongling.R;
import com.garvavia.tongling.SubjectSubActivity;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InfoMainAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context cxt;
	private List<SubjectBean> list = new ArrayList<SubjectBean>();
	private ImageLoader loader;
	/**
	 * Compared with "zhuanti" on each tap, so it must be non-null.
	 */
	private String tag;

	public InfoMainAdapter(Context context, List<SubjectBean> list, String tag) {
		cxt = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		loader = new ImageLoader(context);
		this.tag = tag;

	}

	/**
	 * A null argument is ignored and no refresh is sent.
	 */
	public void setList(List<SubjectBean> list) {
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * Adds to the current list object in place, so the list passed to the constructor or setList
	 * grows too. New items follow the existing ones in order.
	 */
	public void appendToList(List<SubjectBean> lists) {
		if (lists != null) {
			list.addAll(lists);
			notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.winfo_main_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.info_main_item_title);
			holder.desc = (TextView) convertView.findViewById(R.id.info_main_item_desc);
			holder.img = (ImageView) convertView.findViewById(R.id.info_main_item_img);
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The bean is final so the click listener, replaced on each bind, captures this row's item
		// instead of reading the list later.
		final SubjectBean bean = list.get(position);
		holder.title.setText(bean.getTitle());
		holder.desc.setText(bean.getSubtitle());

		String path = bean.getImgPath();
		loader.DisplayImage(path, holder.img);
		holder.rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the tag "zhuanti" selects the name "专题"; any other tag sends "公益". The
				// other extras are the same in both branches.
				if (tag.equals("zhuanti")) {
					Intent intent = new Intent(cxt, SubjectSubActivity.class);
					intent.putExtra("id", bean.getId());
					intent.putExtra("name", "专题");
					intent.putExtra("title", bean.getTitle());
					intent.putExtra("imgpath", bean.getImgPath());
					cxt.startActivity(intent);
				} else {
					Intent intent = new Intent(cxt, SubjectSubActivity.class);
					intent.putExtra("id", bean.getId());
					intent.putExtra("name", "公益");
					intent.putExtra("title", bean.getTitle());
					intent.putExtra("imgpath", bean.getImgPath());
					cxt.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	public class ViewHolder {
		private TextView title, desc;
		private ImageView img;
		private RelativeLayout rl;
	}

}
