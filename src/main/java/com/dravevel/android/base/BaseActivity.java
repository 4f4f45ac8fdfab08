/*
 * Base activity that registers each instance with IApplication, injects the shared title-bar
 * views, and wraps navigation with slide animations. onCreate and onResume store this instance as
 * IApplication.mActivity, and onCreate also adds it to IApplication's list; finish and onDestroy
 * remove it. View injection runs in onContentChanged, so the title fields stay null until a
 * subclass calls setContentView. Subclasses start other screens through goToOtherClass or
 * hrefToOtherWithCode, which always play the left-push animation.
 */
package com.dravevel.android.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dravevel.android.common.Utils;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.common.qdl.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 所有activity的父类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Filled by x.view().inject in onContentChanged, so it is null before setContentView.
     */
    @ViewInject(R.id.include_title_ib_right)
    protected ImageButton ibRight;

    @ViewInject(R.id.include_title_ib_left)
    protected ImageButton ibLeft;

    @ViewInject(R.id.include_title_tv)
    protected AlwaysMarqueeTextView tvTitle;

    @ViewInject(R.id.include_title_va_right)
    protected ViewAnimator vaTitle;

    @ViewInject(R.id.include_title_tv_right)
    protected TextView tvRight;


    /**
     * Glide request manager tied to this activity, created in onCreate.
     */
    protected RequestManager glideManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IApplication.mActivity = this;
        IApplication.addActivity(BaseActivity.this);
        glideManager = Glide.with(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after setContentView, so injection finds the views of the layout
        // just set.
        x.view().inject(this);
    }

    protected void setTitle(String title) {
        // Keeps the previous text when the field was not injected or Utils.isnotNull rejects the
        // title.
        if (tvTitle != null && Utils.isnotNull(title)) {
            tvTitle.setText(title);
        }
    }

    public void goToOtherClass(Class<?> cla) {
        Intent intent = new Intent(BaseActivity.this, cla);
        startActivity(intent);
        overridePendingTransition(com.dravevel.common.qdl.R.anim.push_left_in, com.dravevel.common.qdl.R.anim.push_left_out);
    }

    public void goToOtherClass(Intent it) {
        startActivity(it);
        overridePendingTransition(com.dravevel.common.qdl.R.anim.push_left_in, com.dravevel.common.qdl.R.anim.push_left_out);
    }

    public void hrefToOtherWithCode(Intent it, int requestCode) {
        startActivityForResult(it, requestCode);
        overridePendingTransition(com.dravevel.common.qdl.R.anim.push_left_in, com.dravevel.common.qdl.R.anim.push_left_out);
    }

    public void hrefToOtherWithCode(Class<?> cla, int requestCode) {
        Intent intent = new Intent(this, cla);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(com.dravevel.common.qdl.R.anim.push_left_in, com.dravevel.common.qdl.R.anim.push_left_out);
    }

    /**
     * Removes this activity from IApplication's list as soon as it finishes, and plays the
     * right-exit animation instead of the default.
     */
    public void finish() {
        super.finish();
        IApplication.removeActivity(this);
        overridePendingTransition(com.dravevel.common.qdl.R.anim.exit_right_in, com.dravevel.common.qdl.R.anim.exit_right_out);
    }

    @Override
    protected void onDestroy() {
        // Also removes the activity here, covering destruction that does not go through finish.
        IApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-points mActivity when returning from another screen, so it follows the activity in
        // front.
        IApplication.mActivity = this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, returning true, so the default key handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            overridePendingTransition(com.dravevel.common.qdl.R.anim.exit_right_in, com.dravevel.common.qdl.R.anim.exit_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 取消键盘
     */
    public void disMissKeyBorad() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);

            try {
                // getCurrentFocus returns null when no view has focus; the resulting exception
                // ends the method before the keyboard call.
                getCurrentFocus().getWindowToken();
            } catch (NullPointerException e) {
                return;
            }

            // Flags 0 hide the keyboard without extra conditions; the outer catch swallows any
            // other failure.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        } catch (Exception e) {
        }
    }


}
