package com.dravevel.android.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravevel.android.base.IApplication;
import com.dravevel.android.ui.mine.LoginActivity;

public class ShowExitDialog {

    private static AlertDialog dialog;
    private static AlertDialog.Builder builder;


    /**
     * Built with the activity current at the call, and built again once another activity is
     * current. Later calls show it only if it is not already showing, so repeated expiry gives
     * one dialog.
     */
    public static void ExitDialog() {
        if (!ShowDialog.isBuiltOn(dialog, IApplication.mActivity)) {
            builder = new AlertDialog.Builder(IApplication.mActivity);
            builder.setMessage("登录已失效，请重新登录");
            builder.setTitle("温馨提示");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(IApplication.mActivity, LoginActivity.class);
                    // Stored login values are overwritten with empty strings, not removed, before
                    // the login screen opens.
                    SpFile.putString("name", "");
                    SpFile.putString("token", "");
                    SpFile.putString("id", "");
                    SpFile.putString("account", "");
                    IApplication.mActivity.startActivity(intent);
                }
            });
            dialog=builder.create();
            // Not cancelable, so the only way out is the confirm button.
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()){
            dialog.show();
        }
    }
}
