/*
 * Runs a chat screen where the user asks questions by typing or by holding a button to speak, and
 * a robot answers both in a chat list and aloud. On creation it sets up the shared voice
 * recognizer, speech synthesizer and player, binds the views, and requests the robot configuration
 * and the question tags; the configuration response adds a spoken greeting. Typed and recognized
 * questions both go through the static commitQuestion, which sends them, turns the answer into
 * chat items and speaks it. Static fields hold the chat list, adapter, handler and several views,
 * so commitQuestion always works on the views of the most recently created instance. Synthesized
 * speech comes back through onGetResult(TextSenderResult) and is played by mPlayer.
 */
package com.dravevel.android.robot.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.MultiItemCommonAdapter;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.Utils;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.robot.adapter.RobotAdapter;
import com.dravevel.android.robot.entity.Robot;
import com.dravevel.android.robot.entity.RobotConfig;
import com.dravevel.android.robot.entity.TagConfig;
import com.dravevel.android.robot.view.cloud.ui.TagCloudView;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterCheckBox;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;
import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.qq.wx.voice.synthesizer.TextSenderListener;
import com.qq.wx.voice.synthesizer.TextSenderResult;
import com.qq.wx.voice.synthesizer.TextSenderState;
import com.qq.wx.voice.util.Player;

import java.util.ArrayList;

import okhttp3.Call;

public class RobotActivity extends BaseActivity
        implements Player.PlayerCallback, VoiceRecognizerListener, TextSenderListener {


    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreate and set back to null by
     * RobotActivity$$ViewBinder.unbind.
     */
    @Bind(R.id.iv_robot_bg)
    ImageView ivRobotBg;
    @Bind(R.id.lv_robot_chat)
    ListView lvRobotChat;
    @Bind(R.id.lv_robot_skill)
    ListView lvRobotSkill;
    @Bind(R.id.rg_robot_tags)
    RadioGroup rgRobotTags;
    @Bind(R.id.fl_robot_skill)
    FrameLayout flRobotSkill;
    @Bind(R.id.ib_robot_input_cancel)
    ImageButton ibRobotInputCancel;
    @Bind(R.id.et_robot_input)
    EditText etRobotInput;
    @Bind(R.id.btn_robot_commit_input)
    Button btnRobotCommitInput;
    @Bind(R.id.ll_robot_input)
    ScrollView llRobotInput;
    @Bind(R.id.ib_robot_say)
    ImageButton ibRobotSay;
    @Bind(R.id.iv_robot_record_anima)
    ImageView ivRobotRecordAnima;
    @Bind(R.id.rb_robot_keyboard)
    CenterCheckBox rbRobotKeyboard;
    @Bind(R.id.rb_robot_skill)
    CenterCheckBox rbRobotSkill;
    @Bind(R.id.robot_cloud)
    TagCloudView robotCloud;
    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;
    @Bind(R.id.include_title_tv)
    AlwaysMarqueeTextView includeTitleTv;


    /**
     * Static, so the chat history survives from one instance to the next until onDestroy replaces
     * the list; chatAdapter wraps whichever list object existed when onCreate built it.
     */
    private static ArrayList<Robot> chatList = new ArrayList();
    /**
     * Static copies of views looked up in onCreate, so that the static commitQuestion can reach
     * them; each onCreate overwrites them with its own views.
     */
    private static ListView lvChat;
    private static ViewAnimator vaRobot;
    private static EditText etInput;
    private static ScrollView llInput;
    private static CenterCheckBox rbKeyboard;
    private static CenterCheckBox rbSkill;
    private static TagCloudView mCloud;
    private ImageButton ibVoice;
    private ImageView ivRecord;
    private boolean isKeyboard = false;
    private boolean isSkill = false;
    /**
     * Holds only the tags whose minTagClass list is non-empty, in response order; onClick indexes
     * into it using the id of the checked radio button.
     */
    private ArrayList<TagConfig> tagList = new ArrayList();
    private static MultiItemCommonAdapter chatAdapter;
    private Player mPlayer = null;
    /**
     * Set when onPause pauses playback, so that onResume knows to start it again.
     */
    private boolean isPause = false;
    private AlertDialog alertDialog = null;
    /**
     * Built in onCreate to close this instance's soft keyboard. commitQuestion calls handleMessage
     * on it directly, so closeInput runs at once on the caller's thread instead of being queued.
     */
    private static Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        // ButterKnife.bind must run before includeTitleTv and the other annotated fields are used
        // below.
        ButterKnife.bind(this);

        includeTitleTv.setText("极客机器人");
        includeTitleIbLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Any exception during setup shows a failure toast and closes the screen. A nonzero init
        // code inside initVoice only shows a toast, and setup continues.
        try {
            initVoice();
            ivRecord = (ImageView) findViewById(R.id.iv_robot_record_anima);
            Glide.with(this).load(R.drawable.icon_microphone).into(ivRecord);
            lvChat = (ListView) findViewById(R.id.lv_robot_chat);
            vaRobot = (ViewAnimator) findViewById(R.id.va_robot);
            etInput = (EditText) findViewById(R.id.et_robot_input);
            llInput = (ScrollView) findViewById(R.id.ll_robot_input);
            rbSkill = (CenterCheckBox) findViewById(R.id.rb_robot_skill);
            rbKeyboard = (CenterCheckBox) findViewById(R.id.rb_robot_keyboard);
            mCloud = (TagCloudView) findViewById(R.id.robot_cloud);
            ibVoice = (ImageButton) findViewById(R.id.ib_robot_say);

            // Press and hold to talk. Pressing stops any reply that is still playing, starts
            // recognition and shows the microphone animation. Releasing stops recognition, and the
            // recognized text arrives in onGetResult(VoiceRecognizerResult). Returning false
            // leaves the touch event unconsumed.
            ibVoice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }

                        VoiceRecognizer.shareInstance().start();
                        ivRecord.setVisibility(View.VISIBLE);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        VoiceRecognizer.shareInstance().stop();
                        ivRecord.setVisibility(View.GONE);
                    }
                    return false;
                }
            });

            // The requests start before chatAdapter is assigned below. initRobotInfo notifies
            // chatAdapter, so if the adapter is still null when the configuration is handled, the
            // exception is caught there and the title, background and spoken greeting are skipped.
            getBaseInfo();

            chatAdapter = RobotAdapter.getChatsAdapter(this, chatList);
            lvChat.setAdapter(chatAdapter);

            IApplication.mActivity = RobotActivity.this;
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    closeInput();
                }
            };

        } catch (Exception e) {
            ShowToast.showText("语音初始化失败请重试");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list outlives the activity, so it is replaced here and the next opening
        // starts with an empty chat; not when a newer chat screen already took the statics over.
        if (lvChat == lvRobotChat) {
            chatList = new ArrayList();
            SpeechSynthesizer.shareInstance().destroy();
            VoiceRecognizer.shareInstance().destroy();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) {
            isPause = true;
            mPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restarts only playback that onPause paused; any exception while restarting is
            // ignored.
            if (mPlayer != null && isPause) {
                mPlayer.play();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 初始化语音合成和语音识别
     */
    private void initVoice() {
        // The recognizer and synthesizer are shared singletons. Their settings and listeners are
        // applied before init, and both send their callbacks to this activity. Both are
        // initialised with the same app id value read from the properties.
        mPlayer = new Player(this);
        VoiceRecognizer.shareInstance().setSilentTime(1000);
        VoiceRecognizer.shareInstance().setVrDomain(90);
        VoiceRecognizer.shareInstance().setResultType(0);
        VoiceRecognizer.shareInstance().setListener(this);
        SpeechSynthesizer.shareInstance().setFormat(0);
        SpeechSynthesizer.shareInstance().setVolume(1.0f);
        SpeechSynthesizer.shareInstance().setListener(this);
        Log.e(IApplication.getPropertiesValue("WECHAT_APPID"));
        int mInitRecoSucc = VoiceRecognizer.shareInstance().init(this, IApplication.getPropertiesValue("WECHAT_APPID"));
        int mInitSpeechSucc = SpeechSynthesizer.shareInstance().init(this, IApplication.getPropertiesValue("WECHAT_APPID"));
        // A nonzero result from either init shows a toast but does not throw, so onCreate carries
        // on.
        if (mInitRecoSucc != 0 || mInitSpeechSucc != 0) {
            ShowToast.showText("语音初始化失败");
        }
    }


    /**
     * 获取基本信息 配置和标签
     */
    private void getBaseInfo() {

        //获取机器人的配置
        loading();
        // Both requests share one dialog. loading shows it before each request, and each finish
        // callback dismisses it, so the first response to finish closes it. The empty onError
        // means a failed configuration request simply gives no greeting.
        RequestData.getRobotConfig(this, new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("机器人配置=" + result);
                initRobotInfo(result);
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void finish() {
                dismiss();
            }
        });

        //获取问题标签列表
        loading();
        RequestData.getTagConfig(this, new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("标签列表" + result);
                try {
                    // The response's data field holds a JSON array as text. Each element is
                    // converted by Gson into a TagConfig, and tags with a null or empty
                    // minTagClass are dropped. With no elements nothing is added and addTags is
                    // not called. Parse failures are only printed.
                    JSONObject mjsb = JSONObject.parseObject(result);
                    JSONArray data = JSONArray.parseArray(mjsb.getString("data"));
                    if (data != null && data.size() >= 1) {
                        for (int i = 0, j = data.size(); i < j; i++) {
                            Gson mgson = new Gson();
                            TagConfig tag = mgson.fromJson(data.get(i).toString(), TagConfig.class);
                            if (Utils.isnotNull(tag.getMinTagClass()) && tag.getMinTagClass().size() != 0) {
                                tagList.add(tag);
                            }
                        }
                        // Builds the tag radio buttons in rgRobotTags and fills the tag cloud from
                        // the tags that were kept.
                        RobotAdapter.addTags(RobotActivity.this, tagList, rgRobotTags, mCloud);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e(e.toString());
            }

            @Override
            public void finish() {
                dismiss();
            }
        });
    }


    /**
     * 初始化机器人的配置，主题
     *
     * @param info
     */
    private void initRobotInfo(String info) {
        // Reads the configuration from the response's data field and stores it in
        // IApplication.mRobotConfig, where later role-name lookups read it. It then adds a
        // greeting built from robot_say_hi and the role name to the chat, sets the title and
        // background, and speaks the greeting. An exception at any step skips every step after it.
        if (Utils.isnotNull(info)) {
            try {
                Gson mgson = new Gson();
                IApplication.mRobotConfig = mgson.fromJson(JSONObject.parseObject(info).getString("data"), RobotConfig.class);
                String robotSay = String.format(getResources().getString(R.string.robot_say_hi), IApplication.mRobotConfig.getRoleName());
                chatList.add(new Robot(robotSay));
                Log.e(chatList.toString());
                chatAdapter.notifyDataSetChanged();
                setTitle(IApplication.mRobotConfig.getThemeName());
                glideManager.load(IApplication.mRobotConfig.getThemeBackground()).crossFade().into(ivRobotBg);
                SpeechSynthesizer.shareInstance().start(robotSay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 提交问题
     *
     * @param input       输入框获取到的内容
     * @param isKeyboard
     */
    public static void commitQuestion(String input, boolean isKeyboard) {

        // Typed or spoken input that is empty only shows a toast and leaves the panels as they
        // are. The cancel button passes isKeyboard as false, so its empty input goes straight to
        // the reset below.
        if (isKeyboard && !Utils.isnotNull(input)) {
            ShowToast.showText("请输入您想咨询的问题");
        } else {


            if (Utils.isnotNull(input)) {
                // The chat bubble shows the trimmed text, while the request below sends input
                // exactly as it was passed in.
                chatList.add(new Robot(true, input.trim().toString()));
                chatAdapter.notifyDataSetChanged();
                lvChat.setSelection(lvChat.getBottom());


                // An answer can fill two parts: the first element of a data array gives reply text
                // and a link, and the first row of a root object gives a recommended place. If
                // both match, both items are added and their texts are spoken one after the other.
                // If neither matches, the no-data answer is used.
                RequestData.getAnswer(input, new RequestService.HttpResponseListener() {
                    @Override
                    public void onResult(String reuslt) {
                        Log.e("reuslt搜素结果" + reuslt);
                        boolean exitsurl = false;
                        String robotspeak = "";
                        //判断是资讯订阅类还是查询定点类
                        try {
                            // An answer may carry only data or only root. Inside them, org.json
                            // getters throw when a key is missing; the catch then skips the list
                            // refresh, speech and keyboard hiding below.
                            org.json.JSONObject jsb = new org.json.JSONObject(reuslt);
                            // 先查询资讯订阅
                            if (jsb != null) {
                                org.json.JSONArray data = jsb.optJSONArray("data");

                                if (data != null && data.length() >= 1) {

                                    String content = data.getJSONObject(0).getString("replyContent");
                                    String posturl = data.getJSONObject(0).getString("postUrl");

                                    if (Utils.isnotNull(content) || Utils.isnotNull(posturl)) {
                                        // Html.fromHtml removes the markup for the bubble text,
                                        // but robotspeak takes content as it was received.
                                        chatList.add(new Robot(false, Html.fromHtml(content).toString(), posturl));
                                        exitsurl = true;
                                        robotspeak += content;
                                    }
                                }
                            }

                            //查询定点类
                            if (jsb != null && Utils.isnotNull(jsb.opt("root"))) {
                                // root arrives as a string and is parsed a second time. It counts
                                // as an answer only when state is not "error" and total is at
                                // least 1, and only the first row is used.
                                org.json.JSONObject root = new org.json.JSONObject(jsb.getString("root"));
                                if (root != null && !root.getString("state").equals("error") && root.getInt("total") >= 1) {
                                    org.json.JSONObject rows = root.getJSONArray("rows").getJSONObject(0);
                                    if (rows != null) {
                                        String address720 = rows.getString("address720");
                                        String phone = rows.getString("phone");
                                        String longitude = rows.getString("longitude");
                                        String latitude = rows.getString("latitude");
                                        String dataid = rows.getString("dataid");
                                        String type = rows.getString("type");

                                        // The chat item keeps the HTML so that the name shows in
                                        // red, while the spoken text has the markup removed. For
                                        // example, with role name X and place name Y, it speaks
                                        // X为您推荐"Y".
                                        String robotSay = (IApplication.mRobotConfig.getRoleName()
                                                + "为您推荐" +
                                                "<span><font color=\"#ff0000\">\"" + rows.getString("name") + "\"</font></span>");
                                        robotspeak += Html.fromHtml(robotSay).toString();
                                        chatList.add(new Robot(false, robotSay, dataid, type, address720, phone, longitude, latitude));
                                        exitsurl = true;

                                    }
                                }
                            }

                            //如果上面两种情况都没有找到数据则返回没有数据的答复
                            if (!exitsurl) {
                                String error = Utils.getNoDataAnswer();
                                robotspeak += error;
                                chatList.add(new Robot(false, error, ""));
                            }


                            // The synthesized audio arrives later through
                            // onGetResult(TextSenderResult). The direct handleMessage call closes
                            // the keyboard; the handler never reads msg.what.
                            chatAdapter.notifyDataSetChanged();
                            lvChat.setSelection(lvChat.getBottom());
                            SpeechSynthesizer.shareInstance().start(Utils.robotsay(robotspeak));
                            Message msg = new Message();
                            msg.what = 1;
                            handler.handleMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void finish() {
                    }
                });

            }
            // Runs on every path except the empty-input toast, including cancel. It shows the chat
            // child of the animator, puts the skill toggle back to its closed text and unchecked
            // state, unchecks the keyboard toggle, clears the box and hides the input panel. All
            // of these are the views stored by the latest onCreate.
            vaRobot.setDisplayedChild(0);
            rbSkill.setText("我能问什么？");
            rbSkill.setChecked(false);
            rbKeyboard.setChecked(false);
            etInput.setText("");
            llInput.setVisibility(View.GONE);
        }
    }


    /**
     * 关闭输入法
     */
    public void closeInput() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ib_robot_input_cancel:
                // Empty input with false makes commitQuestion skip the request and only reset the
                // panels.
                commitQuestion("", false);
                break;
            case R.id.btn_robot_commit_input:
                String input = etInput.getText().toString().trim();
                // Passes true, so an empty box gets the prompt toast instead of sending a request.
                commitQuestion(input, true);

                break;
            case R.id.rb_robot_keyboard:
                vaRobot.setDisplayedChild(0);
                // isKeyboard records whether the input panel was open before the click, and both
                // the panel and the checkbox flip. An open panel is hidden and unchecked; a hidden
                // panel is shown and checked. Switching to child 0 always closes the skill panel.
                isKeyboard = llInput.getVisibility() == View.VISIBLE;
                rbKeyboard.setChecked(isKeyboard ? false : true);
                rbSkill.setChecked(false);
                llInput.setVisibility(isKeyboard ? View.GONE : View.VISIBLE);
                break;
            case R.id.rb_robot_skill:

                try {
                    // The checked radio button id minus 101315 is used as the index into tagList,
                    // so it has to match how the tag buttons' ids were assigned. With no button
                    // checked (id -1) or no tags loaded, get throws and the toast shows instead of
                    // the toggle.
                    int checkedId = rgRobotTags.getCheckedRadioButtonId();
                    RobotAdapter.setCloud(tagList.get(checkedId - 101315), mCloud);
                    // The button text holds the toggle state. "关闭" means the panel is open, so a
                    // click closes it; any other text opens child 1 of the animator and hides the
                    // input panel.
                    isSkill = rbSkill.getText().toString().equals("关闭") ? false : true;
                    vaRobot.setDisplayedChild(isSkill ? 1 : 0);
                    rbSkill.setText(isSkill ? "关闭" : "我能问什么？");
                    rbSkill.setChecked(isSkill ? true : false);
                    rbKeyboard.setChecked(false);
                    llInput.setVisibility(View.GONE);
                    RobotAdapter.setCloud(tagList.get(checkedId - 101315), mCloud);
                } catch (Exception e) {
                    ShowToast.showText("正在配置");
                }
                break;

        }


    }

    @Override
    public void onGetResult(VoiceRecognizerResult results) {
        if (results != null && results.words != null) {
            int wordSize = results.words.size();
            StringBuilder result = new StringBuilder();
            // Joins the recognized words with their spaces removed and submits the result like
            // typed text. For example, the words "你 好" and "世界" give "你好世界". An empty result only
            // shows the prompt toast.
            for (int i = 0; i < wordSize; i++) {
                VoiceRecognizerResult.Word word = (VoiceRecognizerResult.Word) results.words.get(i);
                if (word != null && word.text != null)
                    result.append(word.text.replace(" ", ""));
            }
            Log.e(result.toString());
            commitQuestion(result.toString(), true);
        } else {
            // With no result, the chat gets a "heard nothing" reply that names the role, and the
            // reply is also spoken. This reads IApplication.mRobotConfig outside any try block.
            chatList.add(new Robot(false, Html.fromHtml("刚才什么也没听到，难道是" + IApplication.mRobotConfig.getRoleName() + "走神了？请重新再说一遍吧！").toString(), ""));
            chatAdapter.notifyDataSetChanged();
            lvChat.setSelection(lvChat.getBottom());
            SpeechSynthesizer.shareInstance().start(Utils.robotsay("刚才什么也没听到，难道是" + IApplication.mRobotConfig.getRoleName() + "走神了？请重新再说一遍吧！"));
        }
    }

    /**
     * This and the other empty callbacks below are required by the implemented listener interfaces
     * and do nothing here.
     */
    @Override
    public void onVolumeChanged(int i) {

    }

    @Override
    public void onGetVoiceRecordState(VoiceRecordState state) {


    }

    @Override
    public void onGetResult(TextSenderResult textSenderResult) {
        // Utils.txt2Voice turns the synthesizer result into a file path, and mPlayer plays that
        // file. onPause and onResume pause and restart this same playback.
        String file = Utils.txt2Voice(RobotActivity.this, textSenderResult);
        Log.e(file);
        mPlayer.playFile(file);
    }

    @Override
    public void onGetError(int errorCode) {
        // Synthesis errors are only logged, so that reply is not spoken.
        Log.e("错误码：" + errorCode);
    }

    @Override
    public void onGetVoiceRecordState(TextSenderState state) {

    }


    @Override
    public void onGetPlayerStatePlaying() {

    }

    @Override
    public void onGetPlayerStatePause() {

    }

    @Override
    public void onGetPlayerStateStop() {

    }


    public void loading() {
        // Creates the dialog on the first call and reuses it on every later call.
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // loading must have run first, since it is the only place where alertDialog is created.
        alertDialog.dismiss();
    }
}
