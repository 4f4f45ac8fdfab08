/*
 * Connects RobotActivity's view fields to views from its layout, and later disconnects them. bind
 * looks up each id in the source view, requires that it exists, casts the view to the field's type
 * and stores it in the target. unbind sets the same sixteen fields back to null. The type
 * parameter lets it act as the ButterKnife.ViewBinder for RobotActivity and any subclass of it.
 */
package com.dravevel.android.robot.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dravevel.common.qdl.R;

public class RobotActivity$$ViewBinder<T extends RobotActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description when the id is missing from source,
   * so every one of these ids must be in the layout. castView then fails with the same description
   * if the view has the wrong type. The fields are filled one at a time in this order, so a
   * failure partway leaves the earlier fields already set on the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_robot_bg, "field 'ivRobotBg'");
    target.ivRobotBg = finder.castView(view, R.id.iv_robot_bg, "field 'ivRobotBg'");
    view = finder.findRequiredView(source, R.id.lv_robot_chat, "field 'lvRobotChat'");
    target.lvRobotChat = finder.castView(view, R.id.lv_robot_chat, "field 'lvRobotChat'");
    view = finder.findRequiredView(source, R.id.lv_robot_skill, "field 'lvRobotSkill'");
    target.lvRobotSkill = finder.castView(view, R.id.lv_robot_skill, "field 'lvRobotSkill'");
    view = finder.findRequiredView(source, R.id.rg_robot_tags, "field 'rgRobotTags'");
    target.rgRobotTags = finder.castView(view, R.id.rg_robot_tags, "field 'rgRobotTags'");
    view = finder.findRequiredView(source, R.id.fl_robot_skill, "field 'flRobotSkill'");
    target.flRobotSkill = finder.castView(view, R.id.fl_robot_skill, "field 'flRobotSkill'");
    view = finder.findRequiredView(source, R.id.ib_robot_input_cancel, "field 'ibRobotInputCancel'");
    target.ibRobotInputCancel = finder.castView(view, R.id.ib_robot_input_cancel, "field 'ibRobotInputCancel'");
    view = finder.findRequiredView(source, R.id.et_robot_input, "field 'etRobotInput'");
    target.etRobotInput = finder.castView(view, R.id.et_robot_input, "field 'etRobotInput'");
    view = finder.findRequiredView(source, R.id.btn_robot_commit_input, "field 'btnRobotCommitInput'");
    target.btnRobotCommitInput = finder.castView(view, R.id.btn_robot_commit_input, "field 'btnRobotCommitInput'");
    view = finder.findRequiredView(source, R.id.ll_robot_input, "field 'llRobotInput'");
    target.llRobotInput = finder.castView(view, R.id.ll_robot_input, "field 'llRobotInput'");
    view = finder.findRequiredView(source, R.id.ib_robot_say, "field 'ibRobotSay'");
    target.ibRobotSay = finder.castView(view, R.id.ib_robot_say, "field 'ibRobotSay'");
    view = finder.findRequiredView(source, R.id.iv_robot_record_anima, "field 'ivRobotRecordAnima'");
    target.ivRobotRecordAnima = finder.castView(view, R.id.iv_robot_record_anima, "field 'ivRobotRecordAnima'");
    view = finder.findRequiredView(source, R.id.rb_robot_keyboard, "field 'rbRobotKeyboard'");
    target.rbRobotKeyboard = finder.castView(view, R.id.rb_robot_keyboard, "field 'rbRobotKeyboard'");
    view = finder.findRequiredView(source, R.id.rb_robot_skill, "field 'rbRobotSkill'");
    target.rbRobotSkill = finder.castView(view, R.id.rb_robot_skill, "field 'rbRobotSkill'");
    view = finder.findRequiredView(source, R.id.robot_cloud, "field 'robotCloud'");
    target.robotCloud = finder.castView(view, R.id.robot_cloud, "field 'robotCloud'");
    view = finder.findRequiredView(source, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    target.includeTitleIbLeft = finder.castView(view, R.id.include_title_ib_left, "field 'includeTitleIbLeft'");
    view = finder.findRequiredView(source, R.id.include_title_tv, "field 'includeTitleTv'");
    target.includeTitleTv = finder.castView(view, R.id.include_title_tv, "field 'includeTitleTv'");
  }

  /**
   * Clears only the annotated fields. The static copies of these views that RobotActivity keeps in
   * its own static fields are not touched here, and they still point at the old views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivRobotBg = null;
    target.lvRobotChat = null;
    target.lvRobotSkill = null;
    target.rgRobotTags = null;
    target.flRobotSkill = null;
    target.ibRobotInputCancel = null;
    target.etRobotInput = null;
    target.btnRobotCommitInput = null;
    target.llRobotInput = null;
    target.ibRobotSay = null;
    target.ivRobotRecordAnima = null;
    target.rbRobotKeyboard = null;
    target.rbRobotSkill = null;
    target.robotCloud = null;
    target.includeTitleIbLeft = null;
    target.includeTitleTv = null;
  }
}
