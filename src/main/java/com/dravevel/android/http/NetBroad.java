/*
 * Keeps one receiver for connectivity changes and toggles one status button: visible when
 * Utils.gethaveNet reports no connection, gone otherwise. registerNetReceiver stores the button,
 * registers the receiver on first use and shows the current state at once; each broadcast repeats
 * the check.
 */
package com.dravevel.android.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.dravevel.android.common.Utils;

/**
 * 网络状态广播：没有网络时显示传入的提示按钮，网络恢复后隐藏
 */
public class NetBroad extends BroadcastReceiver {

    private static NetBroad netBroad;
    private static Button btnNetState;

    public static void registerNetReceiver(Button button) {
        btnNetState = button;
        Context context = button.getContext().getApplicationContext();
        // The receiver is registered once on the application context; later calls only replace the
        // button that gets updated.
        if (netBroad == null) {
            netBroad = new NetBroad();
            context.registerReceiver(netBroad, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        showState(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            showState(context);
        }
    }

    private static void showState(Context context) {
        if (btnNetState != null) {
            btnNetState.setVisibility(Utils.gethaveNet(context) ? View.GONE : View.VISIBLE);
        }
    }
}
