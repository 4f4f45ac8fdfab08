/*
 * Connects ShareActivity's view fields to the views in its layout and routes clicks from two of
 * them to the activity's onClick. bind resolves each id through the finder, casts it to the
 * field's type and assigns it to target. findRequiredView fails with the quoted description when
 * an id is missing. The left title button and framelayoutTabindex get a debouncing listener that
 * forwards the clicked view, and onClick then branches on the id. unbind nulls every field that
 * bind assigned.
 */
package com.dravevel.android.ui.mine.interact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

public class ShareActivity$$ViewBinder<T extends com.dravevel.android.ui.mine.interact.ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The local is reused for each lookup, so each listener is attached while view still refers to
    // the view just bound.
    View view;
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onClick'");
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // The debouncing listener drops a click that arrives before its flag is re-enabled on a later
    // main-loop pass, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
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
    // The pull-to-refresh container that ShareActivity takes its ListView from. It is bound like
    // any other view and has no click listener.
    view = finder.findRequiredView(source, R.id.mine_share_list, "field 'mineShareList'");
    target.mineShareList = finder.castView(view, R.id.mine_share_list, "field 'mineShareList'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
    target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    // This container is clickable, and onClick answers it by calling getData again.
    view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex' and method 'onClick'");
    target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The animator whose children ShareActivity switches between while loading, on success and on
    // error.
    view = finder.findRequiredView(source, R.id.animator_share_list, "field 'animatorShareList'");
    target.animatorShareList = finder.castView(view, R.id.animator_share_list, "field 'animatorShareList'");
    view = finder.findRequiredView(source, R.id.activity_share, "field 'activityShare'");
    target.activityShare = finder.castView(view, R.id.activity_share, "field 'activityShare'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here. The listeners set in bind stay on their views.
    target.includeTitleIbLeft = null;
    target.includeTitleIbLeft2 = null;
    target.includeTitleTv = null;
    target.ibCollection = null;
    target.includeTitleIbRight = null;
    target.includeTitleTvRight = null;
    target.includeTitleVaRight = null;
    target.mineShareList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorShareList = null;
    target.activityShare = null;
  }
}
