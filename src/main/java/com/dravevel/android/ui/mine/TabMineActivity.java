/*
 * Shows the account tab: login name and avatar, like, comment, save and share counts, order totals
 * with per-status badges, an unread-message count and a grid of feature shortcuts. onCreate sets
 * the layout, binds views and fills the grid once, while onResume refetches the interaction counts
 * and resets the login header on every return to the screen. The order-count and message-count
 * requests start only after the interaction request returns code 0, so both stay stale when it
 * fails. All three requests show and hide one shared loading dialog, and clicks open login,
 * profile, order or interaction screens with a type extra.
 */
package com.dravevel.android.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.GlideCircleTransform;
import com.dravevel.android.adapter.MygridviewAdapter;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.ApplyModuleEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.ui.mine.interact.EnshrineActivity;
import com.dravevel.android.ui.mine.interact.InteractActivity;
import com.dravevel.android.ui.mine.interact.ShareActivity;
import com.dravevel.android.ui.mine.order.OrderActivity;
import com.dravevel.android.view.TextViewMessage;
import com.dravevel.common.qdl.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TabMineActivity extends BaseActivity {
    /**
     * Assigned by TabMineActivity$$ViewBinder when ButterKnife.bind runs in onCreate and nulled by
     * its unbind; they are package-private so the binder can write them directly.
     */
    @Bind(R.id.tab_mine_login)
    TextView tabMineLogin;
    @Bind(R.id.tab_mine_setting)
    ImageView tabMineSetting;
    @Bind(R.id.tab_mine_message)
    TextViewMessage tabMineMessage;
    @Bind(R.id.tab_mine_no_payment)
    TextView tabMineNoPayment;
    @Bind(R.id.tab_mine_no_payment_state)
    TextView tabMineNoPaymentState;
    @Bind(R.id.tab_mine_no_use)
    TextView tabMineNoUse;
    @Bind(R.id.tab_mine_no_use_state)
    TextView tabMineNoUseState;
    @Bind(R.id.tab_mine_no_comment)
    TextView tabMineNoComment;
    @Bind(R.id.tab_mine_no_comment_state)
    TextView tabMineNoCommentState;
    @Bind(R.id.tab_mine_no_service)
    TextView tabMineNoService;
    @Bind(R.id.tab_mine_no_service_state)
    TextView tabMineNoServiceState;
    @Bind(R.id.tab_mine_upvote)
    TextView tabMineUpvote;
    @Bind(R.id.tab_mine_comment)
    TextView tabMineComment;
    @Bind(R.id.tab_mine_save)
    TextView tabMineSave;
    @Bind(R.id.tab_mine_share)
    TextView tabMineShare;
    @Bind(R.id.tab_mine_apply)
    GridView tabMineApply;
    @Bind(R.id.tab_mine_order_all)
    TextView tabMineOrderAll;
    @Bind(R.id.tab_mine_login_img)
    ImageView tabMineLoginImg;
    @Bind(R.id.ll_tab_mine_login)
    LinearLayout llTabMineLogin;
    /**
     * Parallel to applyIcon: index i of each array describes grid cell i.
     */
    private String[] applyName;
    /**
     * Eight drawable ids in grid order; for example, name index 2 is paired with
     * usercenter_contacts_default.
     */
    private Integer[] applyIcon;
    private List<ApplyModuleEntity> applyList = new ArrayList<>();
    private MygridviewAdapter applyAdapter = null;
    /**
     * Created on the first loading call and reused afterwards, so every request shows and
     * dismisses this same dialog.
     */
    private AlertDialog alertDialog = null;
    /**
     * Overwritten by each navigating click in onClick; it holds only the last intent built.
     */
    private Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_mine);
        // Must follow setContentView, since the binder searches the layout just set, and initView
        // then relies on tabMineApply being bound.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        setMineApply();
    }

    public void setMineApply() {
        applyName = getResources().getStringArray(R.array.mine_apply_name);
        applyIcon = new Integer[]{R.mipmap.usercenter_travel_customize_default,
                R.mipmap.usercenter_travel_guides_default,
                R.mipmap.usercenter_contacts_default,
                R.mipmap.usercenter_intelligent_robot_default,
                R.mipmap.usercenter_my_wallet_default,
                R.mipmap.usercenter_common_information_default,
                R.mipmap.usercenter_message_remind_default,
                R.mipmap.usercenter_feedback_default
        };
        // A fresh list on each call, so calling setMineApply again replaces the grid's contents
        // instead of appending to them.
        applyList = new ArrayList<>();
        // Index i reads both arrays, so the mine_apply_name array must have at most eight entries;
        // a shorter one leaves the trailing icons unused.
        for (int i = 0; i < applyName.length; i++) {
            ApplyModuleEntity apply = new ApplyModuleEntity();
            apply.setName(applyName[i]);
            apply.setImg(applyIcon[i]);
            applyList.add(apply);
        }
        applyAdapter = new MygridviewAdapter(this, applyList);
        tabMineApply.setAdapter(applyAdapter);
    }

    @OnClick({R.id.tab_mine_setting, R.id.tab_mine_message, R.id.ll_tab_mine_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_mine_setting:
                break;
            case R.id.tab_mine_message:
                break;
            case R.id.ll_tab_mine_login:
                // When Utils.isnotNull rejects the stored "id", the user is treated as logged out
                // and goes to LoginActivity; otherwise the row opens MineActivity.
                if (!Utils.isnotNull(SpFile.getString("id"))) {
                    goToOtherClass(LoginActivity.class);
                } else {
                    goToOtherClass(MineActivity.class);
                }
                break;
        }
    }

    /**
     * 我的互动信息统计
     */
    public void getInteractionNums() {
        // Hidden again in finish; onError changes nothing on screen, so a failed request leaves
        // the counters as they were.
        loading("");
        RequestData.getInteractionNums(SpFile.getString("token"), new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any code but 0 skips both the counter update and the two follow-up requests,
                    // so order and message counts refresh only after this request succeeds.
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        // getString throws JSONException for a missing key, which the catch
                        // prints; counters set before that key keep their new values and later
                        // ones keep the old.
                        tabMineUpvote.setText(dataJSON.getString("thumbUpNum"));
                        tabMineComment.setText(dataJSON.getString("commentNum"));
                        tabMineSave.setText(dataJSON.getString("enshrineNum"));
                        tabMineShare.setText(dataJSON.getString("shareNum"));
                        getOrderCount();
                        getCountMessage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void finish() {
                dismiss();
            }
        });
    }

    /**
     * 我的订单统计
     */
    public void getOrderCount() {
        loading("");
        RequestData.getMemberOrderCount(SpFile.getString("token"), "", new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        tabMineOrderAll.setText(dataJSON.getString("allOrder"));
                        // Each badge is shown only for a non-zero count: unevaluateOrder 2 shows
                        // the no-comment badge and 0 hides it, initedOrder drives the no-use
                        // badge, unpaidOrder the no-payment badge and refundsOrder the no-service
                        // badge.
                        if (dataJSON.getInt("unevaluateOrder") == 0) {
                            tabMineNoCommentState.setVisibility(View.GONE);
                        } else {
                            tabMineNoCommentState.setVisibility(View.VISIBLE);
                        }
                        if (dataJSON.getInt("initedOrder") == 0) {
                            tabMineNoUseState.setVisibility(View.GONE);
                        } else {
                            tabMineNoUseState.setVisibility(View.VISIBLE);
                        }
                        if (dataJSON.getInt("unpaidOrder") == 0) {
                            tabMineNoPaymentState.setVisibility(View.GONE);
                        } else {
                            tabMineNoPaymentState.setVisibility(View.VISIBLE);
                        }
                        if (dataJSON.getInt("refundsOrder") == 0) {
                            tabMineNoServiceState.setVisibility(View.GONE);
                        } else {
                            tabMineNoServiceState.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void finish() {
                dismiss();
            }
        });
    }

    /**
     * 消息统计
     */
    public void getCountMessage() {
        loading("");
        RequestData.getCountMessage(new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false tells xUtils not to treat a cached result as final, so the fresh
                // response still reaches onSuccess.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("消息----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // With code 0 the count badge is made visible before its number is set;
                        // any other code hides it, and a parsing error leaves it as it was.
                        tabMineMessage.hideShowCount(true);
                        tabMineMessage.setMessageCount(object.getInt("unread"));
                    } else {
                        tabMineMessage.hideShowCount(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so counts changed on another screen appear
        // when the user comes back.
        getInteractionNums();
        // Name and avatar are set when logged in, and reset to the layout's defaults when logged
        // out.
        if (Utils.isnotNull(SpFile.getString("id"))) {
            tabMineLogin.setText(Utils.isnotNull(SpFile.getString("name")) ? SpFile.getString("name") : SpFile.getString(Constant.WECHAT_USERNICKNAME));
            // The avatar URL is the stored WeChat head image, and the default head drawable shows
            // both while loading and when the load fails.
            Glide.with(this).load(SpFile.getString(Constant.WECHAT_HEADIMGURL)).transform(new GlideCircleTransform(this)).placeholder(R.mipmap.usercenter_head_default).error(R.mipmap.usercenter_head_default).into(tabMineLoginImg);
        } else {
            tabMineLogin.setText("登录/注册");
            // Clearing first cancels any avatar load still pending from a logged-in resume, which
            // could otherwise replace the default head after logout.
            Glide.clear(tabMineLoginImg);
            tabMineLoginImg.setImageResource(R.mipmap.usercenter_head_default);
        }
    }

    public void loading(String msg) {
        if (alertDialog == null) {
            // The message is picked only when the dialog is first built; because of the null
            // check, later calls reuse that dialog with its first text.
            alertDialog = ShowDialog.getDialog(this, Utils.isnotNull(msg) ? msg : "数据加载中").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // Needs an earlier loading call, because alertDialog is only created there; each request
        // method here calls loading before sending.
        alertDialog.dismiss();
    }

    @OnClick({R.id.tab_mine_order_ll, R.id.tab_mine_no_payment, R.id.tab_mine_no_use,
            R.id.tab_mine_no_comment, R.id.tab_mine_no_service, R.id.tab_mine_interact,
            R.id.ll_mine_up, R.id.ll_mine_comment, R.id.ll_mine_save, R.id.ll_mine_share
    })
    public void onClick(View view) {
        // OrderActivity gets a type extra per row: 0 from the all-orders row, 1 no-payment, 2
        // no-use, 3 no-comment and 4 no-service.
        switch (view.getId()) {
            case R.id.tab_mine_order_ll:
                intent = new Intent(this, OrderActivity.class);
                intent.putExtra("type", 0);
                goToOtherClass(intent);
                break;
            case R.id.tab_mine_no_payment:
                intent = new Intent(this, OrderActivity.class);
                intent.putExtra("type", 1);
                goToOtherClass(intent);
                break;
            case R.id.tab_mine_no_use:
                intent = new Intent(this, OrderActivity.class);
                intent.putExtra("type", 2);
                goToOtherClass(intent);
                break;
            case R.id.tab_mine_no_comment:
                intent = new Intent(this, OrderActivity.class);
                intent.putExtra("type", 3);
                goToOtherClass(intent);
                break;
            case R.id.tab_mine_no_service:
                intent = new Intent(this, OrderActivity.class);
                intent.putExtra("type", 4);
                goToOtherClass(intent);
                break;
            case R.id.tab_mine_interact:
                // The interaction and share rows open their screens with no extras.
                goToOtherClass(InteractActivity.class);
                break;
            case R.id.ll_mine_up://点赞
                intent = new Intent(this, EnshrineActivity.class);
                intent.putExtra("type", 1);
                goToOtherClass(intent);
                break;
            case R.id.ll_mine_comment://评论
                intent = new Intent(this, EnshrineActivity.class);
                intent.putExtra("type", 2);
                goToOtherClass(intent);
                break;
            case R.id.ll_mine_save://收藏
                intent = new Intent(this, EnshrineActivity.class);
                // Saves use type 0, likes 1 and comments 2, so EnshrineActivity's type does not
                // follow the order of the rows.
                intent.putExtra("type", 0);
                goToOtherClass(intent);
                break;
            case R.id.ll_mine_share:
                goToOtherClass(ShareActivity.class);
                break;
        }
    }
}
