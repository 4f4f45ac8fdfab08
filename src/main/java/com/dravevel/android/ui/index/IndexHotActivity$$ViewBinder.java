/*
 * Binds IndexHotActivity's eight annotated view fields to the views of its layout and routes
 * clicks on the back view to the activity. bind looks each view up by resource id in the source,
 * casts it to the field's type and stores it on the target. unbind sets the same eight fields back
 * to null. ButterKnife.bind in the activity triggers bind after setContentView, so every id here
 * must exist in that layout or the lookup fails.
 */
package com.dravevel.android.ui.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;

/**
 * T is bounded by IndexHotActivity so its package-private fields and onViewClicked can be reached
 * directly, which means this class has to stay in the same package as the activity.
 */
public class IndexHotActivity$$ViewBinder<T extends IndexHotActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field and method in that error; castView uses its own description if
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.binding_phone_back, "field 'bindingPhoneBack' and method 'onViewClicked'");
    target.bindingPhoneBack = finder.castView(view, R.id.binding_phone_back, "field 'bindingPhoneBack'");
    // The listener goes on the same view just stored in bindingPhoneBack;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.binding_phone_title, "field 'bindingPhoneTitle'");
    target.bindingPhoneTitle = finder.castView(view, R.id.binding_phone_title, "field 'bindingPhoneTitle'");
    view = finder.findRequiredView(source, R.id.index_hot_pull_list, "field 'indexHotPullList'");
    target.indexHotPullList = finder.castView(view, R.id.index_hot_pull_list, "field 'indexHotPullList'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
    target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    view = finder.findRequiredView(source, R.id.animator_index_hot, "field 'animatorIndexHot'");
    target.animatorIndexHot = finder.castView(view, R.id.animator_index_hot, "field 'animatorIndexHot'");
  }

  /**
   * Only the field references are cleared; the click listener stays on the back view itself.
   */
  @Override public void unbind(T target) {
    target.bindingPhoneBack = null;
    target.bindingPhoneTitle = null;
    target.indexHotPullList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorIndexHot = null;
  }
}
