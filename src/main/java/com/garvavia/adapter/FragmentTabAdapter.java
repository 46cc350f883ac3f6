/*
 * Swaps fragments in one container as the RadioGroup selection changes. The constructor adds the
 * first fragment and registers itself as the group's listener. onCheckedChanged turns the checked
 * id into a child index and calls showTab, which hides the current fragment, shows or adds the
 * chosen one and records it as currentTab. Only then is the optional extra listener told. The
 * fragment list and the group's children must line up by index.
 */
package com.garvavia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部RadioGroup切换Fragment: 第i个子按钮对应第i个Fragment, 开始时显示第一个
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
	private List<Fragment> fragments;
	private RadioGroup rgs;
	private FragmentActivity fragmentActivity;
	private int fragmentContentId;
	/**
	 * Index of the fragment on screen. It starts at 0, matching the fragment the constructor adds.
	 */
	private int currentTab;
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	public FragmentTabAdapter(FragmentActivity fragmentActivity,
			List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
		this.fragments = fragments;
		this.rgs = rgs;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		fragmentActivity.getSupportFragmentManager().beginTransaction()
				.add(fragmentContentId, fragments.get(0)).commit();
		rgs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Turns the checked button id into a child index. An id that matches no child changes
		// nothing and does not notify the extra listener.
		for (int i = 0; i < rgs.getChildCount(); i++) {
			if (rgs.getChildAt(i).getId() == checkedId) {
				showTab(i);
				if (onRgsExtraCheckedChangedListener != null) {
					onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(
							radioGroup, checkedId, i);
				}
				break;
			}
		}
	}

	private void showTab(int idx) {
		Fragment fragment = fragments.get(idx);
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
				.beginTransaction();
		// Reselecting the current tab skips the pause and hide, so the visible fragment is not
		// hidden and shown again in one transaction. Example: currentTab 1 and idx 2 pause and
		// hide fragment 1, then show or add fragment 2.
		if (idx != currentTab) {
			fragments.get(currentTab).onPause();
			ft.hide(fragments.get(currentTab));
		}
		// A fragment that was already added is only resumed and shown. Only the first visit adds
		// it to the container.
		if (fragment.isAdded()) {
			fragment.onResume();
			ft.show(fragment);
		} else {
			ft.add(fragmentContentId, fragment);
		}
		ft.commit();
		currentTab = idx;
	}

	public void setOnRgsExtraCheckedChangedListener(
			OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

	public interface OnRgsExtraCheckedChangedListener {
		void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
	}
}
