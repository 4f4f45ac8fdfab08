/*
 * Connects the view fields of HotelListActivity to the views of its layout and sends clicks to its
 * onClick. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it on target. For eleven of those ids it also attaches a debouncing
 * click listener that passes the clicked view to target.onClick. unbind sets every field that bind
 * filled back to null, so the fields hold views only between the two calls.
 */
package com.dravevel.android.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

/**
 * T is bounded by HotelListActivity so bind can write the activity's package-private fields
 * directly. Every click listener below captures this same target instance.
 */
public class HotelListActivity$$ViewBinder<T extends com.dravevel.android.ui.index.HotelListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; for ButterKnife.bind(this) in an activity that is
   * the activity itself. The description string in each call names the field, and the method where
   * there is one, so a failed lookup or cast reports which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each setOnClickListener call acts on the view found just
    // before it, so a lookup and its listener must stay next to each other.
    View view;
    // findRequiredView throws instead of returning null when the id is missing. A layout that
    // lacks any of these ids therefore fails here, during bind, and not later with a null field.
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onClick'");
    // castView casts to the field's declared type, which is ImageView for includeTitleIbLeft. A
    // layout element of another type fails with the description given here.
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // DebouncingOnClickListener drops any click, on this or another debounced view, that arrives
    // before the re-enable it posts has run. A fast double tap therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every debounced view calls the same target.onClick with itself as the argument. onClick
        // tells the views apart by getId, so the branching for each view lives there.
        target.onClick(p0);
      }
    });
    // Fields bound without a method get no listener in this class. rgFilterItems and the
    // star-level rows get their listeners from the activity in initView and setPrice.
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
    view = finder.findRequiredView(source, R.id.hotel_choose_reorder, "field 'hotelChooseReorder' and method 'onClick'");
    target.hotelChooseReorder = finder.castView(view, R.id.hotel_choose_reorder, "field 'hotelChooseReorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scenic_choose_distance, "field 'scenicChooseDistance' and method 'onClick'");
    target.scenicChooseDistance = finder.castView(view, R.id.scenic_choose_distance, "field 'scenicChooseDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scenic_choose_price, "field 'scenicChoosePrice' and method 'onClick'");
    target.scenicChoosePrice = finder.castView(view, R.id.scenic_choose_price, "field 'scenicChoosePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scenic_choose_filter, "field 'scenicChooseFilter' and method 'onClick'");
    target.scenicChooseFilter = finder.castView(view, R.id.scenic_choose_filter, "field 'scenicChooseFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scenic_choose, "field 'llScenicChoose'");
    target.llScenicChoose = finder.castView(view, R.id.ll_scenic_choose, "field 'llScenicChoose'");
    // hotelList2 is cast to the custom PullDownView type. The activity then reads its inner
    // ListView and registers itself as its pull listener.
    view = finder.findRequiredView(source, R.id.hotel_list2, "field 'hotelList2'");
    target.hotelList2 = finder.castView(view, R.id.hotel_list2, "field 'hotelList2'");
    view = finder.findRequiredView(source, R.id.ib_load_error, "field 'ibLoadError'");
    target.ibLoadError = finder.castView(view, R.id.ib_load_error, "field 'ibLoadError'");
    view = finder.findRequiredView(source, R.id.include_no_data_name, "field 'includeNoDataName'");
    target.includeNoDataName = finder.castView(view, R.id.include_no_data_name, "field 'includeNoDataName'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    target.llWebActivityAnim = finder.castView(view, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'");
    view = finder.findRequiredView(source, R.id.framelayout_tabindex, "field 'framelayoutTabindex' and method 'onClick'");
    target.framelayoutTabindex = finder.castView(view, R.id.framelayout_tabindex, "field 'framelayoutTabindex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // animatorHotel2 is the ViewAnimator whose displayed child the activity switches between 0 and
    // 1 after each load.
    view = finder.findRequiredView(source, R.id.animator_hotel2, "field 'animatorHotel2'");
    target.animatorHotel2 = finder.castView(view, R.id.animator_hotel2, "field 'animatorHotel2'");
    view = finder.findRequiredView(source, R.id.activity_hotel_list2, "field 'activityHotelList2'");
    target.activityHotelList2 = finder.castView(view, R.id.activity_hotel_list2, "field 'activityHotelList2'");
    view = finder.findRequiredView(source, R.id.hotel_choose_date, "field 'hotelChooseDate' and method 'onClick'");
    target.hotelChooseDate = finder.castView(view, R.id.hotel_choose_date, "field 'hotelChooseDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_start_date, "field 'hotelStartDate'");
    target.hotelStartDate = finder.castView(view, R.id.hotel_start_date, "field 'hotelStartDate'");
    view = finder.findRequiredView(source, R.id.hotel_end_date, "field 'hotelEndDate'");
    target.hotelEndDate = finder.castView(view, R.id.hotel_end_date, "field 'hotelEndDate'");
    // The name EditText also gets a debounced click listener that forwards to onClick, just as the
    // buttons and tabs do.
    view = finder.findRequiredView(source, R.id.hotel_choose_name, "field 'hotelChooseName' and method 'onClick'");
    target.hotelChooseName = finder.castView(view, R.id.hotel_choose_name, "field 'hotelChooseName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_choose_map, "field 'hotelChooseMap' and method 'onClick'");
    target.hotelChooseMap = finder.castView(view, R.id.hotel_choose_map, "field 'hotelChooseMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_filter_items, "field 'rgFilterItems'");
    target.rgFilterItems = finder.castView(view, R.id.rg_filter_items, "field 'rgFilterItems'");
    view = finder.findRequiredView(source, R.id.hsv_filter_items, "field 'hsvFilterItems'");
    target.hsvFilterItems = finder.castView(view, R.id.hsv_filter_items, "field 'hsvFilterItems'");
    view = finder.findRequiredView(source, R.id.choose_hotel_level, "field 'chooseHotelLevel'");
    target.chooseHotelLevel = finder.castView(view, R.id.choose_hotel_level, "field 'chooseHotelLevel'");
    view = finder.findRequiredView(source, R.id.choose_hotel_level_two, "field 'chooseHotelLevelTwo'");
    target.chooseHotelLevelTwo = finder.castView(view, R.id.choose_hotel_level_two, "field 'chooseHotelLevelTwo'");
    view = finder.findRequiredView(source, R.id.choose_hotel_level_three, "field 'chooseHotelLevelThree'");
    target.chooseHotelLevelThree = finder.castView(view, R.id.choose_hotel_level_three, "field 'chooseHotelLevelThree'");
    view = finder.findRequiredView(source, R.id.choose_hotel_level_four, "field 'chooseHotelLevelFour'");
    target.chooseHotelLevelFour = finder.castView(view, R.id.choose_hotel_level_four, "field 'chooseHotelLevelFour'");
    view = finder.findRequiredView(source, R.id.choose_hotel_level_five, "field 'chooseHotelLevelFive'");
    target.chooseHotelLevelFive = finder.castView(view, R.id.choose_hotel_level_five, "field 'chooseHotelLevelFive'");
    // chooseRanger must be the custom RangeSeekBar class, or a subclass of it, for this cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.choose_ranger, "field 'chooseRanger'");
    target.chooseRanger = finder.castView(view, R.id.choose_ranger, "field 'chooseRanger'");
    view = finder.findRequiredView(source, R.id.choose_price_all, "field 'choosePriceAll'");
    target.choosePriceAll = finder.castView(view, R.id.choose_price_all, "field 'choosePriceAll'");
    view = finder.findRequiredView(source, R.id.choose_price_1, "field 'choosePrice1'");
    target.choosePrice1 = finder.castView(view, R.id.choose_price_1, "field 'choosePrice1'");
    view = finder.findRequiredView(source, R.id.choose_price_2, "field 'choosePrice2'");
    target.choosePrice2 = finder.castView(view, R.id.choose_price_2, "field 'choosePrice2'");
    view = finder.findRequiredView(source, R.id.choose_price_3, "field 'choosePrice3'");
    target.choosePrice3 = finder.castView(view, R.id.choose_price_3, "field 'choosePrice3'");
    view = finder.findRequiredView(source, R.id.choose_price_4, "field 'choosePrice4'");
    target.choosePrice4 = finder.castView(view, R.id.choose_price_4, "field 'choosePrice4'");
    view = finder.findRequiredView(source, R.id.choose_price_5, "field 'choosePrice5'");
    target.choosePrice5 = finder.castView(view, R.id.choose_price_5, "field 'choosePrice5'");
    view = finder.findRequiredView(source, R.id.choose_hotel_price, "field 'chooseHotelPrice'");
    target.chooseHotelPrice = finder.castView(view, R.id.choose_hotel_price, "field 'chooseHotelPrice'");
    // Cancel and confirm each get their own listener instance, but both call the same
    // target.onClick.
    view = finder.findRequiredView(source, R.id.choose_hotel_cancel, "field 'chooseHotelCancel' and method 'onClick'");
    target.chooseHotelCancel = finder.castView(view, R.id.choose_hotel_cancel, "field 'chooseHotelCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_hotel_sure, "field 'chooseHotelSure' and method 'onClick'");
    target.chooseHotelSure = finder.castView(view, R.id.choose_hotel_sure, "field 'chooseHotelSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_choose_level, "field 'activityChooseLevel'");
    target.activityChooseLevel = finder.castView(view, R.id.activity_choose_level, "field 'activityChooseLevel'");
  }

  /**
   * Clears all 42 fields in the same order bind set them, so the activity drops its references to
   * the views. The listeners stay attached to the views, and only the fields are reset.
   */
  @Override public void unbind(T target) {
    target.includeTitleIbLeft = null;
    target.includeTitleIbLeft2 = null;
    target.includeTitleTv = null;
    target.ibCollection = null;
    target.includeTitleIbRight = null;
    target.includeTitleTvRight = null;
    target.includeTitleVaRight = null;
    target.hotelChooseReorder = null;
    target.scenicChooseDistance = null;
    target.scenicChoosePrice = null;
    target.scenicChooseFilter = null;
    target.llScenicChoose = null;
    target.hotelList2 = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.framelayoutTabindex = null;
    target.animatorHotel2 = null;
    target.activityHotelList2 = null;
    target.hotelChooseDate = null;
    target.hotelStartDate = null;
    target.hotelEndDate = null;
    target.hotelChooseName = null;
    target.hotelChooseMap = null;
    target.rgFilterItems = null;
    target.hsvFilterItems = null;
    target.chooseHotelLevel = null;
    target.chooseHotelLevelTwo = null;
    target.chooseHotelLevelThree = null;
    target.chooseHotelLevelFour = null;
    target.chooseHotelLevelFive = null;
    target.chooseRanger = null;
    target.choosePriceAll = null;
    target.choosePrice1 = null;
    target.choosePrice2 = null;
    target.choosePrice3 = null;
    target.choosePrice4 = null;
    target.choosePrice5 = null;
    target.chooseHotelPrice = null;
    target.chooseHotelCancel = null;
    target.chooseHotelSure = null;
    target.activityChooseLevel = null;
  }
}
