/*
 * Pages a list of TextViews with a row of ImageView dots: the page-change listener marks the
 * selected dot with the main shape and the rest gray. A Handler task, started by the constructor,
 * periodically jumps the pager to currentItem, which instantiateItem updates and the task wraps to
 * 0 after the last page.
 */
package com.dravevel.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravevel.common.qdl.R;

import java.util.ArrayList;
import java.util.List;

public class NewsViewPagerAdapter extends PagerAdapter {
	// 界面列表
	private List<TextView> mLists;
	// 显示的viewpager
	private ViewPager viewPager;
	// 当前的位置
	private int currentItem = 0;
	// handler
	private Handler handler = new Handler();
	// 延迟的时间
	private int delayTime = 5000;
	// ImageView 的集合
	private List<ImageView> ivList = new ArrayList<>();

	/**
	 * Auto-play starts as soon as the adapter is built, and the task keeps reposting itself every
	 * delayTime ms while the pager is attached to its window.
	 */
	public NewsViewPagerAdapter(Context context, List<TextView> lists,
								ViewPager viewPager, List<ImageView> ivList) {
		mLists = lists;
		this.viewPager = viewPager;
		this.ivList = ivList;
		setOnpageChangeListener();
		startAutoPlay();
	}

	public void setOnpageChangeListener() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Dot i is highlighted only when i equals the position, so a position beyond the
				// dot list leaves every dot gray.
				for (int i = 0; i < ivList.size(); i++) {
					if (i == position) {
						ivList.get(position).setImageResource(
								R.drawable.shape_main_radius);
					} else {
						ivList.get(i).setImageResource(
								R.drawable.shape_gray_radius);
					}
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
		// The task does not advance currentItem itself; it shows whichever position was
		// instantiated last.
		currentItem = position;
		((ViewPager) container).addView(mLists.get(currentItem % getCount()));
		return mLists.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * 开始轮播图切换
	 */
	private void startAutoPlay() {
		// Removing first keeps at most one pending copy of the task.
		handler.removeCallbacks(task);
		handler.postDelayed(task, delayTime);
	}

	private final Runnable task = new Runnable() {
		public void run() {
			// Stops once the pager has left its window, when its screen is gone.
			if (!viewPager.isAttachedToWindow()) {
				return;
			}
			// getCount must not be zero here, since it is the modulus.
			currentItem = (currentItem) % getCount();

			viewPager.setCurrentItem(currentItem, false);

			// With 3 pages, once page 2 is shown the next tick shows page 0.
			if (currentItem == getCount() - 1) {// 到最后一页时从头开始
				currentItem = 0;
			}

			handler.postDelayed(task, delayTime);
		}
	};
}
