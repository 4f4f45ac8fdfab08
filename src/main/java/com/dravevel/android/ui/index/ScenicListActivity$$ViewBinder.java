/*
 * Connects ScenicListActivity's annotated view fields and click handlers to the inflated layout.
 * bind looks up each id through the ButterKnife Finder, casts the view to the field's declared
 * type and stores it on the target. It then attaches click listeners to five of those views.
 * unbind only sets the same twenty fields back to null. bind has to run after the layout is in
 * place: each lookup is required, and ButterKnife raises an error naming the field when an id is
 * missing.
 */
package com.dravevel.android.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

public class ScenicListActivity$$ViewBinder<T extends ScenicListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The single view local is reused for every lookup, so each setOnClickListener call must come
     * straight after the lookup of its own view, before view is reassigned. Moving it later would
     * attach the listener to the wrong widget. The description strings appear only in error
     * messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The title's left button both fills a field and forwards clicks to onClick(View), which
        // switches on the view id.
        view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onClick'");
        target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
        // DebouncingOnClickListener is ButterKnife's click wrapper; it drops taps that come in too
        // quick a succession and hands the rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // castView converts to the field's declared type, here ImageButton, and fails when the
        // widget in the layout is of another type.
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
        view = finder.findRequiredView(source, R.id.pull_list, "field 'pullList'");
        target.pullList = finder.castView(view, R.id.pull_list, "field 'pullList'");
        view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
        target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
        view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
        target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
        view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
        target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
        // This view is wired to the no-argument onClick() overload, so the clicked view is not
        // passed on; the activity uses it to reload from the first page.
        view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex' and method 'onClick'");
        target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.animator_list, "field 'animatorList'");
        target.animatorList = finder.castView(view, R.id.animator_list, "field 'animatorList'");
        view = finder.findRequiredView(source, R.id.activity_scenic, "field 'activityScenic'");
        target.activityScenic = finder.castView(view, R.id.activity_scenic, "field 'activityScenic'");
        // The location, type and distance buttons all route to the same onClick(View), which tells
        // them apart by id.
        view = finder.findRequiredView(source, R.id.scenic_choose_location, "field 'scenicChooseLocation' and method 'onClick'");
        target.scenicChooseLocation = finder.castView(view, R.id.scenic_choose_location, "field 'scenicChooseLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scenic_choose_type, "field 'scenicChooseType' and method 'onClick'");
        target.scenicChooseType = finder.castView(view, R.id.scenic_choose_type, "field 'scenicChooseType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scenic_choose_distance, "field 'scenicChooseDistance' and method 'onClick'");
        target.scenicChooseDistance = finder.castView(view, R.id.scenic_choose_distance, "field 'scenicChooseDistance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_scenic_choose, "field 'llScenicChoose'");
        target.llScenicChoose = finder.castView(view, R.id.ll_scenic_choose, "field 'llScenicChoose'");
        view = finder.findRequiredView(source, R.id.rg_filter_items, "field 'rgFilterItems'");
        target.rgFilterItems = finder.castView(view, R.id.rg_filter_items, "field 'rgFilterItems'");
        view = finder.findRequiredView(source, R.id.hsv_filter_items, "field 'hsvFilterItems'");
        target.hsvFilterItems = finder.castView(view, R.id.hsv_filter_items, "field 'hsvFilterItems'");
    }

    /**
     * Clears exactly the twenty fields that bind set, in the same order, so the activity stops
     * holding those views; the click listeners attached in bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.includeTitleIbLeft = null;
        target.includeTitleIbLeft2 = null;
        target.includeTitleTv = null;
        target.ibCollection = null;
        target.includeTitleIbRight = null;
        target.includeTitleTvRight = null;
        target.includeTitleVaRight = null;
        target.pullList = null;
        target.ibLoadError = null;
        target.includeNoDataName = null;
        target.llWebActivityAnim = null;
        target.framelayoutTabindex = null;
        target.animatorList = null;
        target.activityScenic = null;
        target.scenicChooseLocation = null;
        target.scenicChooseType = null;
        target.scenicChooseDistance = null;
        target.llScenicChoose = null;
        target.rgFilterItems = null;
        target.hsvFilterItems = null;
    }
}
