/*
 * Connects each of TabIndexActivity's sixteen annotated view fields to its view and later clears
 * them. bind finds each view in the given source by its resource id and casts it to the field's
 * declared type. unbind sets the same sixteen fields back to null, so the activity no longer
 * refers to its views after unbinding. The fields are assigned directly, so they must stay visible
 * to this class in the same package.
 */
package com.dravevel.android.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.common.qdl.R;

/**
 * T is bounded by TabIndexActivity so this class can assign the activity's package-private view
 * fields directly, for the activity itself or for a subclass.
 */
public class TabIndexActivity$$ViewBinder<T extends com.dravevel.android.ui.index.TabIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, then passed to castView with the same id. The
   * quoted field description is only used in the failure message when a view is missing or has the
   * wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_index_iv_scanning, "field 'tabIndexIvScanning'");
    target.tabIndexIvScanning = finder.castView(view, R.id.tab_index_iv_scanning, "field 'tabIndexIvScanning'");
    view = finder.findRequiredView(source, R.id.tab_index_et_search, "field 'tabIndexEtSearch'");
    target.tabIndexEtSearch = finder.castView(view, R.id.tab_index_et_search, "field 'tabIndexEtSearch'");
    view = finder.findRequiredView(source, R.id.tab_index_message, "field 'tabIndexMessage'");
    target.tabIndexMessage = finder.castView(view, R.id.tab_index_message, "field 'tabIndexMessage'");
    view = finder.findRequiredView(source, R.id.tab_index_title, "field 'tabIndexTitle'");
    target.tabIndexTitle = finder.castView(view, R.id.tab_index_title, "field 'tabIndexTitle'");
    view = finder.findRequiredView(source, R.id.tab_index_banner, "field 'tabIndexBanner'");
    target.tabIndexBanner = finder.castView(view, R.id.tab_index_banner, "field 'tabIndexBanner'");
    view = finder.findRequiredView(source, R.id.tab_index_module, "field 'tabIndexModule'");
    target.tabIndexModule = finder.castView(view, R.id.tab_index_module, "field 'tabIndexModule'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.news_tv_title, "field 'newsTvTitle'");
    target.newsTvTitle = finder.castView(view, R.id.news_tv_title, "field 'newsTvTitle'");
    view = finder.findRequiredView(source, R.id.news_viewPager, "field 'newsViewPager'");
    target.newsViewPager = finder.castView(view, R.id.news_viewPager, "field 'newsViewPager'");
    view = finder.findRequiredView(source, R.id.ll_news_indicator, "field 'llNewsIndicator'");
    target.llNewsIndicator = finder.castView(view, R.id.ll_news_indicator, "field 'llNewsIndicator'");
    view = finder.findRequiredView(source, R.id.include_ll_news, "field 'includeLlNews'");
    target.includeLlNews = finder.castView(view, R.id.include_ll_news, "field 'includeLlNews'");
    view = finder.findRequiredView(source, R.id.tab_index_content, "field 'tabIndexContent'");
    target.tabIndexContent = finder.castView(view, R.id.tab_index_content, "field 'tabIndexContent'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.tab_index_rl_module, "field 'tabIndexRlModule'");
    target.tabIndexRlModule = finder.castView(view, R.id.tab_index_rl_module, "field 'tabIndexRlModule'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
    view = finder.findRequiredView(source, R.id.tab_index_refresh, "field 'tabIndexRefresh'");
    target.tabIndexRefresh = finder.castView(view, R.id.tab_index_refresh, "field 'tabIndexRefresh'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. After this the target holds
   * no view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tabIndexIvScanning = null;
    target.tabIndexEtSearch = null;
    target.tabIndexMessage = null;
    target.tabIndexTitle = null;
    target.tabIndexBanner = null;
    target.tabIndexModule = null;
    target.indicator = null;
    target.newsTvTitle = null;
    target.newsViewPager = null;
    target.llNewsIndicator = null;
    target.includeLlNews = null;
    target.tabIndexContent = null;
    target.ivOne = null;
    target.tabIndexRlModule = null;
    target.ivTwo = null;
    target.tabIndexRefresh = null;
  }
}
