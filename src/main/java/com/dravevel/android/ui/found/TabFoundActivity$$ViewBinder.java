/*
 * Binds TabFoundActivity's five @Bind fields (title, banner, application grid, distance text and
 * recommendation list). For each one it finds the id in the source and casts the view to the
 * field's declared type. unbind sets all five back to null.
 */
package com.dravevel.android.ui.found;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevel.android.view.MyGridview;
import com.dravevel.android.view.MyListView;
import com.dravevel.android.view.banner.MyIndexBanner;
import com.dravevel.common.qdl.R;

public class TabFoundActivity$$ViewBinder<T extends com.dravevel.android.ui.found.TabFoundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id aborts bind with a message naming the field, and
    // the fields assigned before it stay set.
    view = finder.findRequiredView(source, R.id.tab_found_title, "field 'tabFoundTitle'");
    target.tabFoundTitle = finder.castView(view, R.id.tab_found_title, "field 'tabFoundTitle'");
    view = finder.findRequiredView(source, R.id.tab_found_banner, "field 'tabFoundBanner'");
    target.tabFoundBanner = finder.castView(view, R.id.tab_found_banner, "field 'tabFoundBanner'");
    view = finder.findRequiredView(source, R.id.tab_found_gv_apply, "field 'tabFoundGvApply'");
    target.tabFoundGvApply = finder.castView(view, R.id.tab_found_gv_apply, "field 'tabFoundGvApply'");
    view = finder.findRequiredView(source, R.id.tab_found_distance, "field 'tabFoundDistance'");
    target.tabFoundDistance = finder.castView(view, R.id.tab_found_distance, "field 'tabFoundDistance'");
    // castView converts the view to the target field's type, here the custom list view, so a view
    // of another class makes the cast fail.
    view = finder.findRequiredView(source, R.id.tab_found_recommend, "field 'tabFoundRecommend'");
    target.tabFoundRecommend = finder.castView(view, R.id.tab_found_recommend, "field 'tabFoundRecommend'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the views be released once the activity is unbound.
    target.tabFoundTitle = null;
    target.tabFoundBanner = null;
    target.tabFoundGvApply = null;
    target.tabFoundDistance = null;
    target.tabFoundRecommend = null;
  }
}
