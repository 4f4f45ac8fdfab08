/*
 * Connects NearMapActivity's layout to the activity's view fields and click handlers, and lets go
 * of them again. bind finds each id in source with findRequiredView, narrows it to the field's
 * declared type with castView and stores it on the target. For the ids the activity lists in
 * @OnClick, it also attaches a DebouncingOnClickListener that calls back into the target. The text
 * passed with each lookup names the field and methods, so a missing or mistyped view is reported
 * against them. unbind is the counterpart and nulls the same 25 fields that bind sets.
 */
package com.dravevel.android.ui.found;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterDrawableTextView;
import com.dravevel.common.qdl.R;

/**
 * Typed on T so one binder also serves subclasses of NearMapActivity; it writes the activity's
 * package-private fields directly, which works only because both classes share this package.
 */
public class NearMapActivity$$ViewBinder<T extends NearMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in the activity's onCreate, after setContentView; finder decides
   * how source is searched. Lookups go in field order, and the first required id that cannot be
   * found throws, so every field after it stays unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Shared holder for each lookup: the listener must go on the found view itself, while the cast
    // result goes into the typed field.
    View view;
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft', method 'onClick', and method 'onClick'");
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // One tap runs both handlers, onClick(View) and then the empty onClick(), because the activity
    // binds both to this id; the debouncing base class ignores further taps on bound views until a
    // re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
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
    // Each of the five filter ids forwards to onClick(View), which picks the action from the view
    // id; these filter ids reach its default branch.
    view = finder.findRequiredView(source, R.id.near_filter_scenery, "field 'nearFilterScenery' and method 'onClick'");
    target.nearFilterScenery = finder.castView(view, R.id.near_filter_scenery, "field 'nearFilterScenery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.near_filter_food, "field 'nearFilterFood' and method 'onClick'");
    target.nearFilterFood = finder.castView(view, R.id.near_filter_food, "field 'nearFilterFood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.near_filter_hotel, "field 'nearFilterHotel' and method 'onClick'");
    target.nearFilterHotel = finder.castView(view, R.id.near_filter_hotel, "field 'nearFilterHotel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.near_filter_shopping, "field 'nearFilterShopping' and method 'onClick'");
    target.nearFilterShopping = finder.castView(view, R.id.near_filter_shopping, "field 'nearFilterShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.near_filter_joy, "field 'nearFilterJoy' and method 'onClick'");
    target.nearFilterJoy = finder.castView(view, R.id.near_filter_joy, "field 'nearFilterJoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener here; the activity adds its own category chips to llNearMapFilter at runtime and
    // wires them itself.
    view = finder.findRequiredView(source, R.id.rg_near_filter, "field 'rgNearFilter'");
    target.rgNearFilter = finder.castView(view, R.id.rg_near_filter, "field 'rgNearFilter'");
    view = finder.findRequiredView(source, R.id.ll_near_map_filter, "field 'llNearMapFilter'");
    target.llNearMapFilter = finder.castView(view, R.id.ll_near_map_filter, "field 'llNearMapFilter'");
    // Only the reference is stored; the activity forwards its lifecycle calls to this view and
    // takes the map from it.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    // Forwards to onClick(View), whose near_location_ll case recentres the map on the user's
    // stored position.
    view = finder.findRequiredView(source, R.id.near_location_ll, "field 'nearLocationLl' and method 'onClick'");
    target.nearLocationLl = finder.castView(view, R.id.near_location_ll, "field 'nearLocationLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_near_img, "field 'ivNearImg'");
    target.ivNearImg = finder.castView(view, R.id.iv_near_img, "field 'ivNearImg'");
    view = finder.findRequiredView(source, R.id.item_map_score, "field 'itemMapScore'");
    target.itemMapScore = finder.castView(view, R.id.item_map_score, "field 'itemMapScore'");
    view = finder.findRequiredView(source, R.id.item_map_comment_total, "field 'itemMapCommentTotal'");
    target.itemMapCommentTotal = finder.castView(view, R.id.item_map_comment_total, "field 'itemMapCommentTotal'");
    view = finder.findRequiredView(source, R.id.item_map_product, "field 'itemMapProduct'");
    target.itemMapProduct = finder.castView(view, R.id.item_map_product, "field 'itemMapProduct'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'");
    target.llProduct = finder.castView(view, R.id.ll_product, "field 'llProduct'");
    view = finder.findRequiredView(source, R.id.iv_near_map_go, "field 'ivNearMapGo'");
    target.ivNearMapGo = finder.castView(view, R.id.iv_near_map_go, "field 'ivNearMapGo'");
    // Bottom panel that the activity makes visible when a resource marker is tapped; the views
    // bound just above are its contents.
    view = finder.findRequiredView(source, R.id.ll_markeview, "field 'llMarkeview'");
    target.llMarkeview = finder.castView(view, R.id.ll_markeview, "field 'llMarkeview'");
    view = finder.findRequiredView(source, R.id.activity_near, "field 'activityNear'");
    target.activityNear = finder.castView(view, R.id.activity_near, "field 'activityNear'");
    view = finder.findRequiredView(source, R.id.item_map_name, "field 'itemMapName'");
    target.itemMapName = finder.castView(view, R.id.item_map_name, "field 'itemMapName'");
  }

  /**
   * Called when the binding is released; it drops only the field references, so the click
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.includeTitleIbLeft = null;
    target.includeTitleIbLeft2 = null;
    target.includeTitleTv = null;
    target.ibCollection = null;
    target.includeTitleIbRight = null;
    target.includeTitleTvRight = null;
    target.includeTitleVaRight = null;
    target.nearFilterScenery = null;
    target.nearFilterFood = null;
    target.nearFilterHotel = null;
    target.nearFilterShopping = null;
    target.nearFilterJoy = null;
    target.rgNearFilter = null;
    target.llNearMapFilter = null;
    target.mapView = null;
    target.nearLocationLl = null;
    target.ivNearImg = null;
    target.itemMapScore = null;
    target.itemMapCommentTotal = null;
    target.itemMapProduct = null;
    target.llProduct = null;
    target.ivNearMapGo = null;
    target.llMarkeview = null;
    target.activityNear = null;
    target.itemMapName = null;
  }
}
