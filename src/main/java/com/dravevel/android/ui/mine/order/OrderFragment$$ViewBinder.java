/*
 * Wires the six view fields of an OrderFragment to the views with matching ids in the inflated
 * layout, and clears them again. bind looks up each id as a required view and casts it to the
 * field's declared type. unbind nulls the same six fields, which OrderFragment's response
 * callbacks test to tell whether its view still exists.
 */
package com.dravevel.android.ui.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.common.qdl.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, when the id is absent from source,
    // so a layout lacking any of these ids fails here at bind time rather than on first use.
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
  }

  @Override
  public void unbind(T target) {
    target.enshrineList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorEnshrine = null;
  }
}
