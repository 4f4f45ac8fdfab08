/*
 * Pages a fixed list of views and treats a parallel list of TextViews as tab titles. The
 * constructor registers a page-change listener, so each selection resets every title to black with
 * a gray underline, then colors the selected title and gives it a main-color underline, and
 * finally reports the position to the optional callback. Title index i must match page i.
 */
package com.dravevel.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dravevel.android.common.Utils;
import com.dravevel.common.qdl.R;

import java.util.List;

public class HotViewPagerAdapter extends PagerAdapter {
	// 界面列表
	private List<View> mLists;
	// 显示的viewpager
	private ViewPager viewPager;
	// 标题的集合
	private List<TextView> tvList;
	// 上下文
	private Context context;
	// 手机屏幕宽度
	private int screenWidth;
	// 选中页面的回调
	private SelectedPageCall call;

	/**
	 * Each construction adds another listener to the given pager.
	 */
	public HotViewPagerAdapter(Context context, List<View> lists,
			ViewPager viewPager, List<TextView> tvList, int sreenWith,
			SelectedPageCall call) {
		mLists = lists;
		this.viewPager = viewPager;
		this.tvList = tvList;
		this.context = context;
		this.screenWidth = sreenWith;
		this.call = call;
		setOnpageChangeListener();

	}

	public void setOnpageChangeListener() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Drawable drawableHotResource = context.getResources()
						.getDrawable(R.drawable.shape_line_gray);
				// Underline width is the screen width split evenly among the titles, e.g. 1080 px
				// over 3 titles gives 360 px; tvList must not be empty, since its size is the
				// divisor.
				drawableHotResource.setBounds(0, 0,
						screenWidth / tvList.size(),
						drawableHotResource.getMinimumHeight());
				// Every title is reset first so that only the selected one remains highlighted.
				for (int i = 0; i < tvList.size(); i++) {
					tvList.get(i).setTextColor(
							context.getResources().getColor(R.color.main_black));
					// 设置文字的上下左右是一个Drawable对象
					tvList.get(i).setCompoundDrawablePadding(
							Utils.dip2px(context, 10));
					tvList.get(i).setCompoundDrawables(null, null, null,
							drawableHotResource);
				}
				Drawable drawableHotResourceSelected = context.getResources()
						.getDrawable(R.drawable.shape_line_main);
				// The height comes from the gray drawable, so both underline states share one
				// height.
				drawableHotResourceSelected.setBounds(0, 0, screenWidth
						/ tvList.size(), drawableHotResource.getMinimumHeight());
				tvList.get(position).setTextColor(
						context.getResources().getColor(R.color.main));
				// 设置文字的上下左右是一个Drawable对象
				tvList.get(position).setCompoundDrawablePadding(
						Utils.dip2px(context, 10));
				tvList.get(position).setCompoundDrawables(null, null, null,
						drawableHotResourceSelected);

				if (call != null) {
					call.selectedPageCall(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public int getCount() {
		return mLists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mLists.get(position));
		return mLists.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * 选中page回调的接口
	 *
	 * */
	public interface SelectedPageCall {
		public void selectedPageCall(int position);
	}
}
