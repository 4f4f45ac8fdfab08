/*
 * Reuses one Toast, built from the current activity on first use, and changes only its text, so a
 * new message replaces the previous one instead of queueing.
 */
package com.dravevel.android.common;

import android.widget.Toast;

import com.dravevel.android.base.IApplication;

public class ShowToast {

    private static Toast toast = null;

    /**
     * 避免弹出多个toast
     * @param msg 提示信息
     */
    public static void showText(String msg) {
        if (null == toast) {
            toast = Toast.makeText(IApplication.mActivity, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

}
