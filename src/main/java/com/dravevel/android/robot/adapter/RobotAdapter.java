/*
 * Builds the chat list adapter for the robot screen and the tag selector that goes with it.
 * getChatsAdapter picks one of three row layouts for each Robot message. For answer rows it wires
 * the action buttons through setChatClick and rebuilds a grid of up to four extra buttons through
 * createNewView. addTags fills a RadioGroup with one button per top-level TagConfig, and on
 * selection it passes the matching tag to setCloud, which shows that tag's enabled children in the
 * TagCloudView. Every navigation starts from IApplication.mActivity rather than from the activity
 * or context passed in.
 */
package com.dravevel.android.robot.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import basic.amaputil.zRouteActivity;

import com.dravevel.android.adapter.CommonAdapter.MultiItemCommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.MultiItemTypeSupport;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.base.WebActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.robot.entity.MinTagClass;
import com.dravevel.android.robot.entity.Robot;
import com.dravevel.android.robot.entity.TagConfig;
import com.dravevel.android.robot.view.cloud.TextTagsAdapter;
import com.dravevel.android.robot.view.cloud.ui.TagCloudView;
import com.dravevel.android.ui.found.NearMapActivity;
import com.dravevel.common.qdl.R;

import java.util.ArrayList;
import java.util.List;

public class RobotAdapter {

    /**
     * One background per top-level tag, by position; past the tenth tag they repeat.
     */
    private static Integer[] tagBgs = {R.drawable.rb_robot_tag_one, R.drawable.rb_robot_tag_two,
            R.drawable.rb_robot_tag_three, R.drawable.rb_robot_tag_four, R.drawable.rb_robot_tag_five,
            R.drawable.rb_robot_tag_six, R.drawable.rb_robot_tag_seven, R.drawable.rb_robot_tag_eight,
            R.drawable.rb_robot_tag_nine, R.drawable.rb_robot_tag_ten};

    /**
     * 获取RobotAdapter
     *
     * @param mActivity Activity
     * @param items     List
     * @return 对应的Adapter
     */
    public static MultiItemCommonAdapter getChatsAdapter(final Activity mActivity, List<Robot> items) {
        MultiItemCommonAdapter adapter = new MultiItemCommonAdapter(mActivity, items,
                new MultiItemTypeSupport<Robot>() {

                    // isMe is tested first, so a user's message uses item_robot_me even if it
                    // carries a robot name. Otherwise a non-empty robot name selects the greeting
                    // layout, and anything else selects the answer layout.
                    @Override
                    public int getLayoutId(int position, Robot bean) {
                        return bean.isMe() ? R.layout.item_robot_me : (Utils.isnotNull(bean.getRobotName()) ?
                                R.layout.item_robot_hello : R.layout.item_robot_chat);
                    }

                    @Override
                    public int getViewTypeCount() {
                        return 3;
                    }

                    // Must stay in step with getLayoutId: me maps to 1, greeting to 0 and answer
                    // to 2. All three are below the count of 3 from getViewTypeCount, and list
                    // views reuse rows by this type.
                    @Override
                    public int getItemViewType(int postion, Robot bean) {
                        return bean.isMe() ? 1 : (Utils.isnotNull(bean.getRobotName()) ? 0 : 2);
                    }

                }) {
            @Override
            public void convert(ViewHolder holder, final Object item) {
                final Robot mRobot = (Robot) item;
                // Dispatches on the layout id chosen by getLayoutId, so every layout returned
                // there needs a case here.
                switch (holder.getLayoutId()) {
                    case R.layout.item_robot_me:
                        holder.setText(R.id.item_robot_chat_tv_question, mRobot.getiSay());
                        // The user's avatar comes from the stored "img" preference, while the
                        // robot's comes from the global robot config.
                        holder.setCircleImage(R.id.item_robot_chat_iv_me, SpFile.getString("img"));
                        break;
                    case R.layout.item_robot_hello:
                        holder.setText(R.id.item_robot_chat_tv_hello, mRobot.getRobotName());
                        holder.setCircleImage(R.id.item_robot_hello_iv_portrait, IApplication.mRobotConfig.getRobotLogo());
                        break;
                    case R.layout.item_robot_chat:
                        holder.setHtmlText(R.id.item_robot_chat_tv_answer, mRobot.getRobotSay());
                        // 机器人头像根据个人配置信息加载
                        holder.setCircleImage(R.id.item_robot_chat_iv_robot, IApplication.mRobotConfig.getRobotLogo());
                        holder.setText(R.id.item_robot_tv_detail, Utils.type2Chinese(mRobot.getType()) + "详情");
                        // Each action button is shown only when its data is present; for example,
                        // a message with a phone but no coordinates shows call and hides go. The
                        // detail label gets its text but is always hidden here, and the grid from
                        // createNewView carries its own detail button.
                        holder.setVisible(R.id.item_robot_chat_ll_more, Utils.isnotNull(mRobot.getPostUrl()));
                        holder.setVisible(R.id.item_robot_tv_go, Utils.isnotNull(mRobot.getLongitude()) && Utils.isnotNull(mRobot.getLatitude()));
                        holder.setVisible(R.id.item_robot_tv_call, Utils.isnotNull(mRobot.getPhone()));
                        holder.setVisible(R.id.item_robot_tv_720, Utils.isnotNull(mRobot.getAddress720()));
                        holder.setVisible(R.id.item_robot_tv_detail, false);
                        // Each button gets its own listener instance. All of them run the same
                        // handler, which switches on the clicked view's id.
                        holder.setOnClickListener(R.id.item_robot_chat_ll_more, setChatClick(mRobot));
                        holder.setOnClickListener(R.id.item_robot_tv_go, setChatClick(mRobot));
                        holder.setOnClickListener(R.id.item_robot_tv_call, setChatClick(mRobot));
                        holder.setOnClickListener(R.id.item_robot_tv_720, setChatClick(mRobot));
                        holder.setOnClickListener(R.id.item_robot_tv_detail, setChatClick(mRobot));
                        // mContext is the adapter's context. The grid is rebuilt every time an
                        // answer row is bound.
                        createNewView(holder, R.id.layout_other, mRobot, mContext);
                        break;
                }
            }
        };
        return adapter;
    }

    /**
     * 设置详情选项布局
     *
     * @param holder holder
     * @param viewId 视图Id
     * @param mRobot Robot
     * @param context 上下文
     */
    private static void createNewView(ViewHolder holder, int viewId, Robot mRobot, Context context) {
        // Creates up to four optional buttons (navigate, call, 720 view, detail) and counts them.
        // The count decides the row: once two buttons are placed, later ones go to the second row.
        // Example: coordinates, a phone and a data id give count 3, so detail lands in row two, an
        // invisible button fills row two, and both rows are added.
        int count = 0;
        LinearLayout layout = (LinearLayout) holder.getView(viewId);
        // List rows are reused, so buttons left from a previous message must be removed before new
        // ones are added.
        layout.removeAllViews();
        // The container and both rows are fixed at 212dp wide, which fits exactly two 100dp
        // buttons with their 6dp right margins (2 × 106 = 212).
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                Utils.dip2px(context, 212),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);//设置排列方式 

        layout.setLayoutParams(lparams);// 设置布局参数大小 
        LinearLayout layout1 = new LinearLayout(context);
        LinearLayout.LayoutParams l1params = new LinearLayout.LayoutParams(
                Utils.dip2px(context, 212),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setLayoutParams(l1params);
        LinearLayout layout2 = new LinearLayout(context);
        LinearLayout.LayoutParams l2params = new LinearLayout.LayoutParams(
                Utils.dip2px(context, 212),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.setLayoutParams(l2params);
        // Navigation needs both coordinates. They are passed as "latitude,longitude" under
        // endPoints, with a generic destination name.
        if (Utils.isnotNull(mRobot.getLongitude()) && Utils.isnotNull(mRobot.getLatitude())) {
            TextView tv_go = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(context, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.dip2px(context, 6);
            params.rightMargin = Utils.dip2px(context, 6);
            tv_go.setLayoutParams(params);
            tv_go.setTextColor(context.getResources().getColor(basic.amaputil.R.color.white));
            tv_go.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go.setGravity(Gravity.CENTER);
            tv_go.setText("导航去");
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle_report = new Bundle();
                    // 目的地名称设置为地理位置
                    bundle_report.putString("endPoints",
                            mRobot.getLatitude() + "," + mRobot.getLongitude());
                    bundle_report.putString("endAddr", "目的地");
                    Utils.goToOtherClass(IApplication.mActivity, zRouteActivity.class,
                            bundle_report);
                }
            });
            layout1.addView(tv_go);
            count++;
        }
        if (Utils.isnotNull(mRobot.getPhone())) {
            TextView tv_go = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(context, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.dip2px(context, 6);
            params.rightMargin = Utils.dip2px(context, 6);
            tv_go.setLayoutParams(params);
            tv_go.setTextColor(context.getResources().getColor(basic.amaputil.R.color.white));
            tv_go.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go.setGravity(Gravity.CENTER);
            tv_go.setText("打电话");
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.justCall(mRobot.getPhone());
                }
            });
            // At most one button is placed before call, so call always fits in row one.
            layout1.addView(tv_go);
            count++;
        }
        if (Utils.isnotNull(mRobot.getAddress720())) {
            TextView tv_go = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(context, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.dip2px(context, 6);
            params.rightMargin = Utils.dip2px(context, 6);
            tv_go.setLayoutParams(params);
            tv_go.setTextColor(context.getResources().getColor(basic.amaputil.R.color.white));
            tv_go.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go.setGravity(Gravity.CENTER);
            tv_go.setText("720全景");
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle_720 = new Bundle();
                    // This button sends the 720 address to WebActivity under "htmlUrl". The 720
                    // action in setChatClick instead goes through Utils.hrefWebPage with "url".
                    bundle_720.putString("htmlUrl", mRobot.getAddress720());
                    Utils.goToOtherClass(IApplication.mActivity, WebActivity.class, bundle_720);
                }
            });
            // The 720 button is third only when both navigation and call exist, and in that case
            // it starts row two.
            if (count < 2) {
                layout1.addView(tv_go);
            } else {
                layout2.addView(tv_go);
            }
            count++;
        }
        // The detail button appears whenever the message has a data id, whatever its type.
        if (Utils.isnotNull(mRobot.getDataid())) {
            TextView tv_go = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(context, 100),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.dip2px(context, 6);
            params.rightMargin = Utils.dip2px(context, 6);
            tv_go.setLayoutParams(params);
            tv_go.setTextColor(context.getResources().getColor(basic.amaputil.R.color.white));
            tv_go.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go.setGravity(Gravity.CENTER);
            tv_go.setText(Utils.type2Chinese(mRobot.getType()) + "详情");
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("详情类型----" + mRobot.getType());
                    // Maps the message type, ignoring case, to a page type for RequestHtmlData:
                    // scenery, hotel and dining become SCENIC, HOTEL and FOOD. Any other type
                    // gives 0, and for 0 hrefHtmlPage appends no path and opens the bare base
                    // address.
                    int htmlType = Constant.SCENERY1.equalsIgnoreCase(mRobot.getType()) ? Constant.SCENIC
                            : Constant.HOTEL1.equalsIgnoreCase(mRobot.getType()) ? Constant.HOTEL
                            : Constant.DINING1.equalsIgnoreCase(mRobot.getType()) ? Constant.FOOD : 0;
                    String title = Utils.type2Chinese(mRobot.getType()) + "详情";
                    // The same title serves as share title and summary. Image and resource code
                    // are empty, so for scenic and hotel pages the URL ends in "&resourcecode=".
                    RequestHtmlData.hrefHtmlPage(htmlType, mRobot.getDataid(), title, title, "", "");
                }
            });
            if (count < 2) {
                layout1.addView(tv_go);
            } else {
                layout2.addView(tv_go);
            }
            count++;
        }
        // 按钮个数为奇数时补一个不可见的占位按钮，保持每行两个
        if (count == 1) {
            TextView tv_go1 = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(context, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.dip2px(context, 6);
            params.rightMargin = Utils.dip2px(context, 6);
            tv_go1.setLayoutParams(params);
            tv_go1.setTextColor(context.getResources().getColor(basic.amaputil.R.color.white));
            tv_go1.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go1.setGravity(Gravity.CENTER);
            tv_go1.setText("石象湖");
            // INVISIBLE keeps the view's space in the row, unlike GONE.
            tv_go1.setVisibility(View.INVISIBLE);
            layout1.addView(tv_go1);
        } else if (count == 3) {
            TextView tv_go1 = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(context, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.dip2px(context, 6);
            params.rightMargin = Utils.dip2px(context, 6);
            tv_go1.setLayoutParams(params);
            tv_go1.setTextColor(context.getResources().getColor(basic.amaputil.R.color.white));
            tv_go1.setBackgroundResource(R.drawable.btn_robot_chat);
            tv_go1.setGravity(Gravity.CENTER);
            tv_go1.setText("石象湖");
            tv_go1.setVisibility(View.INVISIBLE);
            // With three buttons the filler goes to row two, beside the single visible button
            // there.
            layout2.addView(tv_go1);
        }
        // Row one is added only when at least one button exists, and row two only when a third
        // exists. With count 0 the container stays empty, and with count 4 both rows are full and
        // no filler is added.
        if (count > 0) {
            layout.addView(layout1);
        }
        if (count > 2) {
            layout.addView(layout2);
        }
    }

    /**
     * @param robot robot
     * @return 返回OnClickListener
     */
    private static View.OnClickListener setChatClick(final Robot robot) {
        // One handler serves all of a message's buttons and chooses the action by the clicked
        // view's id. Any id it has no case for does nothing.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("机器人" + robot.toString());
                switch (v.getId()) {
                    case R.id.item_robot_chat_ll_more:
                        // 文章或者活动
                        // 获取key
                        String key = Utils.getKeyWord(robot.getPostUrl());
                        Bundle bundle = new Bundle();
                        // An empty key means the post URL is opened as a web page. A non-empty key
                        // opens NearMapActivity with that key instead.
                        if (key.equals("")) {
                            String id = Utils.getURLval(robot.getPostUrl(), "id");
                            // URLs containing that host, and URLs with no "id" parameter, open
                            // with only title and url. URLs that have an id pass the id, the full
                            // post URL and "#" as imageUrl.
                            if (robot.getPostUrl().contains("tools.wx.example")) {
                                bundle.putString("title", "");
                                bundle.putString("url", robot.getPostUrl());
                                Utils.hrefWebPage(IApplication.mActivity, bundle);
                            } else if (!Utils.isnotNull(id)) {
                                bundle.putString("title", "");
                                bundle.putString("url", robot.getPostUrl());
                                Utils.hrefWebPage(IApplication.mActivity, bundle);
                            } else {
                                bundle.putString("id", Utils.getURLval(robot.getPostUrl(), "id"));
                                bundle.putString("imageUrl", "#");
                                bundle.putString("postUrl", robot.getPostUrl());
                                Utils.hrefWebPage(IApplication.mActivity, bundle);
                            }
                        } else {
                            bundle.putString("key", key);
                            Utils.goToOtherClass(IApplication.mActivity, NearMapActivity.class, bundle);
                        }
                        break;
                    case R.id.item_robot_tv_go:
                        // 导航去
                        ShowToast.showText(robot.getLongitude() + "," + robot.getLatitude());
                        // The toast shows "longitude,latitude", but the route screen receives
                        // "latitude,longitude", the same order the grid's navigate button uses.
                        Bundle bundle_report = new Bundle();
                        // 目的地名称
                        bundle_report.putString("endPoints",
                                robot.getLatitude() + "," + robot.getLongitude());
                        bundle_report.putString("endAddr", "目的地");
                        Utils.goToOtherClass(IApplication.mActivity, zRouteActivity.class,
                                bundle_report);
                        break;
                    case R.id.item_robot_tv_call:
                        Utils.justCall(robot.getPhone());
                        break;
                    case R.id.item_robot_tv_720:
                        ShowToast.showText(robot.getAddress720());
                        Bundle bundle_720 = new Bundle();
                        bundle_720.putString("url", robot.getAddress720());
                        Utils.hrefWebPage(IApplication.mActivity, bundle_720);
                        break;
                    case R.id.item_robot_tv_detail:
                        Bundle bundle_details = new Bundle();
                        bundle_details.putString("title", robot.getType());
                        bundle_details.putString("id", robot.getDataid());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 添加标签
     *
     * @param mActivity   Activity
     * @param tags        ArrayList
     * @param radioGroup  //RadioGroup
     * @param myTagsLayer //CloudView
     */
    public static void addTags(Activity mActivity, final ArrayList<TagConfig> tags, RadioGroup radioGroup, final TagCloudView myTagsLayer) {
        // 添加大标签
        if (tags != null) {
            // Each radio id is 101315 plus the tag's index, so the listener can recover the tag by
            // subtraction. For example, the third tag gets 101317, which maps back to index 2.
            int size = tags.size();
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < size; i++) {
                TagConfig tag = tags.get(i);
                // The button is inflated with no parent and takes its layout from params_rb when
                // it is added to the group. That one params instance is shared by every button.
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_tag, null);
                rb.setBackgroundResource(tagBgs[i % tagBgs.length]);
                rb.setText(tag.getTagName());
                rb.setId(101315 + i);
                radioGroup.addView(rb, params_rb);
                // The first button is checked before the listener is registered below, so this
                // initial check does not call setCloud.
                if (i == 0) {
                    rb.setChecked(true);
                }
            }
        }
        // 给大标签RadioGroup添加点击事件，主要用来更改子标签
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    // If tags is null, tags.get throws a NullPointerException, which is caught and
                    // printed, and the selection then has no effect.
                    setCloud(tags.get(checkedId - 101315), myTagsLayer);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更改子标签
     *
     * @param tag        TagConfig
     * @param myTagCloud //TagCloudView
     */
    public static void setCloud(TagConfig tag, TagCloudView myTagCloud) {
        // Builds a filtered copy of the children and leaves the TagConfig's own list unchanged.
        ArrayList<MinTagClass> minTags = tag.getMinTagClass();
        ArrayList<MinTagClass> minTagClasses = new ArrayList<>();
        for (int i = 0; i < minTags.size(); i++) {
            // Keeps only child tags whose disable flag is exactly "false"; a null flag stops the
            // whole update.
            if (minTags.get(i).getDisable().equals("false")){
                minTagClasses.add(minTags.get(i));
            }
        }
        if (minTagClasses != null) {
            // The new adapter replaces whatever the cloud showed before. An empty filtered list is
            // passed to it unchanged.
            myTagCloud.setAdapter(new TextTagsAdapter(minTagClasses));
        } else {
            myTagCloud.setAdapter(new TextTagsAdapter(new ArrayList<MinTagClass>()));
            ShowToast.showText("暂无子分类信息哦");
        }
    }

}
