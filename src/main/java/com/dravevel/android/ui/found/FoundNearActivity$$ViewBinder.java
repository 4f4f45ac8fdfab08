/*
 * Binds the views of FoundNearActivity's layout to its view fields and clears them again. bind
 * looks up each id in source through the ButterKnife finder, casts the view to the field's
 * declared type and stores it on target. unbind sets the same twenty-seven fields back to null.
 * bind must run after the layout is inflated, because every lookup is required, and unbind is
 * meant to follow bind on the same target. The class is generic in T, so the binder accepts
 * FoundNearActivity and any subclass of it.
 */
package com.dravevel.android.ui.found;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.common.qdl.R;

public class FoundNearActivity$$ViewBinder<T extends com.dravevel.android.ui.found.FoundNearActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Assigns the fields in layout order. If a lookup or cast fails part way, the method stops
	 * there, leaving the earlier fields set and the later ones unassigned.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, since each view is only needed until the cast
		// assigns it to its field.
		View view;
		// findRequiredView fails with an error rather than returning null when the id is absent
		// from source; the quoted string names the field in that error message.
		view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
		// castView converts the view to the field's declared type, here an ImageButton. A view of
		// another type makes the cast fail, and the same description appears in the message.
		target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
		view = finder.findRequiredView(source, R.id.include_title_ib_left2, "field 'includeTitleIbLeft2'");
		target.includeTitleIbLeft2 = finder.castView(view, R.id.include_title_ib_left2, "field 'includeTitleIbLeft2'");
		view = finder.findRequiredView(source, R.id.include_title_tv, "field 'includeTitleTv'");
		target.includeTitleTv = finder.castView(view, R.id.include_title_tv, "field 'includeTitleTv'");
		view = finder.findRequiredView(source, R.id.ib_collection, "field 'ibCollection'");
		target.ibCollection = finder.castView(view, R.id.ib_collection, "field 'ibCollection'");
		view = finder.findRequiredView(source, R.id.include_title_ib_right, "field 'includeTitleIbRight'");
		target.includeTitleIbRight = finder.castView(view, R.id.include_title_ib_right, "field 'includeTitleIbRight'");
		view = finder.findRequiredView(source, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
		target.includeTitleTvRight = finder.castView(view, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
		view = finder.findRequiredView(source, R.id.include_title_va_right, "field 'includeTitleVaRight'");
		target.includeTitleVaRight = finder.castView(view, R.id.include_title_va_right, "field 'includeTitleVaRight'");
		view = finder.findRequiredView(source, R.id.near_filter_scenery, "field 'nearFilterScenery'");
		target.nearFilterScenery = finder.castView(view, R.id.near_filter_scenery, "field 'nearFilterScenery'");
		view = finder.findRequiredView(source, R.id.near_filter_food, "field 'nearFilterFood'");
		target.nearFilterFood = finder.castView(view, R.id.near_filter_food, "field 'nearFilterFood'");
		view = finder.findRequiredView(source, R.id.near_filter_hotel, "field 'nearFilterHotel'");
		target.nearFilterHotel = finder.castView(view, R.id.near_filter_hotel, "field 'nearFilterHotel'");
		view = finder.findRequiredView(source, R.id.near_filter_shopping, "field 'nearFilterShopping'");
		target.nearFilterShopping = finder.castView(view, R.id.near_filter_shopping, "field 'nearFilterShopping'");
		view = finder.findRequiredView(source, R.id.near_filter_joy, "field 'nearFilterJoy'");
		target.nearFilterJoy = finder.castView(view, R.id.near_filter_joy, "field 'nearFilterJoy'");
		view = finder.findRequiredView(source, R.id.rg_near_filter, "field 'rgNearFilter'");
		target.rgNearFilter = finder.castView(view, R.id.rg_near_filter, "field 'rgNearFilter'");
		// The map view is bound like any other view; its lifecycle calls (onCreate, onResume,
		// onPause, onDestroy, onSaveInstanceState) are made by the activity itself.
		view = finder.findRequiredView(source, R.id.amap_near_list, "field 'amapNearList'");
		target.amapNearList = finder.castView(view, R.id.amap_near_list, "field 'amapNearList'");
		view = finder.findRequiredView(source, R.id.include_resource_et_search, "field 'includeResourceEtSearch'");
		target.includeResourceEtSearch = finder.castView(view, R.id.include_resource_et_search, "field 'includeResourceEtSearch'");
		view = finder.findRequiredView(source, R.id.near_list_layout, "field 'nearListLayout'");
		target.nearListLayout = finder.castView(view, R.id.near_list_layout, "field 'nearListLayout'");
		view = finder.findRequiredView(source, R.id.iv_near_img, "field 'ivNearImg'");
		target.ivNearImg = finder.castView(view, R.id.iv_near_img, "field 'ivNearImg'");
		view = finder.findRequiredView(source, R.id.fl_near_img, "field 'flNearImg'");
		target.flNearImg = finder.castView(view, R.id.fl_near_img, "field 'flNearImg'");
		view = finder.findRequiredView(source, R.id.tv_near_map_name, "field 'tvNearMapName'");
		target.tvNearMapName = finder.castView(view, R.id.tv_near_map_name, "field 'tvNearMapName'");
		view = finder.findRequiredView(source, R.id.tv_near_map_phone, "field 'tvNearMapPhone'");
		target.tvNearMapPhone = finder.castView(view, R.id.tv_near_map_phone, "field 'tvNearMapPhone'");
		view = finder.findRequiredView(source, R.id.ll_near_map_phone, "field 'llNearMapPhone'");
		target.llNearMapPhone = finder.castView(view, R.id.ll_near_map_phone, "field 'llNearMapPhone'");
		view = finder.findRequiredView(source, R.id.tv_near_map_address, "field 'tvNearMapAddress'");
		target.tvNearMapAddress = finder.castView(view, R.id.tv_near_map_address, "field 'tvNearMapAddress'");
		view = finder.findRequiredView(source, R.id.iv_near_map_go, "field 'ivNearMapGo'");
		target.ivNearMapGo = finder.castView(view, R.id.iv_near_map_go, "field 'ivNearMapGo'");
		view = finder.findRequiredView(source, R.id.ll_markeview, "field 'llMarkeview'");
		target.llMarkeview = finder.castView(view, R.id.ll_markeview, "field 'llMarkeview'");
		view = finder.findRequiredView(source, R.id.va_near_tab, "field 'vaNearTab'");
		target.vaNearTab = finder.castView(view, R.id.va_near_tab, "field 'vaNearTab'");
		view = finder.findRequiredView(source, R.id.ll_near, "field 'llNear'");
		target.llNear = finder.castView(view, R.id.ll_near, "field 'llNear'");
		// The activity reads the list view out of this field directly after bind returns, so this
		// assignment has to succeed before that read.
		view = finder.findRequiredView(source, R.id.pulldown_list, "field 'pulldownList'");
		target.pulldownList = finder.castView(view, R.id.pulldown_list, "field 'pulldownList'");
	}

	/**
	 * Clears every field that bind set, in the same order, so the target no longer holds
	 * references to its views. Only the fields are nulled; no listener or view state is touched.
	 */
	@Override
	public void unbind(T target) {
		target.includeTitleIbLeft = null;
		target.includeTitleIbLeft2 = null;
		target.includeTitleTv = null;
		target.ibCollection = null;
		target.includeTitleIbRight = null;
		target.includeTitleTvRight = null;
		target.includeTitleVaRight = null;
		target.nearFilterScenery = null;
		target.nearFilterFood = null;
		target.nearFilterHotel = null;
		target.nearFilterShopping = null;
		target.nearFilterJoy = null;
		target.rgNearFilter = null;
		target.amapNearList = null;
		target.includeResourceEtSearch = null;
		target.nearListLayout = null;
		target.ivNearImg = null;
		target.flNearImg = null;
		target.tvNearMapName = null;
		target.tvNearMapPhone = null;
		target.llNearMapPhone = null;
		target.tvNearMapAddress = null;
		target.ivNearMapGo = null;
		target.llMarkeview = null;
		target.vaNearTab = null;
		target.llNear = null;
		target.pulldownList = null;
	}
}
