/*
 * Builds two kinds of dialog. The loading dialog shows a spinner with a message, and its builder
 * records every dialog it creates in a static list of weak references. The confirm dialog answers
 * through CompleteFuncData with "1" for OK or "0" for cancel. hideLoadingDialog walks that list,
 * dismisses the dialogs still showing and drops entries whose dialog has been collected, so any
 * screen can close loading dialogs it did not create. isBuiltOn lets a caller check whether an
 * existing dialog belongs to a given context.
 */
package com.dravevel.android.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravevel.android.helps_gdmap.CompleteFuncData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 加载框和确认框
 */
public class ShowDialog {

    /**
     * Every loading dialog created from a getDialog builder, including RequestData.alertDialog,
     * so that hideLoadingDialog can close them all.
     */
    private static List<WeakReference<AlertDialog>> loadingDialogs = new ArrayList<>();

    /**
     * 加载框：转圈加提示文字，调用者 create() 后 show()
     */
    public static AlertDialog.Builder getDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Utils.dip2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setPadding(padding, 0, 0, 0);
        layout.addView(tvMsg);

        // create is overridden so registration happens however the caller builds the dialog,
        // because Builder.show() also goes through create().
        AlertDialog.Builder builder = new AlertDialog.Builder(context) {
            @Override
            public AlertDialog create() {
                AlertDialog dialog = super.create();
                // Weak references keep the list from holding dialogs, and the activities behind
                // them, in memory.
                loadingDialogs.add(new WeakReference<>(dialog));
                return dialog;
            }
        };
        builder.setView(layout);
        return builder;
    }

    /**
     * Whether dialog exists and was built on context. An AlertDialog wraps the Context it is built
     * with in a theme wrapper, so the wrapper's base is compared.
     */
    public static boolean isBuiltOn(AlertDialog dialog, Context context) {
        return dialog != null && ((ContextWrapper) dialog.getContext()).getBaseContext() == context;
    }

    /**
     * 确认框：确定回调 "1"，取消回调 "0"
     */
    public static void showDialog(Context context, String title, String message, final CompleteFuncData completeFuncData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (Utils.isnotNull(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the callback runs, for both buttons.
                dialog.dismiss();
                completeFuncData.success("1");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                completeFuncData.success("0");
            }
        });
        builder.show();
    }

    /**
     * 关闭所有还在显示的加载框
     */
    public static void hideLoadingDialog() {
        Iterator<WeakReference<AlertDialog>> iterator = loadingDialogs.iterator();
        while (iterator.hasNext()) {
            AlertDialog dialog = iterator.next().get();
            // Only entries whose dialog has been collected are removed. A dismissed dialog stays
            // listed until it is collected.
            if (dialog == null) {
                iterator.remove();
            } else if (dialog.isShowing()) {
                try {
                    // The error is logged and the loop goes on to the remaining dialogs.
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its activity is already gone
                    Log.e(e.toString());
                }
            }
        }
    }
}
