package com.dravevel.android.view;

import android.widget.PopupWindow;

/**
 * 弹出框
 * A PopupWindow the screens close with dismiss().
 */
public class DialogPopup extends PopupWindow {
}
