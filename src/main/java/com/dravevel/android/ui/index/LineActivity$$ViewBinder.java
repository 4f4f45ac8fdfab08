/*
 * Connects each view of the line screen to its field on the given LineActivity, wires click
 * handling, and later clears those fields. bind looks up twenty-one views by id in source, casts
 * each one to its field's type and attaches a debouncing click listener to six of them. Five of
 * those listeners pass the clicked view to onClick(View), and the tab frame's listener calls the
 * no-argument onClick(). unbind sets the same twenty-one fields back to null, so the activity must
 * not use them after that call until bind runs again.
 */
package com.dravevel.android.ui.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterDrawableEdittext;
import com.dravevel.android.view.CenterDrawableTextView;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;

public class LineActivity$$ViewBinder<T extends com.dravevel.android.ui.index.LineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from source, findRequiredView throws, and the
   * quoted field description goes into the message. A layout that loses one of these ids therefore
   * fails here instead of leaving a null field. Fields are assigned in call order, so an exception
   * part way through leaves the earlier fields set and the later ones still null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A description ending in "and method 'onClick'" marks a view that also gets a click listener
    // right after its field is assigned.
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onClick'");
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // The debouncing listener drops a second click that arrives before the reset posted by the
    // first one. A quick double tap on the back button therefore reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.include_title_ib_right, "field 'includeTitleIbRight'");
    target.includeTitleIbRight = finder.castView(view, R.id.include_title_ib_right, "field 'includeTitleIbRight'");
    view = finder.findRequiredView(source, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
    target.includeTitleTvRight = finder.castView(view, R.id.include_title_tv_right, "field 'includeTitleTvRight'");
    view = finder.findRequiredView(source, R.id.include_title_va_right, "field 'includeTitleVaRight'");
    target.includeTitleVaRight = finder.castView(view, R.id.include_title_va_right, "field 'includeTitleVaRight'");
    view = finder.findRequiredView(source, R.id.line_list_search, "field 'lineListSearch'");
    target.lineListSearch = finder.castView(view, R.id.line_list_search, "field 'lineListSearch'");
    // The day, theme and address filters and the filter row all use the same onClick(View) entry,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.filter_line_day, "field 'filterLineDay' and method 'onClick'");
    target.filterLineDay = finder.castView(view, R.id.filter_line_day, "field 'filterLineDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_line_theme, "field 'filterLineTheme' and method 'onClick'");
    target.filterLineTheme = finder.castView(view, R.id.filter_line_theme, "field 'filterLineTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_ll_filter, "field 'lineLlFilter' and method 'onClick'");
    target.lineLlFilter = finder.castView(view, R.id.line_ll_filter, "field 'lineLlFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_line, "field 'pullLine'");
    target.pullLine = finder.castView(view, R.id.pull_line, "field 'pullLine'");
    view = finder.findRequiredView(source, R.id.activity_line, "field 'activityLine'");
    target.activityLine = finder.castView(view, R.id.activity_line, "field 'activityLine'");
    view = finder.findRequiredView(source, R.id.filter_line_address, "field 'filterLineAddress' and method 'onClick'");
    target.filterLineAddress = finder.castView(view, R.id.filter_line_address, "field 'filterLineAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_filter_items, "field 'rgFilterItems'");
    target.rgFilterItems = finder.castView(view, R.id.rg_filter_items, "field 'rgFilterItems'");
    view = finder.findRequiredView(source, R.id.hsv_filter_items, "field 'hsvFilterItems'");
    target.hsvFilterItems = finder.castView(view, R.id.hsv_filter_items, "field 'hsvFilterItems'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
    target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    // Unlike the other listeners, this one ignores the clicked view and calls the no-argument
    // onClick(), which reloads the first page.
    view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex' and method 'onClick'");
    target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.animator_line, "field 'animatorLine'");
    target.animatorLine = finder.castView(view, R.id.animator_line, "field 'animatorLine'");
  }

  /**
   * Nulls exactly the fields that bind set; the listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.includeTitleIbLeft = null;
    target.includeTitleIbLeft2 = null;
    target.includeTitleTv = null;
    target.ibCollection = null;
    target.includeTitleIbRight = null;
    target.includeTitleTvRight = null;
    target.includeTitleVaRight = null;
    target.lineListSearch = null;
    target.filterLineDay = null;
    target.filterLineTheme = null;
    target.lineLlFilter = null;
    target.pullLine = null;
    target.activityLine = null;
    target.filterLineAddress = null;
    target.rgFilterItems = null;
    target.hsvFilterItems = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorLine = null;
  }
}
