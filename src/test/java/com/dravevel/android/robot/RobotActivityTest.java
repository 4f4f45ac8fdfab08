/*
 * Drives RobotActivity against the backend's robot host through its real views: clicks, typed text
 * and touch events. setUp runs getBanner first and waits for robot_id, so the activity is only
 * built once the appid is stored; it then waits until the greeting row and the tag buttons exist.
 * ask() submits a question and waits for the answer. After the greeting at position 0, chat rows
 * therefore come in question/answer pairs: 1/2, 3/4, 5/6. Rows are read by asking the adapter for
 * a fresh view at a position, and tearDown takes every activity through pause, stop and destroy.
 */
package com.dravevel.android.robot;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dravevel.android.TestBackend;
import com.dravevel.android.base.WebActivity;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.robot.ui.RobotActivity;
import com.dravevel.android.robot.view.cloud.ui.TagCloudView;
import com.dravevel.common.qdl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import basic.amaputil.zRouteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The robot chat against the robot host of the backend stand-in (seed: stubs/server/data/backend). */
@RunWith(RobolectricTestRunner.class)
public class RobotActivityTest {
    /**
     * The role name is used in the greeting, in the recommendation answers and in the no-answer
     * and retry texts.
     */
    private static final String ROLE = "小游";
    private ActivityController<RobotActivity> controller;
    private RobotActivity activity;
    private ListView chat;

    @Before
    public void setUp() {
        TestBackend.start();
        // the splash screen's start-up load that stores the robot's appid
        RequestData.getBanner();
        TestBackend.idleUntil(() -> !SpFile.getString("robot_id").isEmpty());
        controller = Robolectric.buildActivity(RobotActivity.class).setup();
        activity = controller.get();
        chat = (ListView) activity.findViewById(R.id.lv_robot_chat);
        // Exactly one row (the greeting) and at least one tag button must be present before any
        // test acts.
        TestBackend.idleUntil(() -> chat.getAdapter().getCount() == 1 && tags().getChildCount() > 0);
    }

    @After
    public void tearDown() {
        // Each test's activity is destroyed, so the next test's activity starts after onDestroy
        // has run.
        controller.pause().stop().destroy();
    }

    @Test
    public void openGreetsByRoleNameWithThemeTitleAndTagGroups() {
        // The greeting is the robot_say_hi string with ROLE filled in.
        assertEquals(activity.getString(R.string.robot_say_hi, ROLE), text(row(0), R.id.item_robot_chat_tv_hello));
        assertEquals("默认主题", ((TextView) activity.findViewById(R.id.include_title_tv)).getText().toString());
        // The tag group buttons show the group names, and the first group is checked on open.
        assertEquals(Arrays.asList("热门景点", "美食住宿", "出行资讯"), texts(tags()));
        assertTrue(((RadioButton) tags().getChildAt(0)).isChecked());
    }

    @Test
    public void typedQuestionsGetPlaceArticleOrNoAnswer() {
        // Submitting empty input shows a toast and adds no row.
        activity.findViewById(R.id.btn_robot_commit_input).performClick();
        assertEquals("请输入您想咨询的问题", ShadowToast.getTextOfLatestToast());
        assertEquals(1, chat.getAdapter().getCount());

        // A place question puts the question at row 1 and the recommendation at row 2, with four
        // action buttons under the answer.
        ask("青云湖公园在哪里");
        assertEquals("青云湖公园在哪里", text(row(1), R.id.item_robot_chat_tv_question));
        assertEquals(ROLE + "为您推荐\"青云湖公园\"", text(row(2), R.id.item_robot_chat_tv_answer));
        assertEquals(Arrays.asList("导航去", "打电话", "720全景", "景区详情"), texts(row(2).findViewById(R.id.layout_other)));

        // The article answer at row 4 shows its "more" link; the test for the answer buttons opens
        // the article from that link.
        ask("天气");
        assertTrue(text(row(4), R.id.item_robot_chat_tv_answer).startsWith("贵阳夏季凉爽"));
        assertEquals(View.VISIBLE, row(4).findViewById(R.id.item_robot_chat_ll_more).getVisibility());

        // After this no-answer reply at row 6 the input bar is hidden; ask() reopens it through
        // the keyboard button each time and checks that it is visible.
        ask("量子力学");
        assertEquals("抱歉，小游没有找到答案，换个问法试试吧", text(row(6), R.id.item_robot_chat_tv_answer));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_robot_input).getVisibility());
    }

    @Test
    public void heldVoiceButtonThatHearsNothingGetsTheRetryReply() {
        View say = activity.findViewById(R.id.ib_robot_say);
        View anima = activity.findViewById(R.id.iv_robot_record_anima);
        // Pressing the voice button shows the recording animation, and releasing it 100 ms later
        // hides it.
        say.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, anima.getVisibility());
        say.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, anima.getVisibility());
        // With nothing heard there is no question row, so the count goes from 1 to 2 and the retry
        // reply sits at row 1.
        TestBackend.idleUntil(() -> chat.getAdapter().getCount() == 2);
        assertEquals("刚才什么也没听到，难道是" + ROLE + "走神了？请重新再说一遍吧！",
                text(row(1), R.id.item_robot_chat_tv_answer));
    }

    @Test
    public void skillPageShowsEnabledTagsOnTheCloudAndATappedTagIsAsked() {
        TextView skill = (TextView) activity.findViewById(R.id.rb_robot_skill);
        ViewAnimator pages = (ViewAnimator) activity.findViewById(R.id.va_robot);
        TagCloudView cloud = (TagCloudView) activity.findViewById(R.id.robot_cloud);
        // The skill button switches the animator to page 1 and relabels itself; the cloud shows
        // the tags of the checked group, and checking the second group replaces them.
        skill.performClick();
        assertEquals(1, pages.getDisplayedChild());
        assertEquals("关闭", skill.getText().toString());
        assertEquals(Arrays.asList("青云湖公园", "云雾山景区", "苗岭风情园"), texts(cloud));
        tags().getChildAt(1).performClick();
        assertEquals(Arrays.asList("酸汤鱼老店", "筑城花园酒店"), texts(cloud));

        ShadowLooper.idleMainLooper();
        // Idling lets the cloud lay out, so the tag positions read below are real.
        assertTrue(cloud.getWidth() > 0);
        // a tap on the nearest tag, where the screen shows it
        View front = cloud.getChildAt(0);
        // The child with the largest scaleX is taken as the front-most tag, the one a tap lands
        // on.
        for (int i = 1; i < cloud.getChildCount(); i++) {
            if (cloud.getChildAt(i).getScaleX() > front.getScaleX()) front = cloud.getChildAt(i);
        }
        // The on-screen centre is the layout centre plus the translation; for example, left 100,
        // right 200 and translationX 30 give x = 180.
        float x = (front.getLeft() + front.getRight()) / 2f + front.getTranslationX();
        float y = (front.getTop() + front.getBottom()) / 2f + front.getTranslationY();
        // A tap on that tag returns to page 0, restores the button label, and asks the tag's name
        // as a question.
        cloud.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        cloud.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, pages.getDisplayedChild());
        assertEquals("我能问什么？", skill.getText().toString());
        String name = ((TextView) front).getText().toString();
        // Three rows means the greeting, the tag's name as the question, and the recommendation
        // for it.
        TestBackend.idleUntil(() -> chat.getAdapter().getCount() == 3);
        assertEquals(name, text(row(1), R.id.item_robot_chat_tv_question));
        assertEquals(ROLE + "为您推荐\"" + name + "\"", text(row(2), R.id.item_robot_chat_tv_answer));
    }

    @Test
    public void answerButtonsOpenRouteDialerPanoramaAndArticle() {
        ask("青云湖公园");
        View place = row(2);
        button(place, "导航去").performClick();
        // The route intent carries the place's coordinates as "lat,lng" in endPoints.
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(zRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("26.654195,106.630000", route.getStringExtra("endPoints"));
        button(place, "打电话").performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0851-86000001", dial.getDataString());
        button(place, "景区详情").performClick();
        // The detail URL carries id=1 and an empty resourcecode.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.PARAMS_HTMLURL)
                .endsWith("/h5/scenic-details.html?id=1&resourcecode="));

        ask("天气");
        // Row 4 is the article answer to the second question; its "more" link opens the news page.
        row(4).findViewById(R.id.item_robot_chat_ll_more).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra(WebActivity.PARAMS_HTMLURL).endsWith("/h5/allNews-desc.html?id=14"));

        // The panorama button is tapped after the article, and the started WebActivity must load
        // exactly that URL into its WebView.
        button(place, "720全景").performClick();
        Intent panorama = shadowOf(activity).getNextStartedActivity();
        String url = panorama.getStringExtra(WebActivity.PARAMS_HTMLURL);
        assertTrue(url.endsWith("/h5/panorama.html?type=scenery&id=1"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, panorama).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_web_activity)).getLastLoadedUrl());
    }

    private void ask(String question) {
        // The count is read first, so both checks below are relative to it and work at any point
        // in a chat.
        int before = chat.getAdapter().getCount();
        activity.findViewById(R.id.rb_robot_keyboard).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_robot_input).getVisibility());
        ((EditText) activity.findViewById(R.id.et_robot_input)).setText(question);
        activity.findViewById(R.id.btn_robot_commit_input).performClick();
        // The question row must appear at once after submit, before the backend replies; the wait
        // then covers the answer.
        assertEquals("the question shows before its answer", before + 1, chat.getCount());
        TestBackend.idleUntil(() -> chat.getAdapter().getCount() == before + 2);
    }

    private RadioGroup tags() {
        return (RadioGroup) activity.findViewById(R.id.rg_robot_tags);
    }

    /**
     * Passing a null convertView builds a new row, so reads do not depend on which rows the
     * ListView has laid out.
     */
    private View row(int position) {
        return chat.getAdapter().getView(position, null, chat);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Texts of the visible text views inside a group, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible view adds nothing, and neither do its children, so hidden buttons and tags
        // are left out.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * layout_other holds lines of text buttons; a missing label throws an AssertionError that
     * names it, so the test fails on that label.
     */
    private static View button(View row, String text) {
        ViewGroup other = row.findViewById(R.id.layout_other);
        for (int i = 0; i < other.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) other.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) {
                if (text.equals(((TextView) line.getChildAt(j)).getText().toString())) return line.getChildAt(j);
            }
        }
        throw new AssertionError("no button " + text);
    }
}
