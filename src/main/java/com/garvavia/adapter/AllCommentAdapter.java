/*
 * Shows a list of comments, each row with author, age in days, text and praise count, plus a
 * praise button that switches its image on tap. Rows are recycled through convertView, but the
 * child views are looked up again on every bind. The praise state lives only in the listener
 * created for that bind. It is lost whenever the row is rebound and is never written back to the
 * comment data.
 */
package com.garvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvavia.bean.CommentsBean;
import com.garvavia.tongling.R;
import com.garvavia.utils.StringUtil;

import java.util.List;

/**
 * @category 评论
 */
public class AllCommentAdapter extends BaseAdapter {
	/***
	 * 初始化用到的参数
	 */
	private LayoutInflater inflater;
	private List<CommentsBean> list;

	/**
	 * @param context
	 * @param list
	 */
	public AllCommentAdapter(Context context, List<CommentsBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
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
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = inflater.inflate(R.layout.comment_item, null);
		}
		TextView tv_username = (TextView) view
				.findViewById(R.id.tv_comment_username);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_comment_time);
		TextView tv_content = (TextView) view
				.findViewById(R.id.tv_comment_content);
		TextView tv_praise = (TextView) view
				.findViewById(R.id.tv_comment_praise);
		// Declared final so the click listener below can change this button's image.
		final ImageButton iv_praise = (ImageButton) view.findViewById(R.id.iv_praise);
		String time = list.get(position).getCommentTime();
		tv_username.setText(list.get(position).getComment_auth());
		// The value StringUtil.getSC gives for the comment time is shown followed by the days-ago
		// suffix.
		tv_time.setText(StringUtil.getSC(time) + "天前");
		tv_content.setText(list.get(position).getComment_contents());
		tv_praise.setText(list.get(position).getComment_praise_count());
		iv_praise.setOnClickListener(new View.OnClickListener() {
			// Starts true, so the first tap shows the praised image and each later tap switches
			// between the two images.
			boolean isclick = true;

			@Override
			public void onClick(View v) {
				if (isclick) {
					iv_praise.setBackgroundResource(R.drawable.praised);
				} else {
					iv_praise.setBackgroundResource(R.drawable.praise);
				}
				isclick = !isclick;

			}
		});

		return view;
	}
}
