/*
 * Connects each view field of TabDestinationActivity to the view with the matching id in its
 * layout, and later clears those fields. bind walks the fields in a fixed order. For each one it
 * finds the view in source through the given Finder, casts it to the field's declared type and
 * assigns it on target. unbind sets the same 29 fields back to null. The two methods must stay in
 * step, so any field added to one needs the same handling in the other.
 */
package com.dravevel.android.ui.destination;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.common.qdl.R;

/**
 * Typed on T so the binder also accepts subclasses of TabDestinationActivity. ButterKnife locates
 * it by appending $$ViewBinder to the target's class name, so this class's name and package must
 * match the activity's.
 */
public class TabDestinationActivity$$ViewBinder<T extends TabDestinationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and throws an error
   * naming the quoted field when the id is absent. castView then converts the view to the type of
   * the field it is assigned to and reports the same description if the type does not match.
   * Because fields are assigned one at a time, a failure part-way leaves the fields above it set
   * and the rest untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds error messages, so it must name the matching field in
    // TabDestinationActivity for a failure to point at the right declaration.
    view = finder.findRequiredView(source, R.id.destination_et_search, "field 'destinationEtSearch'");
    target.destinationEtSearch = finder.castView(view, R.id.destination_et_search, "field 'destinationEtSearch'");
    view = finder.findRequiredView(source, R.id.tab_des_address, "field 'tabDesAddress'");
    target.tabDesAddress = finder.castView(view, R.id.tab_des_address, "field 'tabDesAddress'");
    view = finder.findRequiredView(source, R.id.tab_des_name, "field 'tabDesName'");
    target.tabDesName = finder.castView(view, R.id.tab_des_name, "field 'tabDesName'");
    view = finder.findRequiredView(source, R.id.tab_des_rating, "field 'tabDesRating'");
    target.tabDesRating = finder.castView(view, R.id.tab_des_rating, "field 'tabDesRating'");
    view = finder.findRequiredView(source, R.id.tab_des_rating_num, "field 'tabDesRatingNum'");
    target.tabDesRatingNum = finder.castView(view, R.id.tab_des_rating_num, "field 'tabDesRatingNum'");
    view = finder.findRequiredView(source, R.id.tab_des_ll_rating, "field 'tabDesLlRating'");
    target.tabDesLlRating = finder.castView(view, R.id.tab_des_ll_rating, "field 'tabDesLlRating'");
    view = finder.findRequiredView(source, R.id.tab_des_weather_iv, "field 'tabDesWeatherIv'");
    target.tabDesWeatherIv = finder.castView(view, R.id.tab_des_weather_iv, "field 'tabDesWeatherIv'");
    view = finder.findRequiredView(source, R.id.tab_des_weather_tv, "field 'tabDesWeatherTv'");
    target.tabDesWeatherTv = finder.castView(view, R.id.tab_des_weather_tv, "field 'tabDesWeatherTv'");
    view = finder.findRequiredView(source, R.id.tab_des_weather_ll, "field 'tabDesWeatherLl'");
    target.tabDesWeatherLl = finder.castView(view, R.id.tab_des_weather_ll, "field 'tabDesWeatherLl'");
    view = finder.findRequiredView(source, R.id.tab_des_weather_content, "field 'tabDesWeatherContent'");
    target.tabDesWeatherContent = finder.castView(view, R.id.tab_des_weather_content, "field 'tabDesWeatherContent'");
    view = finder.findRequiredView(source, R.id.tab_des_base_rl, "field 'tabDesBaseRl'");
    target.tabDesBaseRl = finder.castView(view, R.id.tab_des_base_rl, "field 'tabDesBaseRl'");
    // tabDesGv is declared as MyGridview, so the view with id tab_des_gv in the layout has to be a
    // MyGridview or a subclass for this cast to succeed.
    view = finder.findRequiredView(source, R.id.tab_des_gv, "field 'tabDesGv'");
    target.tabDesGv = finder.castView(view, R.id.tab_des_gv, "field 'tabDesGv'");
    view = finder.findRequiredView(source, R.id.tab_des_help_name, "field 'tabDesHelpName'");
    target.tabDesHelpName = finder.castView(view, R.id.tab_des_help_name, "field 'tabDesHelpName'");
    view = finder.findRequiredView(source, R.id.tab_des_help_address, "field 'tabDesHelpAddress'");
    target.tabDesHelpAddress = finder.castView(view, R.id.tab_des_help_address, "field 'tabDesHelpAddress'");
    view = finder.findRequiredView(source, R.id.tab_des_help_distance, "field 'tabDesHelpDistance'");
    target.tabDesHelpDistance = finder.castView(view, R.id.tab_des_help_distance, "field 'tabDesHelpDistance'");
    view = finder.findRequiredView(source, R.id.tab_des_help_img, "field 'tabDesHelpImg'");
    target.tabDesHelpImg = finder.castView(view, R.id.tab_des_help_img, "field 'tabDesHelpImg'");
    view = finder.findRequiredView(source, R.id.tab_des_help_scenic_num, "field 'tabDesHelpScenicNum'");
    target.tabDesHelpScenicNum = finder.castView(view, R.id.tab_des_help_scenic_num, "field 'tabDesHelpScenicNum'");
    view = finder.findRequiredView(source, R.id.tab_des_help_scenic_ll, "field 'tabDesHelpScenicLl'");
    target.tabDesHelpScenicLl = finder.castView(view, R.id.tab_des_help_scenic_ll, "field 'tabDesHelpScenicLl'");
    view = finder.findRequiredView(source, R.id.tab_des_help_hotel_num, "field 'tabDesHelpHotelNum'");
    target.tabDesHelpHotelNum = finder.castView(view, R.id.tab_des_help_hotel_num, "field 'tabDesHelpHotelNum'");
    view = finder.findRequiredView(source, R.id.tab_des_help_hotel_ll, "field 'tabDesHelpHotelLl'");
    target.tabDesHelpHotelLl = finder.castView(view, R.id.tab_des_help_hotel_ll, "field 'tabDesHelpHotelLl'");
    view = finder.findRequiredView(source, R.id.tab_des_help_food_num, "field 'tabDesHelpFoodNum'");
    target.tabDesHelpFoodNum = finder.castView(view, R.id.tab_des_help_food_num, "field 'tabDesHelpFoodNum'");
    view = finder.findRequiredView(source, R.id.tab_des_help_food_ll, "field 'tabDesHelpFoodLl'");
    target.tabDesHelpFoodLl = finder.castView(view, R.id.tab_des_help_food_ll, "field 'tabDesHelpFoodLl'");
    view = finder.findRequiredView(source, R.id.tab_des_help_recreation_num, "field 'tabDesHelpRecreationNum'");
    target.tabDesHelpRecreationNum = finder.castView(view, R.id.tab_des_help_recreation_num, "field 'tabDesHelpRecreationNum'");
    view = finder.findRequiredView(source, R.id.tab_des_help_recreation_ll, "field 'tabDesHelpRecreationLl'");
    target.tabDesHelpRecreationLl = finder.castView(view, R.id.tab_des_help_recreation_ll, "field 'tabDesHelpRecreationLl'");
    view = finder.findRequiredView(source, R.id.tab_des_help_shopping_num, "field 'tabDesHelpShoppingNum'");
    target.tabDesHelpShoppingNum = finder.castView(view, R.id.tab_des_help_shopping_num, "field 'tabDesHelpShoppingNum'");
    view = finder.findRequiredView(source, R.id.tab_des_help_shopping_ll, "field 'tabDesHelpShoppingLl'");
    target.tabDesHelpShoppingLl = finder.castView(view, R.id.tab_des_help_shopping_ll, "field 'tabDesHelpShoppingLl'");
    view = finder.findRequiredView(source, R.id.tab_des_content, "field 'tabDesContent'");
    target.tabDesContent = finder.castView(view, R.id.tab_des_content, "field 'tabDesContent'");
    // The activity uses these two right after binding, setting up the banner in initView and
    // scrolling in the scenic loader, so both must be non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tab_des_banner, "field 'tabDesBanner'");
    target.tabDesBanner = finder.castView(view, R.id.tab_des_banner, "field 'tabDesBanner'");
    view = finder.findRequiredView(source, R.id.scroll_tab_destination, "field 'scrollTabDestination'");
    target.scrollTabDestination = finder.castView(view, R.id.scroll_tab_destination, "field 'scrollTabDestination'");
  }

  /**
   * Drops every reference set in bind so the views can be collected once the activity is gone.
   * After this, any use of these fields fails with a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.destinationEtSearch = null;
    target.tabDesAddress = null;
    target.tabDesName = null;
    target.tabDesRating = null;
    target.tabDesRatingNum = null;
    target.tabDesLlRating = null;
    target.tabDesWeatherIv = null;
    target.tabDesWeatherTv = null;
    target.tabDesWeatherLl = null;
    target.tabDesWeatherContent = null;
    target.tabDesBaseRl = null;
    target.tabDesGv = null;
    target.tabDesHelpName = null;
    target.tabDesHelpAddress = null;
    target.tabDesHelpDistance = null;
    target.tabDesHelpImg = null;
    target.tabDesHelpScenicNum = null;
    target.tabDesHelpScenicLl = null;
    target.tabDesHelpHotelNum = null;
    target.tabDesHelpHotelLl = null;
    target.tabDesHelpFoodNum = null;
    target.tabDesHelpFoodLl = null;
    target.tabDesHelpRecreationNum = null;
    target.tabDesHelpRecreationLl = null;
    target.tabDesHelpShoppingNum = null;
    target.tabDesHelpShoppingLl = null;
    target.tabDesContent = null;
    target.tabDesBanner = null;
    target.scrollTabDestination = null;
  }
}
