/*
 * Connects InformationActivity to its layout: bind looks up thirteen views by resource id in the
 * given source, casts each to the type of its matching field and assigns it, and hooks three of
 * them to the activity's onViewClicked. unbind clears the same thirteen fields again. bind only
 * works once the layout holding these ids exists, because every lookup is required.
 */
package com.dravevel.android.ui.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.view.CenterDrawableTextView;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;

// Generated code from Butter Knife. Do not modify!
public class InformationActivity$$ViewBinder<T extends com.dravevel.android.ui.index
    .InformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched; each quoted string passed along only names the field or
   * method in the message raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without this id stops binding
    // here and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onViewClicked'");
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a fast double tap on
    // back or a filter header reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_information, "field 'titleInformation'");
    target.titleInformation = finder.castView(view, R.id.title_information, "field 'titleInformation'");
    view = finder.findRequiredView(source, R.id.filter_info_time, "field 'filterInfoTime' and method 'onViewClicked'");
    target.filterInfoTime = finder.castView(view, R.id.filter_info_time, "field 'filterInfoTime'");
    // Same handler as the back button; onViewClicked tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_info_view, "field 'filterInfoView' and method 'onViewClicked'");
    target.filterInfoView = finder.castView(view, R.id.filter_info_view, "field 'filterInfoView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_ll_filter, "field 'lineLlFilter'");
    target.lineLlFilter = finder.castView(view, R.id.line_ll_filter, "field 'lineLlFilter'");
    view = finder.findRequiredView(source, R.id.rg_info_filter, "field 'rgInfoFilter'");
    target.rgInfoFilter = finder.castView(view, R.id.rg_info_filter, "field 'rgInfoFilter'");
    view = finder.findRequiredView(source, R.id.pull_info_list, "field 'pullInfoList'");
    target.pullInfoList = finder.castView(view, R.id.pull_info_list, "field 'pullInfoList'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
    target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    view = finder.findRequiredView(source, R.id.animator_info, "field 'animatorInfo'");
    target.animatorInfo = finder.castView(view, R.id.animator_info, "field 'animatorInfo'");
    view = finder.findRequiredView(source, R.id.activity_information, "field 'activityInformation'");
    target.activityInformation = finder.castView(view, R.id.activity_information, "field 'activityInformation'");
  }

  /**
   * Each field is set to null so the activity stops holding the views; the click listeners set in
   * bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.includeTitleIbLeft = null;
    target.titleInformation = null;
    target.filterInfoTime = null;
    target.filterInfoView = null;
    target.lineLlFilter = null;
    target.rgInfoFilter = null;
    target.pullInfoList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorInfo = null;
    target.activityInformation = null;
  }
}
