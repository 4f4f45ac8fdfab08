/*
 * Connects LoginActivity's view fields to the inflated login layout and sends their taps to a
 * single handler. bind looks up each of twelve ids through the finder and casts the view into the
 * matching field of the target. For ten of them it also installs a DebouncingOnClickListener that
 * passes the clicked view to target.onViewClicked, which then branches on the view id. The two row
 * containers, mineLoginUserLl and mineLoginPwdLl, are only stored and get no click listener.
 * unbind clears the same twelve fields to null but does not remove the listeners from the views.
 */
package com.dravevel.android.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravevel.common.qdl.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and each description string is what
   * ButterKnife puts in that error to name the field and method that needed the view, so every id
   * here must exist in the layout that was bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each listener has to be set right after its
    // lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.mine_login_close, "field 'mineLoginClose' and method 'onViewClicked'");
    target.mineLoginClose = finder.castView(view, R.id.mine_login_close, "field 'mineLoginClose'");
    // ButterKnife's debouncing listeners share one enabled flag that is reset on the next
    // main-thread pass, so a quick double tap on any of these views reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passing the clicked view lets all ten listeners share one method that tells them apart
        // by getId.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_login_register, "field 'mineLoginRegister' and method 'onViewClicked'");
    target.mineLoginRegister = finder.castView(view, R.id.mine_login_register, "field 'mineLoginRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_login_user, "field 'mineLoginUser' and method 'onViewClicked'");
    target.mineLoginUser = finder.castView(view, R.id.mine_login_user, "field 'mineLoginUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_login_user_close, "field 'mineLoginUserClose' and method 'onViewClicked'");
    target.mineLoginUserClose = finder.castView(view, R.id.mine_login_user_close, "field 'mineLoginUserClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user row is bound only as a field; LoginActivity uses it to change its background alpha.
    view = finder.findRequiredView(source, R.id.mine_login_user_ll, "field 'mineLoginUserLl'");
    target.mineLoginUserLl = finder.castView(view, R.id.mine_login_user_ll, "field 'mineLoginUserLl'");
    view = finder.findRequiredView(source, R.id.mine_login_pwd, "field 'mineLoginPwd' and method 'onViewClicked'");
    target.mineLoginPwd = finder.castView(view, R.id.mine_login_pwd, "field 'mineLoginPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_login_pwd_close, "field 'mineLoginPwdClose' and method 'onViewClicked'");
    target.mineLoginPwdClose = finder.castView(view, R.id.mine_login_pwd_close, "field 'mineLoginPwdClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_login_pwd_ll, "field 'mineLoginPwdLl'");
    target.mineLoginPwdLl = finder.castView(view, R.id.mine_login_pwd_ll, "field 'mineLoginPwdLl'");
    view = finder.findRequiredView(source, R.id.mine_login_find_pwd, "field 'mineLoginFindPwd' and method 'onViewClicked'");
    target.mineLoginFindPwd = finder.castView(view, R.id.mine_login_find_pwd, "field 'mineLoginFindPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_login_login, "field 'mineLoginLogin' and method 'onViewClicked'");
    target.mineLoginLogin = finder.castView(view, R.id.mine_login_login, "field 'mineLoginLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_login_qq, "field 'mineLoginQq' and method 'onViewClicked'");
    target.mineLoginQq = finder.castView(view, R.id.mine_login_qq, "field 'mineLoginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_login_wechat, "field 'mineLoginWechat' and method 'onViewClicked'");
    target.mineLoginWechat = finder.castView(view, R.id.mine_login_wechat, "field 'mineLoginWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this, any code in LoginActivity that reads these fields, such as initView or the login
   * click, would hit a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mineLoginClose = null;
    target.mineLoginRegister = null;
    target.mineLoginUser = null;
    target.mineLoginUserClose = null;
    target.mineLoginUserLl = null;
    target.mineLoginPwd = null;
    target.mineLoginPwdClose = null;
    target.mineLoginPwdLl = null;
    target.mineLoginFindPwd = null;
    target.mineLoginLogin = null;
    target.mineLoginQq = null;
    target.mineLoginWechat = null;
  }
}
