/*
 * Fills a RadioGroup with radio buttons, one per entry, each inflated from a filter item layout.
 * Each entry is a comma-separated string, either given directly or read from a RegionEntity name
 * or a SceneryType key. The first part becomes the button text and the second part becomes its
 * tag. A button starts checked when its tag equals the select argument, and button ids count up
 * from Constant.ID by index. The List variants and the array addFilters use the static data field
 * as scratch space for the split parts.
 */
package com.dravevel.android.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;

import com.dravevel.android.entity.RegionEntity;
import com.dravevel.android.entity.SceneryType;
import com.dravevel.common.qdl.R;

import java.util.List;

public class UIUtils {

    /**
     * Holds the split parts of the current entry and keeps its value between elements and between
     * calls. In the List variants, an element of any other type reuses the parts left by the one
     * before it.
     */
    private static String[] data;

    /**
     * Vertical style: each button spans the group's width (MATCH_PARENT) with a 15 px right
     * margin. Nothing happens when datas or radioGroup is null, and an empty list just leaves the
     * group cleared.
     */
    public static void addFilters(Activity activity, RadioGroup radioGroup, List<?> datas, String select, int type) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (datas != null && radioGroup != null) {
            // Clearing first stops repeated calls from stacking new buttons after the old ones, so
            // ids still start at Constant.ID.
            radioGroup.removeAllViews();
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                params.rightMargin = 15;
                // Inflated with a null root, so the item root's layout attributes are not used as
                // layout params; the params built above take effect at addView instead.
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_filter, null);
                if (datas.get(i) instanceof RegionEntity) {
                    RegionEntity region = (RegionEntity) datas.get(i);
                    data = region.getNameRegion().split(",");
                } else if (datas.get(i) instanceof SceneryType) {
                    SceneryType sceneryType = (SceneryType) datas.get(i);
                    data = sceneryType.getNameKey().split(",");
                }
                // Example: "Downtown,0101" gives text "Downtown" and tag "0101". "All" or "a,b,c"
                // gives part 0 as text and "" as tag, and such a button starts checked when select
                // is "".
                if (data != null && data.length == 2) {
                    rb.setText(data[0]);
                    rb.setTag(data[1]);
                } else {
                    rb.setText(data[0]);
                    rb.setTag("");
                }
                // A type of 1 left-aligns the text and 2 centers it; any other value keeps the
                // gravity set in the item layout.
                if (type == 1) {
                    rb.setGravity(Gravity.LEFT);
                } else if (type == 2) {
                    rb.setGravity(Gravity.CENTER);
                }
                // equals is called on the tag, so a null select leaves every button unchecked.
                rb.setChecked(rb.getTag().toString().equals(select));
                // Ids are Constant.ID + index, so subtracting Constant.ID from a checked id gives
                // the entry's position in datas.
                rb.setId(Constant.ID + i);
                radioGroup.addView(rb, params);
            }
        }
    }

    /**
     * Works like the List addFilters, but each button wraps its content and is inflated from the
     * region item layout.
     */
    public static void addFiltersHorizontal(Activity activity, RadioGroup radioGroup, List<?> datas, String select, int type) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (datas != null && radioGroup != null) {
            radioGroup.removeAllViews();
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.rightMargin = 15;
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_filter_region, null);
                if (datas.get(i) instanceof RegionEntity) {
                    RegionEntity region = (RegionEntity) datas.get(i);
                    data = region.getNameRegion().split(",");
                } else if (datas.get(i) instanceof SceneryType) {
                    SceneryType sceneryType = (SceneryType) datas.get(i);
                    data = sceneryType.getNameKey().split(",");
                }

                if (data != null && data.length == 2) {
                    rb.setText(data[0]);
                    rb.setTag(data[1]);
                } else {
                    rb.setText(data[0]);
                    rb.setTag("");
                }

                if (type == 1) {
                    rb.setGravity(Gravity.LEFT);
                } else if (type == 2) {
                    rb.setGravity(Gravity.CENTER);
                }
                rb.setChecked(rb.getTag().toString().equals(select));
                rb.setId(Constant.ID + i);
                radioGroup.addView(rb, params);
            }
        }
    }

    /**
     * Array form of addFilters, where each element is already a "text,tag" string and is split
     * directly.
     */
    public static void addFilters(Activity activity, RadioGroup radioGroup, String[] datas, String select, int type) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        if (datas != null && radioGroup != null) {
            radioGroup.removeAllViews();
            int size = datas.length;
            for (int i = 0; i < size; i++) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                params.rightMargin = 15;
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_filter, null);
                data = datas[i].split(",");
                if (data != null && data.length == 2) {
                    rb.setText(data[0]);
                    rb.setTag(data[1]);
                } else {
                    rb.setText(data[0]);
                    rb.setTag("");
                }
                if (type == 1) {
                    rb.setGravity(Gravity.LEFT);
                } else if (type == 2) {
                    rb.setGravity(Gravity.CENTER);
                }
                rb.setChecked(rb.getTag().toString().equals(select));
                rb.setId(Constant.ID + i);
                radioGroup.addView(rb, params);
            }
        }
    }

    /**
     * Wrap-content buttons get a margin of 5 on all four sides, converted by Utils.dip2px, instead
     * of a fixed 15 px right margin, and there is no gravity option. The split goes into a local
     * array, so the static data field is left unchanged.
     */
    public static void addFiltersRegion(Activity activity, RadioGroup radioGroup, String[] datas, String select) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        if (datas != null && radioGroup != null) {
            radioGroup.removeAllViews();
            int size = datas.length;
            for (int i = 0; i < size; i++) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.rightMargin = Utils.dip2px(activity, 5);
                params.leftMargin = Utils.dip2px(activity, 5);
                params.topMargin = Utils.dip2px(activity, 5);
                params.bottomMargin = Utils.dip2px(activity, 5);
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_filter_region, null);
                String[] data = datas[i].split(",");
                if (data != null && data.length == 2) {
                    rb.setText(data[0]);
                    rb.setTag(data[1]);
                } else {
                    rb.setText(data[0]);
                    rb.setTag("");
                }
                Log.e(rb.getTag().toString() + "-------------------" + select);
                rb.setChecked(rb.getTag().toString().equals(select));
                rb.setId(Constant.ID + i);
                radioGroup.addView(rb, params);
            }
        }
    }

}
