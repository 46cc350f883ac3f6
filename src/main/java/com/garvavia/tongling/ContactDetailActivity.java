/*
 * Shows one contact category. The title comes from the "name" extra, and the "uid" extra is sent
 * through InteractHttpUntils_3 with request code Configs.CONTACT_DETAIL. The reply arrives in
 * onContactDetail, which replaces the whole list field and tells the adapter to redraw. The inner
 * adapter reads the activity's list field on every call, so swapping the field is enough to change
 * the rows. Each row shows a name, a number and an icon loaded through ImageLoader.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.app.Configs;
import com.garvavia.bean.ContactDetailBean;
import com.garvavia.intface.OnContactDetailListener;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 号码通: 一个类别("uid")的名称和号码, 标题为类别名("name")
 */
public class ContactDetailActivity extends Activity implements
		OnContactDetailListener, OnClickListener {

	private ImageButton back;
	private TextView mTitle;
	private ListView mListView;
	/**
	 * Starts empty, so the adapter reports zero rows until the reply arrives; the reply replaces
	 * it rather than appending to it.
	 */
	private List<ContactDetailBean> list = new ArrayList<ContactDetailBean>();
	private ContactDetailAdapter mAdapter;
	private ImageLoader mLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact_detail);

		back = (ImageButton) findViewById(R.id.title_back);
		back.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText(getIntent().getStringExtra("name"));
		mListView = (ListView) findViewById(R.id.lv_contact_detail);
		mLoader = new ImageLoader(this);
		mAdapter = new ContactDetailAdapter();
		mListView.setAdapter(mAdapter);

		// The request runs asynchronously; the activity implements OnContactDetailListener, so the
		// result comes back to onContactDetail below.
		new InteractHttpUntils_3(this, this, "1",
				getIntent().getStringExtra("uid"), Configs.CONTACT_DETAIL).execute();
	}

	@Override
	public void onContactDetail(List<ContactDetailBean> list, int code) {
		// Replies with another request code, or a null list, are ignored and leave the previous
		// rows on screen.
		if (code == Configs.CONTACT_DETAIL && list != null) {
			this.list = list;
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	private class ContactDetailAdapter extends BaseAdapter {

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
			// A row is inflated only when no recycled view is offered; a recycled view has every
			// field overwritten below, including the icon.
			if (convertView == null) {
				convertView = LayoutInflater.from(ContactDetailActivity.this)
						.inflate(R.layout.contact_detail_item, parent, false);
			}
			ContactDetailBean bean = list.get(position);
			((TextView) convertView.findViewById(R.id.contact_detail_name)).setText(bean.getName());
			((TextView) convertView.findViewById(R.id.contact_detail_number)).setText(bean.getNumber());
			// ImageLoader records the latest url for each ImageView, so a recycled row does not
			// later show an image that was meant for its earlier position.
			mLoader.DisplayImage(bean.getLogPic(),
					(ImageView) convertView.findViewById(R.id.contact_detail_icon));
			return convertView;
		}
	}
}
