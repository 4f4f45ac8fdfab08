/*
 * Binds the views of the activity_tab_mine layout to TabMineActivity's fields and sends their
 * clicks to its two handlers. bind looks up each view by id, casts it to the field's declared type
 * and stores it. Thirteen views also get a debounced click listener: three call onViewClicked and
 * ten call onClick, and six of those thirteen are looked up only to attach the listener. unbind
 * nulls the nineteen stored fields again, and ButterKnife.bind in TabMineActivity.onCreate runs
 * bind, so the layout must already be set by then.
 */
package com.dravevel.android.ui.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.android.view.TextViewMessage;
import com.dravevel.common.qdl.R;

/**
 * T is bounded by TabMineActivity, so the binder also accepts its subclasses but only touches
 * fields and methods declared there.
 */
public class TabMineActivity$$ViewBinder<T extends TabMineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view afterwards does not affect listeners already set.
    View view;
    view = finder.findRequiredView(source, R.id.tab_mine_login, "field 'tabMineLogin'");
    // castView checks the view against the field's type and throws with the same description on a
    // mismatch, so changing a widget type in the layout means changing the field too.
    target.tabMineLogin = finder.castView(view, R.id.tab_mine_login, "field 'tabMineLogin'");
    view = finder.findRequiredView(source, R.id.tab_mine_setting, "field 'tabMineSetting' and method 'onViewClicked'");
    target.tabMineSetting = finder.castView(view, R.id.tab_mine_setting, "field 'tabMineSetting'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap does not call the handler twice and open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_mine_message, "field 'tabMineMessage' and method 'onViewClicked'");
    target.tabMineMessage = finder.castView(view, R.id.tab_mine_message, "field 'tabMineMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Order-status entries go to onClick, which tells them apart by view id, so any id bound here
    // must also have a case in that method's switch or the click does nothing.
    view = finder.findRequiredView(source, R.id.tab_mine_no_payment, "field 'tabMineNoPayment' and method 'onClick'");
    target.tabMineNoPayment = finder.castView(view, R.id.tab_mine_no_payment, "field 'tabMineNoPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Status badges get no listener; getOrderCount only toggles their visibility.
    view = finder.findRequiredView(source, R.id.tab_mine_no_payment_state, "field 'tabMineNoPaymentState'");
    target.tabMineNoPaymentState = finder.castView(view, R.id.tab_mine_no_payment_state, "field 'tabMineNoPaymentState'");
    view = finder.findRequiredView(source, R.id.tab_mine_no_use, "field 'tabMineNoUse' and method 'onClick'");
    target.tabMineNoUse = finder.castView(view, R.id.tab_mine_no_use, "field 'tabMineNoUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_mine_no_use_state, "field 'tabMineNoUseState'");
    target.tabMineNoUseState = finder.castView(view, R.id.tab_mine_no_use_state, "field 'tabMineNoUseState'");
    view = finder.findRequiredView(source, R.id.tab_mine_no_comment, "field 'tabMineNoComment' and method 'onClick'");
    target.tabMineNoComment = finder.castView(view, R.id.tab_mine_no_comment, "field 'tabMineNoComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_mine_no_comment_state, "field 'tabMineNoCommentState'");
    target.tabMineNoCommentState = finder.castView(view, R.id.tab_mine_no_comment_state, "field 'tabMineNoCommentState'");
    view = finder.findRequiredView(source, R.id.tab_mine_no_service, "field 'tabMineNoService' and method 'onClick'");
    target.tabMineNoService = finder.castView(view, R.id.tab_mine_no_service, "field 'tabMineNoService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_mine_no_service_state, "field 'tabMineNoServiceState'");
    target.tabMineNoServiceState = finder.castView(view, R.id.tab_mine_no_service_state, "field 'tabMineNoServiceState'");
    // The four interaction counters and the order total are plain text views that
    // getInteractionNums and getOrderCount fill with text from the server.
    view = finder.findRequiredView(source, R.id.tab_mine_upvote, "field 'tabMineUpvote'");
    target.tabMineUpvote = finder.castView(view, R.id.tab_mine_upvote, "field 'tabMineUpvote'");
    view = finder.findRequiredView(source, R.id.tab_mine_comment, "field 'tabMineComment'");
    target.tabMineComment = finder.castView(view, R.id.tab_mine_comment, "field 'tabMineComment'");
    view = finder.findRequiredView(source, R.id.tab_mine_save, "field 'tabMineSave'");
    target.tabMineSave = finder.castView(view, R.id.tab_mine_save, "field 'tabMineSave'");
    view = finder.findRequiredView(source, R.id.tab_mine_share, "field 'tabMineShare'");
    target.tabMineShare = finder.castView(view, R.id.tab_mine_share, "field 'tabMineShare'");
    view = finder.findRequiredView(source, R.id.tab_mine_apply, "field 'tabMineApply'");
    target.tabMineApply = finder.castView(view, R.id.tab_mine_apply, "field 'tabMineApply'");
    view = finder.findRequiredView(source, R.id.tab_mine_order_all, "field 'tabMineOrderAll'");
    target.tabMineOrderAll = finder.castView(view, R.id.tab_mine_order_all, "field 'tabMineOrderAll'");
    view = finder.findRequiredView(source, R.id.tab_mine_login_img, "field 'tabMineLoginImg'");
    target.tabMineLoginImg = finder.castView(view, R.id.tab_mine_login_img, "field 'tabMineLoginImg'");
    // The whole login row takes the click, while the name text and avatar inside it are bound
    // above without listeners.
    view = finder.findRequiredView(source, R.id.ll_tab_mine_login, "field 'llTabMineLogin' and method 'onViewClicked'");
    target.llTabMineLogin = finder.castView(view, R.id.ll_tab_mine_login, "field 'llTabMineLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks and have no field in the activity, so the
    // description names just the method and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tab_mine_interact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_mine_order_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabMineLogin = null;
    target.tabMineSetting = null;
    target.tabMineMessage = null;
    target.tabMineNoPayment = null;
    target.tabMineNoPaymentState = null;
    target.tabMineNoUse = null;
    target.tabMineNoUseState = null;
    target.tabMineNoComment = null;
    target.tabMineNoCommentState = null;
    target.tabMineNoService = null;
    target.tabMineNoServiceState = null;
    target.tabMineUpvote = null;
    target.tabMineComment = null;
    target.tabMineSave = null;
    target.tabMineShare = null;
    target.tabMineApply = null;
    target.tabMineOrderAll = null;
    target.tabMineLoginImg = null;
    target.llTabMineLogin = null;
  }
}
