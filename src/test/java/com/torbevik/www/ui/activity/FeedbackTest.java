package com.torbevik.www.ui.activity;

import static com.torbevik.www.ui.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.my.AboutusAcvitity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Feedback (J8): the feedback screen under About us. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static final String FEEDBACK = "/api/user/infofeedback/";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void feedbackChecksTheTextThenSendsItOnOneLine() {
        MainActivity main = myTab(host);
        tap(main, R.id.rl_my_us);
        AboutusAcvitity about = host.next(AboutusAcvitity.class);
        tap(about, R.id.rl_feedback);
        FeedbackActivity feedback = host.next(FeedbackActivity.class);
        assertEquals("意见反馈", text(feedback, R.id.tv_toptitle));
        tap(feedback, R.id.btn_message);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_message, "太卡了");
        tap(feedback, R.id.btn_message);
        assertEquals("内容字数不能少于5个", ShadowToast.getTextOfLatestToast());
        // only blanks pass the length check but go out empty: the server refuses, the app says so
        type(feedback, R.id.et_message, "      ");
        tap(feedback, R.id.btn_message);
        AppHost.idleUntil(() -> "抱歉, 提交失败, 请再次提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_message, "播放有点卡\n希望改进");
        tap(feedback, R.id.btn_message);
        AppHost.idleUntil(() -> "提交成功, 非常感谢您反馈的意见".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        List<Map<String, String>> sent = host.server.requests(FEEDBACK);
        assertEquals("播放有点卡,希望改进", sent.get(sent.size() - 1).get("content"));
    }
}
