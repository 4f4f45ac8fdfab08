/*
 * Grid adapter that shows each URL in a string list as a centre-cropped image 80 dp tall. Images
 * are loaded with Glide, with a default picture shown while loading and on error. Cells are plain
 * ImageViews created in code, so any recycled view that is an ImageView is reused as it is.
 */
package com.dravevel.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravevel.common.qdl.R;

import java.util.List;

/**
 * 资讯图片的网格适配器
 */
public class ImgAdapter extends BaseAdapter {

	private Context context;
	private List<String> imgs;

	public ImgAdapter(Context context, List<String> imgs) {
		this.context = context;
		this.imgs = imgs;
	}

	@Override
	public int getCount() {
		return imgs == null ? 0 : imgs.size();
	}

	@Override
	public Object getItem(int position) {
		return imgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// instanceof is false for a null convertView, so the first bind creates a new ImageView.
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Adding 0.5 before the int cast rounds to the nearest pixel. For example, density
			// 1.33 gives 106.4 + 0.5, which becomes 106.
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					(int) (80 * context.getResources().getDisplayMetrics().density + 0.5f)));
		}
		// Loading into a reused ImageView replaces Glide's pending request for that view, so the
		// old URL does not land in the new cell.
		Glide.with(context).load(imgs.get(position)).placeholder(R.mipmap.banner_default)
				.error(R.mipmap.banner_default).into(imageView);
		return imageView;
	}
}
