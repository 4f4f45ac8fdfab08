/*
 * Shows how many thumb-ups, comments, enshrines and shares the signed-in user has, and opens a
 * list screen for each row. onCreate sets the layout, binds the views and runs initView. initView
 * sets the title and calls getInteractionNums, which shows the loading dialog, sends the stored
 * token and writes each count into its row. The finish callback closes the dialog. alertDialog is
 * created only inside loading, so dismiss depends on loading having run first.
 */
package com.dravevel.android.ui.mine.interact;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.common.qdl.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractActivity extends BaseActivity {
    @Bind(R.id.ib_collection)
    ImageButton ibCollection;
    @Bind(R.id.include_title_tv)
    AlwaysMarqueeTextView includeTitleTv;
    @Bind(R.id.include_title_tv_right)
    TextView includeTitleTvRight;
    @Bind(R.id.include_title_va_right)
    ViewAnimator includeTitleVaRight;
    @Bind(R.id.activity_interact)
    LinearLayout activityInteract;
    @Bind(R.id.interact_recommend)
    TextView interactRecommend;
    @Bind(R.id.interact_recommend_ll)
    LinearLayout interactRecommendLl;
    @Bind(R.id.interact_enshrine)
    TextView interactEnshrine;
    @Bind(R.id.interact_enshrine_ll)
    LinearLayout interactEnshrineLl;
    @Bind(R.id.interact_share)
    TextView interactShare;
    @Bind(R.id.interact_share_ll)
    LinearLayout interactShareLl;
    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;
    @Bind(R.id.include_title_ib_left2)
    ImageButton includeTitleIbLeft2;
    @Bind(R.id.include_title_ib_right)
    ImageButton includeTitleIbRight;
    @Bind(R.id.interact_thumb)
    TextView interactThumb;
    @Bind(R.id.interact_thumb_ll)
    LinearLayout interactThumbLl;

    /**
     * Held as a field only so onClick can build one launch intent per tap. Each branch replaces
     * it.
     */
    private Intent intent = null;
    /**
     * Starts null. loading creates it on first use and reuses it after that, and dismiss requires
     * it to exist.
     */
    private AlertDialog alertDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact);
        // bind has to come after setContentView so the ids resolve, and before initView, which
        // writes to includeTitleTv.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        // The Chinese title reads "my interactions".
        includeTitleTv.setText("我的互动");
        // Within this class the counts are fetched only from onCreate, so returning from a list
        // screen keeps the old numbers.
        getInteractionNums();
    }


    @OnClick({R.id.include_title_ib_left, R.id.interact_recommend_ll, R.id.interact_enshrine_ll, R.id.interact_share_ll, R.id.interact_thumb_ll})
    public void onClick(View view) {
        // Only the ids listed in @OnClick reach here. Any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            // EnshrineActivity reads "type". The thumb row passes 1, the recommend row 2 and the
            // enshrine row 0.
            case R.id.interact_thumb_ll:
                intent = new Intent(this,EnshrineActivity.class);
                intent.putExtra("type",1);
                goToOtherClass(intent);
                break;
            case R.id.interact_recommend_ll:
                intent = new Intent(this,EnshrineActivity.class);
                intent.putExtra("type",2);
                goToOtherClass(intent);
                break;
            case R.id.interact_enshrine_ll:
                intent = new Intent(this,EnshrineActivity.class);
                intent.putExtra("type",0);
                goToOtherClass(intent);
                break;
            case R.id.interact_share_ll:
                // The share row uses the goToOtherClass overload that takes a class, so
                // ShareActivity starts with no extras.
                goToOtherClass(ShareActivity.class);
                break;
        }
    }


    public void getInteractionNums(){
        // The dialog is shown before the request, and the listener's finish callback closes it.
        loading("");
        // The token is read from SpFile under "token" on every call.
        RequestData.getInteractionNums(SpFile.getString("token"), new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 0 updates the counts. Any other code leaves the rows showing
                    // whatever text they had.
                    if(jsonObject.getInt("code")==0){
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        // Each count is wrapped in parentheses: a thumbUpNum of 5 shows "(5)".
                        // getString throws on a missing key, so if commentNum were absent, the
                        // thumb count would already be set and the last three would not.
                        interactThumb.setText("("+dataJSON.getString("thumbUpNum")+")");
                        interactRecommend.setText("("+dataJSON.getString("commentNum")+")");
                        interactEnshrine.setText("("+dataJSON.getString("enshrineNum")+")");
                        interactShare.setText("("+dataJSON.getString("shareNum")+")");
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
                // This closes the dialog opened by loading at the start of getInteractionNums.
                dismiss();
            }
        });
    }



    public void loading(String msg) {
        if (alertDialog == null) {
            // The message is fixed when the dialog is first built. Later calls with a different
            // msg still show the first text.
            alertDialog = ShowDialog.getDialog(this, !Utils.isnotNull(msg) ? "数据加载中" : msg).create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // Requires a prior loading call, because alertDialog is null until then.
        alertDialog.dismiss();
    }

}
