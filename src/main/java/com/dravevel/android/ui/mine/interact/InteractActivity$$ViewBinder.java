/*
 * Connects InteractActivity's view fields to the views in its layout and sends clicks from five of
 * them to the activity's single onClick method. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on target. findRequiredView fails on a
 * missing id and puts the quoted description in its error. The left title button and the four
 * counter rows share one forwarding listener shape, so onClick must tell them apart by view id.
 * unbind clears every field that bind set, so it belongs after bind.
 */
package com.dravevel.android.ui.mine.interact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

public class InteractActivity$$ViewBinder<T extends com.dravevel.android.ui.mine.interact.InteractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own field
    // is set, while view still refers to that view.
    View view;
    // The description names both the field and the method because this view also feeds onClick,
    // and the text appears in the error if the id is absent.
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft' and method 'onClick'");
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    // DebouncingOnClickListener ignores a second click that arrives before its enable flag is
    // reset on a later main-loop pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // target is final so the anonymous listener can capture it. The clicked view is passed
        // through, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    // Views without a method in their description get no listener here. Their clicks are not
    // routed to onClick.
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
    view = finder.findRequiredView(source, R.id.interact_thumb, "field 'interactThumb'");
    target.interactThumb = finder.castView(view, R.id.interact_thumb, "field 'interactThumb'");
    // The listener goes on the row container, not on the count text bound just above, so a tap
    // anywhere in the row counts.
    view = finder.findRequiredView(source, R.id.interact_thumb_ll, "field 'interactThumbLl' and method 'onClick'");
    target.interactThumbLl = finder.castView(view, R.id.interact_thumb_ll, "field 'interactThumbLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.interact_recommend, "field 'interactRecommend'");
    target.interactRecommend = finder.castView(view, R.id.interact_recommend, "field 'interactRecommend'");
    view = finder.findRequiredView(source, R.id.interact_recommend_ll, "field 'interactRecommendLl' and method 'onClick'");
    target.interactRecommendLl = finder.castView(view, R.id.interact_recommend_ll, "field 'interactRecommendLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.interact_enshrine, "field 'interactEnshrine'");
    target.interactEnshrine = finder.castView(view, R.id.interact_enshrine, "field 'interactEnshrine'");
    view = finder.findRequiredView(source, R.id.interact_enshrine_ll, "field 'interactEnshrineLl' and method 'onClick'");
    target.interactEnshrineLl = finder.castView(view, R.id.interact_enshrine_ll, "field 'interactEnshrineLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.interact_share, "field 'interactShare'");
    target.interactShare = finder.castView(view, R.id.interact_share, "field 'interactShare'");
    view = finder.findRequiredView(source, R.id.interact_share_ll, "field 'interactShareLl' and method 'onClick'");
    target.interactShareLl = finder.castView(view, R.id.interact_share_ll, "field 'interactShareLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The root layout is bound last, like any other field, and takes no listener.
    view = finder.findRequiredView(source, R.id.activity_interact, "field 'activityInteract'");
    target.activityInteract = finder.castView(view, R.id.activity_interact, "field 'activityInteract'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind set them. The click listeners stay attached to the
    // views because only the fields are cleared.
    target.includeTitleIbLeft = null;
    target.includeTitleIbLeft2 = null;
    target.includeTitleTv = null;
    target.ibCollection = null;
    target.includeTitleIbRight = null;
    target.includeTitleTvRight = null;
    target.includeTitleVaRight = null;
    target.interactThumb = null;
    target.interactThumbLl = null;
    target.interactRecommend = null;
    target.interactRecommendLl = null;
    target.interactEnshrine = null;
    target.interactEnshrineLl = null;
    target.interactShare = null;
    target.interactShareLl = null;
    target.activityInteract = null;
  }
}
