/*
 * PagerAdapter over a fixed list of views built in advance. Each page adds its view from the list
 * to the container when instantiated and removes it when destroyed. The view itself is the page
 * key, and isViewFromObject matches it by identity.
 */
package com.dravevel.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 显示给定页面的ViewPager适配器
 */
public class MyViewPagerAdapter extends PagerAdapter {
	// 界面列表
	private List<View> mLists;
	private Context context;

	public MyViewPagerAdapter(Context context, List<View> lists) {
		this.context = context;
		this.mLists = lists;
	}

	@Override
	public int getCount() {
		return mLists == null ? 0 : mLists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Views are not created here, only added, so a view must not already have a parent when
		// its page is instantiated.
		container.addView(mLists.get(position));
		return mLists.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
