/*
 * Maps each ViewPager position to the Fragment at the same index of the list it is given. The page
 * count is the list size, and the list order is the page order.
 */
package com.garvavia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager的页面: 第i页是list的第i个Fragment。
 * 调用者收到新数据时会建新的页面和新的适配器, 所以旧的页面在换适配器时要移除(StatePager)
 */
public class FragmentMainAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> list;

	public FragmentMainAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
