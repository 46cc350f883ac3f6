/*
 * Shows performance types as a row of radio buttons and the shows of the checked type in a list.
 * onCreateView sets up the list and starts a request with code Configs.SHOW_TYPE. showType builds
 * one button per type and clicks the first, and that click starts a Configs.SHOW_DETAIL request
 * for the type with the string "1". showDetail hides the progress bar and hands the list to the
 * adapter, and tapping a row opens ShowDetailActivity with that row's bean.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvavia.adapter.ShowDetailAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.ShowDetailBean;
import com.garvavia.bean.ShowTypeBean;
import com.garvavia.intface.OnShowDetailListener;
import com.garvavia.intface.OnShowListener;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.tongling.R;
import com.garvavia.tongling.ShowDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 演出: 顶部为演出类型, 下面是所选类型的演出
 */
public class ShowFragment extends Fragment implements OnShowListener,
		OnShowDetailListener {
	private Context context;
	private View view;
	private RadioGroup mTypeGroup;
	private ListView mShowListView;
	private LinearLayout bar;
	private List<ShowTypeBean> types;
	/**
	 * Starts empty so the adapter has a list before any data arrives; showDetail replaces it with
	 * each non-null result.
	 */
	private List<ShowDetailBean> shows = new ArrayList<ShowDetailBean>();
	private ShowDetailAdapter mAdapter;

	public ShowFragment() {
	}

	public ShowFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.show_fragment, null);
		bar = (LinearLayout) view.findViewById(R.id.linelayoutbar);
		mTypeGroup = (RadioGroup) view.findViewById(R.id.rg_show_type);
		mShowListView = (ListView) view.findViewById(R.id.lv_show);
		mAdapter = new ShowDetailAdapter(context, shows);
		mShowListView.setAdapter(mAdapter);
		mShowListView.setOnItemClickListener(mItemClickListener);
		new InteractHttpUntils_3(context, this, Configs.SHOW_TYPE).execute();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("演出");
	}

	@Override
	public void showType(List<ShowTypeBean> list, int code) {
		// Callbacks with another code, a null list or an empty list are ignored, and any buttons
		// built earlier stay in place.
		if (code != Configs.SHOW_TYPE || list == null || list.size() == 0) {
			return;
		}
		types = list;
		// Clearing first keeps a repeated callback from adding a second set of buttons.
		mTypeGroup.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < types.size(); i++) {
			RadioButton rb = (RadioButton) inflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// the id is the index of the type
			rb.setId(i);
			rb.setText(types.get(i).getName());
			mTypeGroup.addView(rb);
		}
		// The listener is set before the click below, so that first click already loads shows.
		mTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Shown here and hidden again in showDetail when the SHOW_DETAIL callback arrives.
				bar.setVisibility(View.VISIBLE);
				new InteractHttpUntils_3(context, ShowFragment.this,
						types.get(checkedId).getType(), "1", Configs.SHOW_DETAIL).execute();
			}
		});
		// Clicking the first button checks it, which fires the listener above and loads the first
		// type's shows.
		mTypeGroup.getChildAt(0).performClick();
	}

	@Override
	public void showDetail(List<ShowDetailBean> list, int code) {
		if (code == Configs.SHOW_DETAIL) {
			bar.setVisibility(View.GONE);
			// A null list keeps the previous shows for click lookups, while the adapter still
			// receives the null.
			if (list != null) {
				shows = list;
			}
			mAdapter.setList(list);
		}
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(context, ShowDetailActivity.class);
			// The lookup is by position in shows, so shows must stay the list the adapter
			// displays; putExtra needs ShowDetailBean to be Serializable or Parcelable.
			intent.putExtra("bean", shows.get(position));
			context.startActivity(intent);
		}
	};
}
