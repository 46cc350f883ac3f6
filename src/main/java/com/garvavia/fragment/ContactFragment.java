/*
 * Shows contacts in a grid, loaded by a request that is sent each time the view is created. A tap
 * opens ContactDetailActivity with the contact's id and name. contactComplete is the request's
 * callback: it stores the list and posts Configs.CONTACT, and the handler then builds the adapter.
 * The title is set to "号码通" both when the view is built and on every resume. context is set only
 * by the one-argument constructor, and both the request and the activity start use it.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garvavia.adapter.ContactAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.ContactBean;
import com.garvavia.intface.OnInjectContacListener;
import com.garvavia.manager.TitleManager;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.tongling.ContactDetailActivity;
import com.garvavia.tongling.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:号码通
 */

public final class ContactFragment extends Fragment implements
		OnInjectContacListener {

	private View view;
	private FragmentManager mManager;
	private GridView mContactGridView;
	private InteractHttpUntils_3 mInteractHttpUntils;
	private ContactAdapter mAdapter;
	/**
	 * This list is replaced with an empty one on each initData and then by the list from the
	 * reply.
	 */
	private List<ContactBean> contacts;
	private Context context;

	/**
	 * Only message CONTACT builds the grid; it is sent after contactComplete stores the new list.
	 */
	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case Configs.CONTACT:
				mAdapter = new ContactAdapter(context, contacts);
				mContactGridView.setAdapter(mAdapter);
				break;
			default:
				break;
			}
		};
	};

	public ContactFragment() {
	}

	/**
	 * Only this constructor sets context, which initData and the click listener need.
	 */
	public ContactFragment(Context context) {
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mManager = getChildFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated only once and then reused. It is detached from its previous parent
		// so it can be returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.contact_framgent, null);
		}

		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		initView();
		initData();

		return view;
	}

	private void initData() {
		contacts = new ArrayList<ContactBean>();
		// Configs.CONTACT is the code that contactComplete checks to recognise this reply.
		mInteractHttpUntils = new InteractHttpUntils_3(context, this, "1",
				Configs.CONTACT);
		mInteractHttpUntils.execute();
	}

	private void initView() {
		mContactGridView = (GridView) view.findViewById(R.id.gv_contact);
		mContactGridView.setOnItemClickListener(mContactItemClickListener);
		TitleManager.getInstance().changeTitle("号码通");
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleManager.getInstance().changeTitle("号码通");
	}

	@Override
	public void contactComplete(List<ContactBean> contacts, int Code) {
		// Only replies with code Configs.CONTACT are used, and all others are dropped.
		switch (Code) {
		case Configs.CONTACT:
			// The list is stored before the message is sent, so the handler builds the adapter
			// from the new list.
			this.contacts = contacts;
			mHandler.sendEmptyMessage(Configs.CONTACT);
			break;

		default:
			break;
		}
	}

	private AdapterView.OnItemClickListener mContactItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent();
			intent.setClass(context, ContactDetailActivity.class);
			// position indexes straight into contacts, so the grid and contacts must stay the same
			// list the adapter was built with.
			intent.putExtra("uid", contacts.get(position).getId());
			intent.putExtra("name", contacts.get(position).getName());
			// Starts the activity through the stored context, not through getActivity().
			context.startActivity(intent);
		}
	};

}
