/*
 * Binds six views of the hotel screen's layout into the HotelActivity fields of the same names,
 * and clears those fields again on unbind. bind() looks up each view by resource id in the source,
 * casts it to the field's type and stores it on the target; the quoted text names the field in any
 * error report. unbind() sets every field bound here back to null.
 */
package com.dravevel.android.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.common.qdl.R;

public class HotelActivity$$ViewBinder<T extends com.dravevel.android.ui.index.HotelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_hotel, "field 'pullHotel'");
    target.pullHotel = finder.castView(view, R.id.pull_hotel, "field 'pullHotel'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
    target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    view = finder.findRequiredView(source, R.id.animator_hotel, "field 'animatorHotel'");
    target.animatorHotel = finder.castView(view, R.id.animator_hotel, "field 'animatorHotel'");
  }

  @Override
  public void unbind(T target) {
    target.pullHotel = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorHotel = null;
  }
}
