/*
 * Connects FoodActivity's view fields to its inflated layout and wires its click handling. bind
 * looks up each id in the source, casts the view to the field's type, stores it on the target, and
 * gives four views a listener that forwards to target.onClick. unbind clears the same fields so
 * the target stops holding references to its views. unbind is meant to follow bind, and it leaves
 * the click listeners attached to the views.
 */
package com.dravevel.android.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterDrawableTextView;
import com.dravevel.android.view.MyRadioGroup;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;

public class FoodActivity$$ViewBinder<T extends FoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted text when the id is not in the layout, so every view
    // bound here must be present; the text names the field and the method to aid that error.
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onClick'");
    // castView converts the found view to the field's declared type and reports the field name if
    // the view is of another type.
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // DebouncingOnClickListener drops taps that come in while an earlier tap is still being
    // handled, so a quick double tap on back does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleFood gets no listener; it is bound only so the activity can set its text and
    // visibility.
    view = finder.findRequiredView(source, R.id.title_food, "field 'titleFood'");
    target.titleFood = finder.castView(view, R.id.title_food, "field 'titleFood'");
    view = finder.findRequiredView(source, R.id.title_strategy, "field 'titleStrategy' and method 'onClick'");
    target.titleStrategy = finder.castView(view, R.id.title_strategy, "field 'titleStrategy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_filter_strategy_type, "field 'rgFilterStrategyType'");
    target.rgFilterStrategyType = finder.castView(view, R.id.rg_filter_strategy_type, "field 'rgFilterStrategyType'");
    view = finder.findRequiredView(source, R.id.food_search, "field 'foodSearch'");
    target.foodSearch = finder.castView(view, R.id.food_search, "field 'foodSearch'");
    view = finder.findRequiredView(source, R.id.food_map, "field 'foodMap' and method 'onClick'");
    target.foodMap = finder.castView(view, R.id.food_map, "field 'foodMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_filter_region, "field 'rgFilterRegion'");
    target.rgFilterRegion = finder.castView(view, R.id.rg_filter_region, "field 'rgFilterRegion'");
    view = finder.findRequiredView(source, R.id.pull_list_food, "field 'pullListFood'");
    target.pullListFood = finder.castView(view, R.id.pull_list_food, "field 'pullListFood'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
    target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    // This container is the fourth and last clickable view; FoodActivity.onClick uses it to reload
    // from page 1.
    view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex' and method 'onClick'");
    target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.animator_food, "field 'animatorFood'");
    target.animatorFood = finder.castView(view, R.id.animator_food, "field 'animatorFood'");
    view = finder.findRequiredView(source, R.id.activity_food, "field 'activityFood'");
    target.activityFood = finder.castView(view, R.id.activity_food, "field 'activityFood'");
  }

  @Override
  public void unbind(T target) {
    // Each of the 14 fields assigned in bind is set to null here, in the same order, so none
    // outlives the view tree.
    target.includeTitleIbLeft = null;
    target.titleFood = null;
    target.titleStrategy = null;
    target.rgFilterStrategyType = null;
    target.foodSearch = null;
    target.foodMap = null;
    target.rgFilterRegion = null;
    target.pullListFood = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorFood = null;
    target.activityFood = null;
  }
}
