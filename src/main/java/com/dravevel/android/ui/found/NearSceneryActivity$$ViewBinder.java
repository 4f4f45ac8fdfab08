/*
 * Finds the two views that NearSceneryActivity marks with @Bind in the given source, casts each to
 * its field's type and assigns it, then sets both fields back to null on unbind.
 */
package com.dravevel.android.ui.found;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;

public class NearSceneryActivity$$ViewBinder<T extends com.dravevel.android.ui.found.NearSceneryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // lacking either id stops binding.
    view = finder.findRequiredView(source, R.id.pull_scenery, "field 'pullScenery'");
    target.pullScenery = finder.castView(view, R.id.pull_scenery, "field 'pullScenery'");
    view = finder.findRequiredView(source, R.id.activity_near_scenery, "field 'activityNearScenery'");
    target.activityNearScenery = finder.castView(view, R.id.activity_near_scenery, "field 'activityNearScenery'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.pullScenery = null;
    target.activityNearScenery = null;
  }
}
