/*
 * Presents a hotel filter dialog with one star level and one price range, and on confirm hands
 * both, with their display labels, to a callback. The selection lives in static strings that the
 * listeners overwrite: a level row sets level and levelContent, a preset price button sets
 * startPrice, endPrice and priceContent, and the range slider sets startPrice or endPrice alone.
 * Presets and slider write the same two price fields, so whichever acts last wins, while
 * priceContent keeps the last preset's label. Nothing resets these strings when the dialog is
 * shown again, so confirming without changes returns the previous choice.
 */
package com.dravevel.android.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravevel.android.view.MyRadioGroup;
import com.dravevel.android.view.rangbar.RangeSeekBar;
import com.dravevel.common.qdl.R;

/**
 * The dialog is built and wired on the first call from each Context, with that call's callBack.
 * Later calls from the same Context just show it again, so a different callBack they pass is
 * never invoked.
 */
public class ShowHotelDialog {

    private static AlertDialog dialog;
    private static Window window;

    private static TextView tvlevel;
    private static LinearLayout llLevelTwo;
    private static LinearLayout llLevelThree;
    private static LinearLayout llLevelFour;
    private static LinearLayout llLevelFive;
    private static RangeSeekBar seekBar;
    private static RangeSeekBar rangeSeekBar;
    private static MyRadioGroup myRadioGroup;
    private static RadioButton rbtnAll;
    private static RadioButton rbtn1;
    private static RadioButton rbtn2;
    private static RadioButton rbtn3;
    private static RadioButton rbtn4;
    private static RadioButton rbtn5;
    private static TextView tvCancel;
    private static TextView tvSure;
    /**
     * Empty means no star filter, as set by the 不限 row; otherwise it holds hotelStarLevel_2 to
     * hotelStarLevel_5.
     */
    private static String level = "";
    /**
     * Prices are kept as strings; both at "0" is the start state and also what the all-prices
     * button sets.
     */
    private static String startPrice="0";
    private static String endPrice="0";
    /**
     * Display labels passed back beside the codes; both start as 不限 to match the empty level and
     * the 0/0 prices.
     */
    private static String priceContent="不限";
    private static String levelContent="不限";
    public static void showHotelDialog(Context context,final HotelCallBack callBack){
        if (!ShowDialog.isBuiltOn(dialog, context)) {
            dialog = new AlertDialog.Builder(context).create();
            // Show comes before the window content is set so the custom layout replaces the
            // AlertDialog's own; the show() at the end then also covers calls that reuse an
            // existing dialog.
            dialog.show();
            window = dialog.getWindow();
            window.setContentView(R.layout.activity_choose_hotel);
            tvlevel = (TextView) window.findViewById(R.id.choose_hotel_level);
            llLevelTwo = (LinearLayout) window.findViewById(R.id.choose_hotel_level_two);
            llLevelThree = (LinearLayout) window.findViewById(R.id.choose_hotel_level_three);
            llLevelFour = (LinearLayout) window.findViewById(R.id.choose_hotel_level_four);
            llLevelFive = (LinearLayout) window.findViewById(R.id.choose_hotel_level_five);
            seekBar= (RangeSeekBar) window.findViewById(R.id.choose_ranger);
            // Type 0 writes startPrice and type 1 writes endPrice; any other type is ignored. For
            // example, a report of "200" with type 1 sets endPrice to "200" and leaves
            // priceContent unchanged.
            RangeSeekBar.SeekBarCallBack seekBarCallBack = new RangeSeekBar.SeekBarCallBack() {
                @Override
                public void callBack(String price, int type) {
                    Log.e("价格-----"+price+","+type);
                    if (type==0){
                        startPrice=price;
                    }else if (type==1){
                        endPrice=price;
                    }
                }
            };
            seekBar.setCallBack(seekBarCallBack);
            // The 不限 row starts selected, matching the initial empty level.
            tvlevel.setSelected(true);
            // Each level row sets its code and label, then selects itself and deselects the other
            // four, so exactly one of the five rows is marked at a time.
            tvlevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    level="";
                    levelContent="不限";
                    tvlevel.setSelected(true);
                    llLevelTwo.setSelected(false);
                    llLevelThree.setSelected(false);
                    llLevelFour.setSelected(false);
                    llLevelFive.setSelected(false);
                }
            });
            llLevelTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Codes follow hotelStarLevel_N with N the star count, from 2 to 5.
                    level="hotelStarLevel_2";
                    levelContent="二星（经济）";
                    tvlevel.setSelected(false);
                    llLevelTwo.setSelected(true);
                    llLevelThree.setSelected(false);
                    llLevelFour.setSelected(false);
                    llLevelFive.setSelected(false);
                }
            });
            llLevelThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    level="hotelStarLevel_3";
                    levelContent="三星（舒适）";
                    tvlevel.setSelected(false);
                    llLevelTwo.setSelected(false);
                    llLevelThree.setSelected(true);
                    llLevelFour.setSelected(false);
                    llLevelFive.setSelected(false);
                }
            });
            llLevelFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    level="hotelStarLevel_4";
                    levelContent="四星（高档）";
                    tvlevel.setSelected(false);
                    llLevelTwo.setSelected(false);
                    llLevelThree.setSelected(false);
                    llLevelFour.setSelected(true);
                    llLevelFive.setSelected(false);
                }
            });
            llLevelFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    level="hotelStarLevel_5";
                    levelContent="五星（豪华）";
                    tvlevel.setSelected(false);
                    llLevelTwo.setSelected(false);
                    llLevelThree.setSelected(false);
                    llLevelFour.setSelected(false);
                    llLevelFive.setSelected(true);
                }
            });
            myRadioGroup = (MyRadioGroup) window.findViewById(R.id.choose_hotel_price);
            rbtnAll= (RadioButton) window.findViewById(R.id.choose_price_all);
            rbtn1= (RadioButton) window.findViewById(R.id.choose_price_1);
            rbtn2= (RadioButton) window.findViewById(R.id.choose_price_2);
            rbtn3= (RadioButton) window.findViewById(R.id.choose_price_3);
            rbtn4= (RadioButton) window.findViewById(R.id.choose_price_4);
            rbtn5= (RadioButton) window.findViewById(R.id.choose_price_5);
            // Each preset keeps startPrice at 0 and sets endPrice to its cap, taking the button's
            // trimmed text as the label; for example choose_price_2 gives 0 and 300. The all
            // button sets both to 0.
            myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.choose_price_all:
                            startPrice="0";
                            endPrice="0";
                            priceContent=rbtnAll.getText().toString().trim();
                            break;
                        case R.id.choose_price_1:
                            startPrice="0";
                            endPrice="150";
                            priceContent=rbtn1.getText().toString().trim();
                            break;
                        case R.id.choose_price_2:
                            startPrice="0";
                            endPrice="300";
                            priceContent=rbtn2.getText().toString().trim();
                            break;
                        case R.id.choose_price_3:
                            startPrice="0";
                            endPrice="450";
                            priceContent=rbtn3.getText().toString().trim();
                            break;
                        case R.id.choose_price_4:
                            startPrice="0";
                            endPrice="600";
                            priceContent=rbtn4.getText().toString().trim();
                            break;
                        case R.id.choose_price_5:
                            startPrice="0";
                            endPrice="1000";
                            priceContent=rbtn5.getText().toString().trim();
                            break;
                        // An id outside these six leaves prices and label as they were.
                        default:
                            break;
                    }
                }
            });
            tvCancel= (TextView) window.findViewById(R.id.choose_hotel_cancel);
            tvSure= (TextView) window.findViewById(R.id.choose_hotel_sure);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel dismisses and confirm only hides; neither clears the static
                    // selection, so the next show starts from the last choice.
                    dialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("星级和价格选择----"+level+","+levelContent+","+endPrice+","+priceContent);
                    // callBack is the one captured when this dialog was built, not one passed by a
                    // later call that reused it.
                    callBack.dataBack(level,levelContent,startPrice,endPrice,priceContent);
                    dialog.hide();
                }
            });
        }
        dialog.show();
    }
    /**
     * minCost and maxCost receive startPrice and endPrice, and price receives priceContent.
     */
    public interface HotelCallBack{
        public void dataBack(String level,String levelContent ,String minCost,String maxCost,String price);
    }
}
