/*
 * Grid adapter for menu entries: each cell shows an image and, unless the name is one of the codes
 * "0" to "3", a label. Cells are recycled through a ViewHolder stored in the view tag, and each
 * bind attaches a click listener that routes by the entry name to an activity, a main-tab switch
 * or an HTML page built from the current region. updateList swaps in a new list and asks the grid
 * to redraw.
 */
package com.dravevel.android.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.ApplyModuleEntity;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.robot.ui.RobotActivity;
import com.dravevel.android.ui.TabMainActivity;
import com.dravevel.android.ui.destination.TabDestinationActivity;
import com.dravevel.android.ui.found.NearListActivity;
import com.dravevel.android.ui.index.FoodActivity;
import com.dravevel.android.ui.index.HotelActivity;
import com.dravevel.android.ui.index.HotelListActivity;
import com.dravevel.android.ui.index.LineActivity;
import com.dravevel.android.ui.index.ScenicListActivity;
import com.dravevel.android.ui.mine.contact.ContactActivity;
import com.dravevel.common.qdl.R;

import java.util.List;

public class MygridviewAdapter extends BaseAdapter {
	public List<ApplyModuleEntity> data;
	private LayoutInflater _inflater;
	private Context context;

	public MygridviewAdapter(Context context, List<ApplyModuleEntity> data) {
		this.data = data;
		this.context = context;
		_inflater = LayoutInflater.from(context);
	}

	public void updateList(List<ApplyModuleEntity> data) {
		// The caller's list itself is kept, not a copy; notifyDataSetChanged makes the grid query
		// getCount and getView again.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A fresh cell is inflated only when no recycled view is offered; its three child views
		// are looked up once and kept in the tag for reuse.
		if (convertView == null) {
			// 使用自定义的布局文件作为layout
			convertView = _inflater.inflate(R.layout.index_gridview_adapter_item, null);
			viewHolder = new ViewHolder();
			viewHolder.btn_menu = convertView
					.findViewById(R.id.index_item_gd_name);
			viewHolder.iv_menu = convertView
					.findViewById(R.id.index_item_gd_img);
			viewHolder.ll_menu = convertView
					.findViewById(R.id.index_item_gd_ll);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The listener is set on every bind, so a recycled cell routes by its current position and
		// the listener from its previous position is replaced.
		viewHolder.ll_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				// The numeric codes "0" to "3" open the same screens as 景区, 酒店, 美食 and 线路.
				String type = data.get(position).getName();
				// The destination tab sets its region once opened; until then the configured one is used.
				String region = Utils.isnotNull(TabDestinationActivity.region) ? TabDestinationActivity.region
						: IApplication.getPropertiesValue("region");
				// Branches are tried top to bottom and the first match wins.
				if ("景区".equals(type) || "0".equals(type)) {
					intent = new Intent(context, ScenicListActivity.class);
				} else if ("酒店".equals(type) || "1".equals(type)) {
					intent = new Intent(context, HotelActivity.class);
				} else if ("美食".equals(type) || "2".equals(type)) {
					intent = new Intent(context, FoodActivity.class);
					// FoodActivity serves two lists, told apart by the type extra: 1 here for
					// food, 2 below for travel guides titled with the entry name.
					intent.putExtra("type", 1);
					intent.putExtra("title", "美食");
				} else if ("线路".equals(type) || "3".equals(type)) {
					intent = new Intent(context, LineActivity.class);
					intent.putExtra("title", "线路");
				} else if ("身边游".equals(type)) {
					intent = new Intent(context, NearListActivity.class);
				} else if ("旅游攻略".equals(type) || "游记攻略".equals(type)) {
					intent = new Intent(context, FoodActivity.class);
					intent.putExtra("title", type);
					intent.putExtra("type", 2);
				} else if ("目的地".equals(type)) {
					// 目的地 builds no intent; it switches TabMainActivity's static tab host to tab 1
					// and checks the destination button, so those statics must already be set.
					TabMainActivity.tabHost.setCurrentTab(1);
					TabMainActivity.tabRbtnDestination.setChecked(true);
				}else if ("景区景点".equals(type)){
					intent = new Intent(context, ScenicListActivity.class);
				}else if ("宜居住宿".equals(type)){
					intent = new Intent(context, HotelListActivity.class);
				}else if ("身边游".equals(type)){
					intent = new Intent(context, NearListActivity.class);
				}else if ("智能机器人".equals(type)){
					intent = new Intent(context, RobotActivity.class);
				}else if ("通讯录".equals(type)){
					intent = new Intent(context, ContactActivity.class);
				}else if("旅游指数".equals(type)){
					// These two open an HTML page whose address is the constant base with the
					// region appended, and start no activity.
					RequestHtmlData.hrefHtmlPage(Constant.INDEX_HTML + region);
				}else if("概况".equals(type)){
					RequestHtmlData.hrefHtmlPage(Constant.INTRO_HTML + region);
				}
				// A name matching no branch leaves intent null and the click does nothing.
				if (intent != null) {
					context.startActivity(intent);
				}
			}
		});
		// Cells for the codes "0" to "3" hide the label and show only the image.
		if (data.get(position).getName().equals("1")) {
			viewHolder.btn_menu.setVisibility(View.GONE);
		} else if (data.get(position).getName().equals("2")) {
			viewHolder.btn_menu.setVisibility(View.GONE);
		} else if (data.get(position).getName().equals("3")) {
			viewHolder.btn_menu.setVisibility(View.GONE);
		} else if (data.get(position).getName().equals("0")) {
			viewHolder.btn_menu.setVisibility(View.GONE);
		}else {
			viewHolder.btn_menu.setVisibility(View.VISIBLE);
			viewHolder.btn_menu.setText(data.get(position).getName());
		}

		Glide.with(context).load(data.get(position).getImg()).into(viewHolder.iv_menu);

		return convertView;
	}

	private class ViewHolder {
		private TextView btn_menu;
		private ImageView iv_menu;
		private LinearLayout ll_menu;
	}
}
