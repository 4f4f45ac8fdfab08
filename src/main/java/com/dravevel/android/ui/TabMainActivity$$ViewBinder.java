/*
 * Links five of TabMainActivity's fields to views in its layout. bind finds each required id and
 * stores the cast view, and unbind sets the same five fields back to null. No listeners are set
 * here; the activity registers its own check-change listener on the radio group.
 */
package com.dravevel.android.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dravevel.common.qdl.R;

public class TabMainActivity$$ViewBinder<T extends com.dravevel.android.ui.TabMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The destination button is not bound here. The activity looks it up itself with findViewById
    // and keeps it in a static field.
    view = finder.findRequiredView(source, R.id.tab_rbtn_index, "field 'tabRbtnIndex'");
    target.tabRbtnIndex = finder.castView(view, R.id.tab_rbtn_index, "field 'tabRbtnIndex'");
    view = finder.findRequiredView(source, R.id.tab_rbtn_found, "field 'tabRbtnFound'");
    target.tabRbtnFound = finder.castView(view, R.id.tab_rbtn_found, "field 'tabRbtnFound'");
    view = finder.findRequiredView(source, R.id.tab_rbtn_product, "field 'tabRbtnProduct'");
    target.tabRbtnProduct = finder.castView(view, R.id.tab_rbtn_product, "field 'tabRbtnProduct'");
    view = finder.findRequiredView(source, R.id.tab_rbtn_mine, "field 'tabRbtnMine'");
    target.tabRbtnMine = finder.castView(view, R.id.tab_rbtn_mine, "field 'tabRbtnMine'");
    view = finder.findRequiredView(source, R.id.tab_rg, "field 'tabRg'");
    target.tabRg = finder.castView(view, R.id.tab_rg, "field 'tabRg'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding touches only these five instance fields, leaving the static destination button and
    // tab host as they are.
    target.tabRbtnIndex = null;
    target.tabRbtnFound = null;
    target.tabRbtnProduct = null;
    target.tabRbtnMine = null;
    target.tabRg = null;
  }
}
