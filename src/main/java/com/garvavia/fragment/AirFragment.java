/*
 * Shows the child bill list for one node and date, loaded by an InteractHttpUntils_3 request
 * started each time the view is created. onCreate must read "arg" and "date" from the arguments
 * first, because initData needs both for the request. The fragment is its own callback:
 * setDealLiveChildBill stores the reply and posts message 0 or 1, and the handler then builds the
 * adapter or shows an error toast. Taps on the list toggle one selected row in the adapter.
 */
package com.garvavia.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvavia.adapter.AirListAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.tongling.R;
import com.garvavia.utils.ShowToast;

import io.vov.vitamio.widget.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must implement RadioUrlToRadioPlay, because onAttach casts the activity to it.
 */
public final class AirFragment extends Fragment implements DateDealLiveBill, AdapterView.OnItemClickListener {

	private Context context;

	private List<DateDealBillChild> listchild = new ArrayList<DateDealBillChild>();

	private String nodeid;
	private String date;
	private View view;
	private ListView listView;

	private AirListAdapter adapter;
	private InteractHttpUntils_3 httpUntils;
	private DateDealBillBean dateDealBillBean;
	/**
	 * Index of the selected row, or -1 when no row is selected.
	 */
	private int clickPosition;

	Player player;

	private RadioUrlToRadioPlay radioUrlToRadioPlay;

	/**
	 * onAttach casts the host activity to this interface, so attaching to any other activity
	 * throws ClassCastException.
	 */
	public interface RadioUrlToRadioPlay {
		public void setRadioUrl(String url);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The handler reads the bean that setDealLiveChildBill stored before it sent
				// message 0.
				listchild = dateDealBillBean.getChilds();
				if (listchild != null && listchild.size() > 0) {
					adapter = new AirListAdapter(context, listchild);
					listView.setAdapter(adapter);

					// nodeid is also a row number: "3" gives clickPosition 2 and scrolls the list
					// to row 3. A nodeid that is not numeric throws NumberFormatException.
					clickPosition = Integer.valueOf(nodeid) - 1;
					listView.setSelection(Integer.valueOf(nodeid));
					adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				ShowToast.Showtoasts(context, "服务器有点懒，请稍后试试吧");
				break;
			}

		}
	};

	public AirFragment() {
	}

	public AirFragment(Context context) {
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		nodeid = mBundle.getString("arg");
		date = mBundle.getString("date");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused, so it is removed from its old parent before it is
		// returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.air_fragment, null);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		initView();
		initData();
		
		return view;
	}

	private void initView() {
		player = new Player();
		listView = (ListView) view.findViewById(R.id.air_lv);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
	}

	private void initData() {
		// The node id is parsed to an int here too, so a bad "arg" fails at the request and before
		// any reply.
		httpUntils = new InteractHttpUntils_3(context, this,
				Integer.valueOf(nodeid), Configs.LiveBillChildCode, date);
		httpUntils.execute("");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// A second tap on the selected row clears the selection: with clickPosition 2, tapping row
		// 2 gives -1 and tapping row 4 gives 4.
		if (position != clickPosition) {
			clickPosition = position;
		} else {
			clickPosition = -1;
		}

		adapter.setSelected(clickPosition);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		radioUrlToRadioPlay = (RadioUrlToRadioPlay) activity;
	}

	@Override
	public void setDealLiveBill(List<DateDealBillBean> list, int Code) {
	}

	@Override
	public void setDealLiveChildBill(DateDealBillBean bean, int Code) {
		// Replies that carry other codes are ignored. The view update goes through the handler so
		// that it runs on the thread that created the handler, not on the thread of the callback.
		if (Code == Configs.LiveBillChildCode) {
			if (bean != null) {
				dateDealBillBean = bean;
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}
}
