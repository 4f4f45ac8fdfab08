/*
 * Builds two drop-down filter popups that collect three selections each and hand them to a
 * WindowCallBack. Each method inflates a layout into the shared static locationWindow and fills a
 * left RadioGroup with categories from "label,tag" strings. It then checks the first category and
 * fills the right-hand options for it. Tapping a category clears and rebuilds the options for its
 * tag, tapping an option stores its value in a static field, and the sure button passes three of
 * those fields on and dismisses. The static fields are never reset here, so values clicked in an
 * earlier popup carry into later confirmations.
 */
package com.dravevel.android.common;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravevel.android.base.IApplication;
import com.dravevel.common.qdl.R;

public class CommonWindow {

    /**
     * Both methods overwrite this field and contentView, so the cancel and sure listeners of an
     * older popup dismiss whichever window was created last.
     */
    private static PopupWindow locationWindow;
    private static View contentView;
    //条件
    private static String dis = "";
    /**
     * Together with dis and reg, this holds what LocationWindow reports. dis holds the second
     * field of a choose_distance entry, latlng holds "latitude,longitude" from a hotSceneryList
     * entry such as "30.1,120.2", and reg holds a regionList getRegion value. All three start
     * empty and change only on option clicks.
     */
    private static String latlng = "";
    private static String reg = "";

    /**
     * Loaded from resources by each FilterWindow call before any option click indexes them.
     */
    private static String[] breakfast = null;
    private static String[] bedType  = null;
    /**
     * FilterWindow's reported selections: serviceId is a dictInfoList id as a string, while
     * bedValue and breakfastValue are the option texts themselves.
     */
    private static String serviceId = "";
    private static String  bedValue = "";
    private static String  breakfastValue = "";


    /**
     * Each rgList1 entry is "label,tag", where tag "1" means distances, "2" hotSceneryList and "3"
     * regionList. distinct, region, hotLat and hotLng only decide which option starts checked and
     * do not set the reported fields. Confirming without a click therefore reports values left
     * from earlier clicks.
     */
    public static void LocationWindow(final View view  , String[] rgList1 , final String distinct ,final String region ,final String hotLat , final String hotLng , final WindowCallBack callBack) {

        contentView = LayoutInflater.from(IApplication.mActivity).inflate(R.layout.include_hotel_location, null, false);
        // The window is full width, 200 dp high converted to pixels, and focusable. 0x000000 is a
        // fully transparent colour, and showAsDropDown places the window under view.
        locationWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(IApplication.mActivity, 200), true);
        locationWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        locationWindow.setOutsideTouchable(true);
        locationWindow.setTouchable(true);
        locationWindow.showAsDropDown(view);


        TextView cancel = (TextView) contentView.findViewById(R.id.choose_hotel_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    locationWindow.dismiss();
            }
        });

        TextView sure = (TextView) contentView.findViewById(R.id.choose_hotel_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If callBack is null, sure only closes the window. Otherwise the values go out as
                // dis, latlng, reg, whichever category is showing.
                if(callBack != null){
                    callBack.windowCallBack(dis , latlng , reg );
                }
                locationWindow.dismiss();
            }
        });

        final RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_filter_type);
        final RadioGroup radioGroup1 = (RadioGroup) contentView.findViewById(R.id.rg_filter_content);

        // If rgList1 or the category group is null, nothing is filled, and only the cancel and
        // sure buttons do anything.
        if(rgList1 != null && radioGroup!= null){
            radioGroup.removeAllViews();
            RadioGroup.LayoutParams params;
            int size = rgList1.length;
            for (int i = 0;  i < size ; i ++) {
                params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RadioButton rb = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter_region, null);
                // Every entry needs a comma: "Distance,1" gives the text "Distance" and the tag
                // "1", while an entry without a comma makes data[1] throw.
                String[] data = rgList1[i].split(",");
                rb.setTag(data[1]);
                rb.setText(data[0]);

                rb.setGravity(Gravity.CENTER);
                radioGroup.addView(rb, params);

                // The first category is checked and the distance options are filled at once,
                // whatever its tag, so the distance list is what the popup opens with.
                if (i == 0) {
                    rb.setChecked(true);
                    radioGroup1.removeAllViews();
                    RadioGroup.LayoutParams params1;
                    final String[] distance = IApplication.mActivity.getResources().getStringArray(R.array.choose_distance);
                    for (int j = 0; j < distance.length; j++) {
                        params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = 15;
                        RadioButton rb1 = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter, null);
                        // RadioGroup tracks its checked child by view id, so each option gets
                        // Constant.ID plus its index to keep taps within the group exclusive.
                        rb1.setId(Constant.ID + j);
                        rb1.setGravity(Gravity.LEFT);
                        rb1.setText(distance[j].split(",")[0]);

                        // choose_distance entries are also "label,value". The option whose value
                        // equals distinct starts checked, and a null distinct leaves all of them
                        // unchecked.
                        if(distance[j].split(",")[1].equals(distinct)){
                            rb1.setChecked(true);
                        }else {
                            rb1.setChecked(false);
                        }
                        radioGroup1.addView(rb1, params1);

                        final int finalJ = j;
                        rb1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dis = distance[finalJ].split(",")[1];

                            }
                        });
                    }


                }

                // Tapping a category clears the content group and rebuilds it for that tag, and an
                // unknown tag leaves the previous options in place. Checked state comes from the
                // method's arguments again, not from the last click. An option tapped before
                // switching away therefore shows unchecked on return, while its value stays
                // stored.
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if(view.getTag().equals("1")){
                            radioGroup1.removeAllViews();
                            RadioGroup.LayoutParams params1;
                            final String[] distance = IApplication.mActivity.getResources().getStringArray(R.array.choose_distance);
                            for (int j = 0; j < distance.length; j++) {
                                params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params1.rightMargin = 15;
                                RadioButton rb1 = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter, null);
                                rb1.setId(Constant.ID + j);
                                rb1.setGravity(Gravity.LEFT);
                                rb1.setText(distance[j].split(",")[0]);

                                if(distance[j].split(",")[1].equals(distinct)){
                                    rb1.setChecked(true);
                                }else {
                                    rb1.setChecked(false);
                                }
                                radioGroup1.addView(rb1, params1);


                                final int finalJ = j;
                                rb1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dis = distance[finalJ].split(",")[1];

                                    }
                                });
                            }
                        }else if(view.getTag().equals("2")){
                            radioGroup1.removeAllViews();
                            RadioGroup.LayoutParams params1;
                            // Options are read from IApplication.hotSceneryList at tap time. An
                            // option starts checked only when both its latitude and its longitude
                            // equal hotLat and hotLng.
                            for (int j = 0; j < IApplication.hotSceneryList.size(); j++) {
                                params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params1.rightMargin = 15;
                                RadioButton rb1 = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter, null);
                                rb1.setId(Constant.ID + j);
                                rb1.setGravity(Gravity.LEFT);
                                rb1.setText(IApplication.hotSceneryList.get(j).getName());
                                if(IApplication.hotSceneryList.get(j).getLatitude().equals(hotLat) && IApplication.hotSceneryList.get(j).getLongitude().equals(hotLng)){
                                    rb1.setChecked(true);
                                }else {
                                    rb1.setChecked(false);
                                }
                                radioGroup1.addView(rb1, params1);


                                final int finalJ = j;
                                rb1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Stored as latitude and longitude joined by a comma, read
                                        // from the list by index at click time.
                                        latlng = IApplication.hotSceneryList.get(finalJ).getLatitude() + "," + IApplication.hotSceneryList.get(finalJ).getLongitude();
                                    }
                                });
                            }
                        }else if(view.getTag().equals("3")){
                            radioGroup1.removeAllViews();
                            RadioGroup.LayoutParams params1;
                            // The regionList entry whose getRegion value equals region starts
                            // checked, and a click stores that value in reg.
                            for (int j = 0; j < IApplication.regionList.size(); j++) {
                                params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params1.rightMargin = 15;
                                RadioButton rb1 = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter, null);
                                rb1.setId(Constant.ID + j);
                                rb1.setGravity(Gravity.LEFT);
                                rb1.setText(IApplication.regionList.get(j).getName());

                                if(IApplication.regionList.get(j).getRegion().equals(region)){
                                    rb1.setChecked(true);
                                }else {
                                    rb1.setChecked(false);
                                }
                                radioGroup1.addView(rb1, params1);


                                final int finalJ = j;
                                rb1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        reg = IApplication.regionList.get(finalJ).getRegion();
                                    }
                                });
                            }
                        }

                    }
                });

            }
        }

    }


    /**
     * id, bed and fast choose the options that start checked, and, as in LocationWindow, they do
     * not set the reported fields. id is dereferenced while the first category is built, so it
     * must not be null. bed and fast must not be null once tag "2" is tapped.
     */
    public static void FilterWindow(final View view  , final String id ,final String bed ,final String fast , final WindowCallBack callBack) {

        contentView = LayoutInflater.from(IApplication.mActivity).inflate(R.layout.include_hotel_filter, null, false);
        locationWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(IApplication.mActivity, 200), true);
        // Loaded into the static arrays before the popup shows because the bed and breakfast click
        // listeners index them later.
        breakfast = IApplication.mActivity.getResources().getStringArray(R.array.hotel_breakfast);
        bedType = IApplication.mActivity.getResources().getStringArray(R.array.hotel_bed_type);

        locationWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        locationWindow.setOutsideTouchable(true);
        locationWindow.setTouchable(true);
        locationWindow.showAsDropDown(view);


        TextView cancel = (TextView) contentView.findViewById(R.id.choose_hotel_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationWindow.dismiss();
            }
        });

        TextView sure = (TextView) contentView.findViewById(R.id.choose_hotel_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.windowCallBack(serviceId , bedValue , breakfastValue );
                }
                locationWindow.dismiss();
            }
        });

        final RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_filter_type);
        final RadioGroup radioGroup1 = (RadioGroup) contentView.findViewById(R.id.rg_filter_content);
        final LinearLayout llBed = (LinearLayout) contentView.findViewById(R.id.ll_filter_bed);
        final RadioGroup rgBedType  = (RadioGroup) contentView.findViewById(R.id.rg_filter_bed_type);
        final RadioGroup rgBreakFast  = (RadioGroup) contentView.findViewById(R.id.rg_filter_breakfast);
        // Categories come from R.array.hotel_filter as "label,tag". Tag "1" lists dictInfoList in
        // the content group, and tag "2" hides that group and shows the llBed block instead.
        String[] rgList1 = IApplication.mActivity.getResources().getStringArray(R.array.hotel_filter);

        if(rgList1 != null && radioGroup!= null){
            radioGroup.removeAllViews();
            RadioGroup.LayoutParams params;
            int size = rgList1.length;
            for (int i = 0;  i < size ; i ++) {
                params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RadioButton rb = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter_region, null);
                String[] data = rgList1[i].split(",");
                rb.setTag(data[1]);
                rb.setText(data[0]);

                rb.setGravity(Gravity.CENTER);
                radioGroup.addView(rb, params);

                // The first category starts checked, with llBed hidden and dictInfoList listed,
                // whatever its tag.
                if (i == 0) {
                        llBed.setVisibility(View.GONE);
                        radioGroup1.setVisibility(View.VISIBLE);
                    rb.setChecked(true);
                    radioGroup1.removeAllViews();
                    RadioGroup.LayoutParams params1;
                    for (int j = 0; j < IApplication.dictInfoList.size(); j++) {
                        params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = 15;
                        RadioButton rb1 = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter, null);
                        rb1.setId(Constant.ID + j);
                        rb1.setGravity(Gravity.LEFT);
                        rb1.setText(IApplication.dictInfoList.get(j).getName());

                        // getId() is turned into a string for the comparison, so an id of 5
                        // matches the argument "5".
                        if(id.equals(IApplication.dictInfoList.get(j).getId()+ "")){
                            rb1.setChecked(true);
                        }else {
                            rb1.setChecked(false);
                        }
                        radioGroup1.addView(rb1, params1);


                        final int finalJ = j;
                        rb1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                serviceId = IApplication.dictInfoList.get(finalJ).getId()+ "";

                            }
                        });
                    }

                }

                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Tag "1" repeats the initial dictInfoList build, including hiding llBed.
                        // rb is the category button from this loop pass, and it is checked again
                        // here.
                        if(view.getTag().equals("1")){
                            llBed.setVisibility(View.GONE);
                            radioGroup1.setVisibility(View.VISIBLE);
                            rb.setChecked(true);
                            radioGroup1.removeAllViews();
                            RadioGroup.LayoutParams params1;
                            for (int j = 0; j < IApplication.dictInfoList.size(); j++) {
                                params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params1.rightMargin = 15;
                                RadioButton rb1 = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter, null);
                                rb1.setId(Constant.ID + j);
                                rb1.setGravity(Gravity.LEFT);
                                rb1.setText(IApplication.dictInfoList.get(j).getName());

                                if(id.equals(IApplication.dictInfoList.get(j).getId()+ "")){
                                    rb1.setChecked(true);
                                }else {
                                    rb1.setChecked(false);
                                }
                                radioGroup1.addView(rb1, params1);


                                final int finalJ = j;
                                rb1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        serviceId = IApplication.dictInfoList.get(finalJ).getId()+ "";

                                    }
                                });
                            }
                        }else if(view.getTag().equals("2")){
                            // Tag "2" swaps which block is visible. rgBedType and rgBreakFast are
                            // separate RadioGroups, so both can reuse Constant.ID plus the index
                            // as ids.
                            llBed.setVisibility(View.VISIBLE);
                            radioGroup1.setVisibility(View.GONE);
                            // clear earlier options so repeated selection does not duplicate them
                            rgBedType.removeAllViews();
                            rgBreakFast.removeAllViews();
                            RadioGroup.LayoutParams params1;
                            for (int j = 0; j < bedType.length; j++) {
                                // These options wrap their text instead of filling the width, and
                                // use the centred category layout.
                                params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params1.rightMargin = 15;
                                RadioButton rb1 = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter_region, null);
                                rb1.setId(Constant.ID + j);
                                rb1.setGravity(Gravity.CENTER);
                                rb1.setText(bedType[j]);
                                // Bed and breakfast values are matched and stored as the option
                                // text itself. If bed equals bedType[1], the second button starts
                                // checked, and a click on it sets bedValue to that text.
                                if(bed.equals(bedType[j])){
                                    rb1.setChecked(true);
                                }else {
                                    rb1.setChecked(false);
                                }
                                rgBedType.addView(rb1, params1);


                                final int finalJ = j;
                                rb1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bedValue = bedType[finalJ];
                                    }
                                });
                            }

                            for (int j = 0; j < breakfast.length; j++) {
                                params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params1.rightMargin = 15;
                                RadioButton rb1 = (RadioButton) LayoutInflater.from(IApplication.mActivity).inflate(R.layout.item_filter_region, null);
                                rb1.setId(Constant.ID + j);
                                rb1.setGravity(Gravity.CENTER);
                                rb1.setText(breakfast[j]);
                                if(fast.equals(breakfast[j])){
                                    rb1.setChecked(true);
                                }else {
                                    rb1.setChecked(false);
                                }
                                rgBreakFast.addView(rb1, params1);


                                final int finalJ = j;
                                rb1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        breakfastValue = breakfast[finalJ];
                                    }
                                });
                            }
                        }

                    }
                });

            }
        }

    }

    /**
     * Receives the three selections when sure is tapped: LocationWindow passes dis, latlng, reg
     * and FilterWindow passes serviceId, bedValue, breakfastValue. A selection never clicked
     * arrives as its last stored value, which is empty at first.
     */
    public interface WindowCallBack {
        void windowCallBack(String s1 ,String s2 , String s3);
    }

}
