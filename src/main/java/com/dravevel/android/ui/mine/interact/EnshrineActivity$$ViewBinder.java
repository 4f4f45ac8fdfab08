/*
 * Connects the favourites screen to its layout. bind looks up each required view in the source by
 * resource id, casts it to the field's declared type and stores it in the target activity. It also
 * gives the left and right title buttons a click listener that forwards to target.onClick. unbind
 * sets the same fifteen fields back to null, so the activity holds no view references after
 * release.
 */
package com.dravevel.android.ui.mine.interact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

public class EnshrineActivity$$ViewBinder<T extends EnshrineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps: findRequiredView locates the view, and castView
   * converts it to the field's type. Each step gets a description string, which the Finder puts
   * into its error if the id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, because this view feeds both of
    // them.
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onClick'");
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // DebouncingOnClickListener drops a click that arrives while another bound click is still
    // being handled, so a quick double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_title_ib_left2, "field 'includeTitleIbLeft2'");
    target.includeTitleIbLeft2 = finder.castView(view, R.id.include_title_ib_left2, "field 'includeTitleIbLeft2'");
    view = finder.findRequiredView(source, R.id.include_title_tv, "field 'includeTitleTv'");
    target.includeTitleTv = finder.castView(view, R.id.include_title_tv, "field 'includeTitleTv'");
    view = finder.findRequiredView(source, R.id.ib_collection, "field 'ibCollection'");
    target.ibCollection = finder.castView(view, R.id.ib_collection, "field 'ibCollection'");
    // The right title button is bound the same way as the left one, with a field assignment plus a
    // forwarded click.
    view = finder.findRequiredView(source, R.id.include_title_ib_right, "field 'includeTitleIbRight' and method 'onClick'");
    target.includeTitleIbRight = finder.castView(view, R.id.include_title_ib_right, "field 'includeTitleIbRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
    target.includeTitleTvRight = finder.castView(view, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
    view = finder.findRequiredView(source, R.id.include_title_va_right, "field 'includeTitleVaRight'");
    target.includeTitleVaRight = finder.castView(view, R.id.include_title_va_right, "field 'includeTitleVaRight'");
    view = finder.findRequiredView(source, R.id.enshrine_list, "field 'enshrineList'");
    target.enshrineList = finder.castView(view, R.id.enshrine_list, "field 'enshrineList'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
    target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    view = finder.findRequiredView(source, R.id.animator_enshrine, "field 'animatorEnshrine'");
    target.animatorEnshrine = finder.castView(view, R.id.animator_enshrine, "field 'animatorEnshrine'");
    view = finder.findRequiredView(source, R.id.rg_enshrine_type, "field 'rgEnshrineType'");
    target.rgEnshrineType = finder.castView(view, R.id.rg_enshrine_type, "field 'rgEnshrineType'");
    view = finder.findRequiredView(source, R.id.activity_enshrine, "field 'activityEnshrine'");
    target.activityEnshrine = finder.castView(view, R.id.activity_enshrine, "field 'activityEnshrine'");
  }

  /**
   * This clears exactly the fields that bind set. Any field added to bind must also be cleared
   * here, or the activity will keep holding that view.
   */
  @Override public void unbind(T target) {
    target.includeTitleIbLeft = null;
    target.includeTitleIbLeft2 = null;
    target.includeTitleTv = null;
    target.ibCollection = null;
    target.includeTitleIbRight = null;
    target.includeTitleTvRight = null;
    target.includeTitleVaRight = null;
    target.enshrineList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorEnshrine = null;
    target.rgEnshrineType = null;
    target.activityEnshrine = null;
  }
}
