/*
 * Gives TagCloudView one TextView per MinTagClass. Each view shows the tag name at 16sp with 6dp
 * padding, and tapping it sends that name to RobotActivity.commitQuestion. Every tag has
 * popularity 1, and the depth level reported by the cloud picks one of three text colors.
 */
package com.dravevel.android.robot.view.cloud;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevel.android.common.Utils;
import com.dravevel.android.robot.entity.MinTagClass;
import com.dravevel.android.robot.ui.RobotActivity;
import com.dravevel.android.robot.view.cloud.ui.TagsAdapter;
import com.dravevel.common.qdl.R;

import java.util.List;

/**
 * 标签云的文字标签，点一个标签就把它的名字当作问题问机器人
 */
public class TextTagsAdapter extends TagsAdapter {

    /**
     * 按深浅层次(0 近, 1 中, 2 远)的文字颜色
     */
    private static final int[] THEME_COLORS = {R.color.robot_tag_front, R.color.robot_tag_middle,
            R.color.robot_tag_back};

    /**
     * Kept by reference, so changes to the caller's list show up in getCount and getView; a null
     * list makes getCount throw.
     */
    private List<MinTagClass> dataSet;

    public TextTagsAdapter(List<MinTagClass> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        // final so the click listener keeps this position's tag, the one the view was built for.
        final MinTagClass tag = dataSet.get(position);
        TextView tv = new TextView(context);
        tv.setText(tag.getTagName());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 6dp becomes pixels for the current density, e.g. 18 px at density 3.
        int padding = Utils.dip2px(context, 6);
        tv.setPadding(padding, padding, padding, padding);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RobotActivity.commitQuestion(tag.getTagName(), false);
            }
        });
        return tv;
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // The same value for every tag gives them all equal weight.
        return 1;
    }

    /**
     * theme indexes THEME_COLORS directly, so it must be 0, 1 or 2; TagCloudView.placeTags
     * computes it from depth.
     */
    @Override
    public void onThemeColorChanged(View view, int theme) {
        ((TextView) view).setTextColor(view.getResources().getColor(THEME_COLORS[theme]));
    }
}
