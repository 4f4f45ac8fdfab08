/*
 * Connects the activity's fields to views in its inflated layout and wires three click handlers,
 * in the form ButterKnife expects of a view binder. bind runs once per target when
 * ButterKnife.bind(this) is called from the activity's onCreate. Each id is looked up in source
 * with findRequiredView and cast to the field's declared type, so a layout that lacks one of these
 * ids fails during binding instead of leaving a null field. unbind clears the fields that bind set
 * so the views can be let go with the activity.
 */
package com.dravevel.android.ui.found;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

public class NearListActivity$$ViewBinder<T extends NearListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One reused local holds each view between lookup and cast; the description string passed
        // with each call names the field and method for the error ButterKnife reports when the id
        // is absent.
        View view;
        view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onClick'");
        target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
        // The back button, distance chooser and map button all use this pattern: a
        // DebouncingOnClickListener forwards to target.onClick, which switches on the view id, so
        // rapid repeated taps are collapsed instead of each one running onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields without a click method are only looked up and cast; a widget of the wrong type
        // fails here at bind time.
        view = finder.findRequiredView(source, R.id.include_title_ib_left2, "field 'includeTitleIbLeft2'");
        target.includeTitleIbLeft2 = finder.castView(view, R.id.include_title_ib_left2, "field 'includeTitleIbLeft2'");
        view = finder.findRequiredView(source, R.id.include_title_tv, "field 'includeTitleTv'");
        target.includeTitleTv = finder.castView(view, R.id.include_title_tv, "field 'includeTitleTv'");
        view = finder.findRequiredView(source, R.id.ib_collection, "field 'ibCollection'");
        target.ibCollection = finder.castView(view, R.id.ib_collection, "field 'ibCollection'");
        view = finder.findRequiredView(source, R.id.include_title_ib_right, "field 'includeTitleIbRight' and method 'onClick'");
        target.includeTitleIbRight = finder.castView(view, R.id.include_title_ib_right, "field 'includeTitleIbRight'");
        // Forwards right-button taps to the same onClick, which opens the map screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
        target.includeTitleTvRight = finder.castView(view, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
        view = finder.findRequiredView(source, R.id.include_title_va_right, "field 'includeTitleVaRight'");
        target.includeTitleVaRight = finder.castView(view, R.id.include_title_va_right, "field 'includeTitleVaRight'");
        view = finder.findRequiredView(source, R.id.near_address_name, "field 'nearAddressName'");
        target.nearAddressName = finder.castView(view, R.id.near_address_name, "field 'nearAddressName'");
        view = finder.findRequiredView(source, R.id.near_address_ll, "field 'nearAddressLl'");
        target.nearAddressLl = finder.castView(view, R.id.near_address_ll, "field 'nearAddressLl'");
        view = finder.findRequiredView(source, R.id.near_choose_distance, "field 'nearChooseDistance' and method 'onClick'");
        target.nearChooseDistance = finder.castView(view, R.id.near_choose_distance, "field 'nearChooseDistance'");
        // Forwards distance-chooser taps to onClick, which fills and shows the distance radio
        // list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_scrollView, "field 'titleScrollView'");
        target.titleScrollView = finder.castView(view, R.id.title_scrollView, "field 'titleScrollView'");
        view = finder.findRequiredView(source, R.id.viewpager_near, "field 'viewpagerNear'");
        target.viewpagerNear = finder.castView(view, R.id.viewpager_near, "field 'viewpagerNear'");
        view = finder.findRequiredView(source, R.id.activity_near_list, "field 'activityNearList'");
        target.activityNearList = finder.castView(view, R.id.activity_near_list, "field 'activityNearList'");
        view = finder.findRequiredView(source, R.id.rg_near_filter, "field 'rgNearFilter'");
        target.rgNearFilter = finder.castView(view, R.id.rg_near_filter, "field 'rgNearFilter'");
        view = finder.findRequiredView(source, R.id.rg_filter_items, "field 'rgFilterItems'");
        target.rgFilterItems = finder.castView(view, R.id.rg_filter_items, "field 'rgFilterItems'");
        view = finder.findRequiredView(source, R.id.hsv_filter_items, "field 'hsvFilterItems'");
        target.hsvFilterItems = finder.castView(view, R.id.hsv_filter_items, "field 'hsvFilterItems'");
    }

    /**
     * Nulls the same sixteen fields that bind assigned; the click listeners stay attached to their
     * views.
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
        target.nearAddressName = null;
        target.nearAddressLl = null;
        target.nearChooseDistance = null;
        target.titleScrollView = null;
        target.viewpagerNear = null;
        target.activityNearList = null;
        target.rgNearFilter = null;
        target.rgFilterItems = null;
        target.hsvFilterItems = null;
    }
}
