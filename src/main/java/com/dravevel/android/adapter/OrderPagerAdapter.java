/*
 * FragmentPagerAdapter that serves fragments from a list supplied by the caller, in list order. A
 * null list gives zero pages.
 */
package com.dravevel.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单页面的Fragment适配器
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragmentList;

	public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when no fragment is attached yet for the
		// position, so the list entries are used when each page is first created.
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList == null ? 0 : fragmentList.size();
	}
}
