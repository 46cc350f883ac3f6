/*
 * Shows a fixed list of twenty radio station entries that are built in memory, with nothing loaded
 * from elsewhere. onCreateView inflates the layout, takes the context from the activity and
 * creates the adapter before calling GetData, which needs both the list view and the adapter to
 * exist. MyAdapter keeps its own row list and binds each row through a ViewHolder stored in the
 * row's tag.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.bean.Radiobean;
import com.garvavia.tongling.R;

import java.util.ArrayList;
import java.util.List;

public final class RadioListFragment extends Fragment implements AdapterView.OnItemClickListener {
	private ListView radioList;
	private MyAdapter rAdapter;
	private List<Radiobean> list;
	Radiobean radioBean;
	private Context context;
	boolean flag = false;
	
	public RadioListFragment() {

	}

	/**
	 * The adapter inflates rows with the context; onCreateView takes it from the activity.
	 */
	public RadioListFragment(Context context) {
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rview = inflater
				.inflate(R.layout.radiolist_fragment, container, false);
		radioList = (ListView) rview.findViewById(R.id.listView1);
		// Set before any rows are built, so the adapter inflates them with the activity even when
		// the no-argument constructor was used.
		context = getActivity();
		rAdapter = new MyAdapter();
		radioList.setOnItemClickListener(this);
		radioList.setVerticalScrollBarEnabled(false);
		GetData();

		return rview;
	}

	public void GetData() {
		list = new ArrayList<Radiobean>();
		// For i = 3 the entry gets name suffix 3, listener text "103人正在收听" and id 3; the frequency
		// appends the double sum 100.6 + i after "FM".
		for (int i = 0; i < 20; i++) {
			radioBean = new Radiobean();
			radioBean.setRadioName("济宁广播电台"+i);
			radioBean.setListenPeopleCount(new StringBuilder(String.valueOf(i+100)).append("人正在收听").toString());
			radioBean.setNowPlayProgramName("健康有约14点档");
			radioBean.setFrequency("FM"+(100.6+i));
			radioBean.setNowPlayProgramURL("http://192.168.1.112:2935/vod1/audio1.flv/tzwj_video.m3u8");
			radioBean.set_id(i);
			list.add(radioBean);
		}

		// bindData appends to the adapter's own list, so calling GetData again on the same adapter
		// would add another twenty rows on top of the first twenty.
		rAdapter.bindData(list);
		radioList.setAdapter(rAdapter);
		rAdapter.notifyDataSetChanged();
	}

	public class ViewHolder {
		private TextView radioName;
		private TextView listenPeopleCount;
		private TextView aboutHelth;
		private TextView frequency;
	}

	public class MyAdapter extends BaseAdapter {

		/**
		 * Filled only through bindData; getCount, getItem and getView read this list, not the
		 * fragment's.
		 */
		private List<Radiobean> list = new ArrayList<Radiobean>();

		public void bindData(List<Radiobean> list) {

			this.list.addAll(list);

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

			// Row ids are plain positions, not the ids set on the beans.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated and its four text views are looked up once, then stored in the
			// tag; recycled rows skip the lookups and reuse the stored holder.
			if (convertView == null) {
				holder = new ViewHolder();
				
				convertView = LayoutInflater
						.from(context).inflate(R.layout.radiolist_item,parent,false);
				holder.radioName = (TextView) convertView.findViewById(R.id.radioName);
				holder.listenPeopleCount = (TextView) convertView.findViewById(R.id.listenPeopleCount);
				holder.aboutHelth = (TextView) convertView.findViewById(R.id.aboutHelth);
				holder.frequency = (TextView) convertView.findViewById(R.id.frequency);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
				

			}

			holder.radioName.setText(list.get(position).getRadioName());

			holder.listenPeopleCount.setText(list.get(position).getListenPeopleCount());

			holder.aboutHelth.setText(list.get(position).getNowPlayProgramName());

			holder.frequency.setText(list.get(position).getFrequency());
			

			return convertView;
		}
	}

	/**
	 * Taps reach this method but trigger nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
