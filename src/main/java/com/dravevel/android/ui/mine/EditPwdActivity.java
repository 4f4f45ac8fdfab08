/*
 * Inflates the activity_edit_pwd layout when the activity is created and attaches no listeners,
 * bindings or requests of its own.
 */
package com.dravevel.android.ui.mine;

import android.os.Bundle;

import com.dravevel.android.base.BaseActivity;
import com.dravevel.common.qdl.R;

/**
 * Des.        ${修改密码}
 */

public class EditPwdActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwd);


    }
}
