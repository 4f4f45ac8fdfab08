/*
 * Connects UpdatePwdActivity's view fields to the views in its layout and sends their clicks back
 * to it. bind looks up each id in source through the finder and casts the view into the matching
 * field. For the back button, the show toggle and the save button it also installs a debouncing
 * listener that forwards to onViewClicked. unbind clears every field that bind set. bind must run
 * after the layout is inflated, because findRequiredView is called for every id. The description
 * string passed with each lookup names the field, so a missing or wrongly typed view can be
 * reported.
 */
package com.dravevel.android.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

public class UpdatePwdActivity$$ViewBinder<T extends com.dravevel.android.ui.mine.UpdatePwdActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * One local view is reused for every id, so each setOnClickListener call must come right after
     * its own lookup and before view is reassigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onViewClicked'");
        target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
        // DebouncingOnClickListener drops a click that arrives while the previous one is still
        // being dispatched, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        view = finder.findRequiredView(source, R.id.update_pwd_old, "field 'updatePwdOld'");
        target.updatePwdOld = finder.castView(view, R.id.update_pwd_old, "field 'updatePwdOld'");
        view = finder.findRequiredView(source, R.id.update_pwd_new, "field 'updatePwdNew'");
        target.updatePwdNew = finder.castView(view, R.id.update_pwd_new, "field 'updatePwdNew'");
        view = finder.findRequiredView(source, R.id.update_pwd_renew, "field 'updatePwdRenew'");
        target.updatePwdRenew = finder.castView(view, R.id.update_pwd_renew, "field 'updatePwdRenew'");
        // The show toggle and the save button below share the back button's handler; onViewClicked
        // tells the three apart by view id.
        view = finder.findRequiredView(source, R.id.update_pwd_show, "field 'updatePwdShow' and method 'onViewClicked'");
        target.updatePwdShow = finder.castView(view, R.id.update_pwd_show, "field 'updatePwdShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.update_pwd_save, "field 'updatePwdSave' and method 'onViewClicked'");
        target.updatePwdSave = finder.castView(view, R.id.update_pwd_save, "field 'updatePwdSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_update_pwd, "field 'activityUpdatePwd'");
        target.activityUpdatePwd = finder.castView(view, R.id.activity_update_pwd, "field 'activityUpdatePwd'");
    }

    /**
     * Nulls each field that bind assigned, so the activity no longer holds the views; the click
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.includeTitleIbLeft = null;
        target.includeTitleIbLeft2 = null;
        target.includeTitleTv = null;
        target.ibCollection = null;
        target.includeTitleIbRight = null;
        target.includeTitleTvRight = null;
        target.includeTitleVaRight = null;
        target.updatePwdOld = null;
        target.updatePwdNew = null;
        target.updatePwdRenew = null;
        target.updatePwdShow = null;
        target.updatePwdSave = null;
        target.activityUpdatePwd = null;
    }
}
