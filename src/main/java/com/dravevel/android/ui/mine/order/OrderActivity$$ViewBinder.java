/*
 * Binds the order screen's views from a Finder source into the activity's fields, and sends clicks
 * on the back button and the title to the activity's onClick. bind looks up each id with
 * findRequiredView, casts the view to the field's type and stores it. For the two clickable views,
 * the listener is attached to the view just found, before the next lookup reuses the local
 * variable. unbind undoes the field half of this by clearing every field that bind set.
 */
package com.dravevel.android.ui.mine.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.view.CenterDrawableTextView;
import com.dravevel.common.qdl.R;

// Generated code from Butter Knife. Do not modify!
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the description string names
   * the field in that error, so bind stops at the first absent view and sets no later fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onClick'");
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // The debouncing wrapper drops rapid repeated taps before doClick forwards the view to the
    // activity, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_order, "field 'titleOrder' and method 'onClick'");
    target.titleOrder = finder.castView(view, R.id.title_order, "field 'titleOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tabs, both radio groups, the pager and the layout get fields only, and their change
    // listeners are set in the activity's initView.
    view = finder.findRequiredView(source, R.id.rbtn_order_all, "field 'rbtnOrderAll'");
    target.rbtnOrderAll = finder.castView(view, R.id.rbtn_order_all, "field 'rbtnOrderAll'");
    view = finder.findRequiredView(source, R.id.rbtn_order_no_pay, "field 'rbtnOrderNoPay'");
    target.rbtnOrderNoPay = finder.castView(view, R.id.rbtn_order_no_pay, "field 'rbtnOrderNoPay'");
    view = finder.findRequiredView(source, R.id.rbtn_order_no_use, "field 'rbtnOrderNoUse'");
    target.rbtnOrderNoUse = finder.castView(view, R.id.rbtn_order_no_use, "field 'rbtnOrderNoUse'");
    view = finder.findRequiredView(source, R.id.rbtn_order_no_recommend, "field 'rbtnOrderNoRecommend'");
    target.rbtnOrderNoRecommend = finder.castView(view, R.id.rbtn_order_no_recommend, "field 'rbtnOrderNoRecommend'");
    view = finder.findRequiredView(source, R.id.rbtn_order_complete, "field 'rbtnOrderComplete'");
    target.rbtnOrderComplete = finder.castView(view, R.id.rbtn_order_complete, "field 'rbtnOrderComplete'");
    view = finder.findRequiredView(source, R.id.rg_order, "field 'rgOrder'");
    target.rgOrder = finder.castView(view, R.id.rg_order, "field 'rgOrder'");
    view = finder.findRequiredView(source, R.id.viewpager_order, "field 'viewpagerOrder'");
    target.viewpagerOrder = finder.castView(view, R.id.viewpager_order, "field 'viewpagerOrder'");
    view = finder.findRequiredView(source, R.id.activity_up, "field 'activityUp'");
    target.activityUp = finder.castView(view, R.id.activity_up, "field 'activityUp'");
    view = finder.findRequiredView(source, R.id.rg_order_type, "field 'rgOrderType'");
    target.rgOrderType = finder.castView(view, R.id.rg_order_type, "field 'rgOrderType'");
  }

  /**
   * It clears the same eleven fields that bind sets, but it does not remove the click listeners.
   */
  @Override public void unbind(T target) {
    target.includeTitleIbLeft = null;
    target.titleOrder = null;
    target.rbtnOrderAll = null;
    target.rbtnOrderNoPay = null;
    target.rbtnOrderNoUse = null;
    target.rbtnOrderNoRecommend = null;
    target.rbtnOrderComplete = null;
    target.rgOrder = null;
    target.viewpagerOrder = null;
    target.activityUp = null;
    target.rgOrderType = null;
  }
}
