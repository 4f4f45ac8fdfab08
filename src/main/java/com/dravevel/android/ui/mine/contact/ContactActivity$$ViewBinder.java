/*
 * Connects ContactActivity's annotated view fields to the views of its inflated layout, and wires
 * three of those views to its click handler. bind looks up each id in source through the Finder,
 * casts the view to the field's type and stores it on the target. include_title_ib_left,
 * tv_title_right and framelayout_tabindex also get a DebouncingOnClickListener that passes the
 * clicked view to target.onViewClicked. unbind later clears each field that bind set, so bind must
 * run first, and both lists must change together when a field is added or removed.
 */
package com.dravevel.android.ui.mine.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

/**
 * The type parameter T lets one binder serve ContactActivity and any subclass of it, since only
 * the fields and onViewClicked are used.
 */
public class ContactActivity$$ViewBinder<T extends com.dravevel.android.ui.mine.contact.ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView overwrites it, or it would end up on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onViewClicked'");
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
    target.includeTitleTvRight = finder.castView(view, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
    view = finder.findRequiredView(source, R.id.include_title_va_right, "field 'includeTitleVaRight'");
    target.includeTitleVaRight = finder.castView(view, R.id.include_title_va_right, "field 'includeTitleVaRight'");
    view = finder.findRequiredView(source, R.id.pull_contact_list, "field 'pullContactList'");
    target.pullContactList = finder.castView(view, R.id.pull_contact_list, "field 'pullContactList'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
    target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex' and method 'onViewClicked'");
    target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.animator_contact, "field 'animatorContact'");
    target.animatorContact = finder.castView(view, R.id.animator_contact, "field 'animatorContact'");
    view = finder.findRequiredView(source, R.id.activity_contact, "field 'activityContact'");
    target.activityContact = finder.castView(view, R.id.activity_contact, "field 'activityContact'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields that bind filled; the click listeners set in bind stay on their views
    // and still reach target through their captured reference.
    target.includeTitleIbLeft = null;
    target.includeTitleIbLeft2 = null;
    target.includeTitleTv = null;
    target.ibCollection = null;
    target.includeTitleIbRight = null;
    target.tvTitleRight = null;
    target.includeTitleTvRight = null;
    target.includeTitleVaRight = null;
    target.pullContactList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorContact = null;
    target.activityContact = null;
  }
}
