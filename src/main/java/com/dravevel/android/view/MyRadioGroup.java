package com.dravevel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 可以嵌套布局的RadioGroup
 * RadioButtons may sit inside child layouts (e.g. rows of prices). Checking any of them unchecks
 * the others and reports the checked id through the group's OnCheckedChangeListener, as for
 * direct children.
 */
public class MyRadioGroup extends RadioGroup {

    private boolean protectFromCheckedChange = false;

    private final CompoundButton.OnCheckedChangeListener nestedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            protectFromCheckedChange = true;
            check(buttonView.getId());
            protectFromCheckedChange = false;
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (!(child instanceof RadioButton)) {
            trackNested(child);
        }
    }

    /**
     * Direct children are handled by RadioGroup itself; buttons further down get our listener.
     */
    private void trackNested(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(nestedListener);
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                check(button.getId());
                protectFromCheckedChange = false;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackNested(group.getChildAt(i));
            }
        }
    }
}
