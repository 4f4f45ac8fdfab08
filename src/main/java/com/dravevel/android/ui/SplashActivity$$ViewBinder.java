/*
 * Connects SplashActivity's three annotated view fields to views in the inflated layout. bind
 * looks up each id, stores the cast view in the field, and routes the countdown label's clicks to
 * the activity's onClick. unbind sets the fields back to null.
 */
package com.dravevel.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

public class SplashActivity$$ViewBinder<T extends com.dravevel.android.ui.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_iv_img, "field 'splashIvImg'");
    target.splashIvImg = finder.castView(view, R.id.splash_iv_img, "field 'splashIvImg'");
    // One view serves both a field and a click method, so the description string names both for
    // any lookup failure message.
    view = finder.findRequiredView(source, R.id.splash_tv_time, "field 'splashTvTime' and method 'onClick'");
    target.splashTvTime = finder.castView(view, R.id.splash_tv_time, "field 'splashTvTime'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_splash, "field 'activitySplash'");
    target.activitySplash = finder.castView(view, R.id.activity_splash, "field 'activitySplash'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays attached to the label view.
    target.splashIvImg = null;
    target.splashTvTime = null;
    target.activitySplash = null;
  }
}
