package com.torbevik.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.view.SampleVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** The player's dialogs, reached from a link of the shell: J14 feedback, J16 pause ad and pre-roll ad. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDialogsTest {

    private static final String PAGE = "http://www.vweb-a.example/play/v201.html";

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
    public void feedbackFromThePlayerSendsTheTickedProblemsAndTheTrimmedText() {
        VideoPlayerActivity player = openPlayer();
        player.findViewById(R.id.tv_feedback_btn).performClick();
        View dialog = feedback(player);
        assertEquals("此影片无法播放", ((TextView) dialog.findViewById(R.id.tv1_text)).getText().toString());
        assertEquals("播放太卡", ((TextView) dialog.findViewById(R.id.tv2_text)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll3).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_radiogroup).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no).getVisibility());
        assertEquals("也可添加微信客服[streamhub_service]优先解决", ((EditText) dialog.findViewById(R.id.et_message)).getHint().toString());

        dialog.findViewById(R.id.ll1).performClick();
        dialog.findViewById(R.id.ll3).performClick();
        ((EditText) dialog.findViewById(R.id.et_message)).setText("  画面卡住  ");
        dialog.findViewById(R.id.btn_yes).performClick();
        AppHost.idleUntil(() -> "提交成功, 非常感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(player.isFinishing());
        Map<String, String> sent = host.server.requests("/api/user/infofeedback/").get(0);
        assertEquals("画面卡住", sent.get("content"));
        assertEquals("3,5", sent.get("type"));
        assertEquals(PAGE, sent.get("url"));
    }

    @Test
    public void feedbackClosesWhenTheNetworkFails() {
        VideoPlayerActivity player = openPlayer();
        player.findViewById(R.id.tv_feedback_btn).performClick();
        View dialog = feedback(player);
        dialog.findViewById(R.id.ll2).performClick();
        host.server.stop();
        dialog.findViewById(R.id.btn_yes).performClick();
        AppHost.idleUntil(() -> StartSteps.showingFragment(player, "FeedbackDialog") == null);
        assertFalse(player.isFinishing());
    }

    @Test
    public void pausingShowsThePauseAdAndPlayResumes() {
        VideoPlayerActivity player = openPlayer();
        View start = ((SampleVideo) player.findViewById(R.id.video_player)).getStartButton();
        start.performClick();
        AppHost.idleUntil(() -> StartSteps.showingFragment(player, "showAdDialog") != null);
        DialogFragment ad = StartSteps.showingFragment(player, "showAdDialog");
        ad.getView().findViewById(R.id.btn_play).performClick();
        AppHost.idleUntil(() -> StartSteps.showingFragment(player, "showAdDialog") == null);

        // playing again: the next pause shows the ad again, and its close only closes it
        start.performClick();
        AppHost.idleUntil(() -> StartSteps.showingFragment(player, "showAdDialog") != null);
        StartSteps.showingFragment(player, "showAdDialog").getView().findViewById(R.id.iv_close).performClick();
        AppHost.idleUntil(() -> StartSteps.showingFragment(player, "showAdDialog") == null);
    }

    @Test
    public void preRollAdCountsDownShowsTheHouseAdAndCloses() throws Exception {
        host.server.setData("play", StartSteps.sampleWith("play", "svip_ad_open", "\"1\""));
        VideoPlayerActivity player = openPlayer();
        AppHost.idleUntil(() -> StartSteps.showingFragment(player, "startShowAdDialog") != null);
        DialogFragment ad = StartSteps.showingFragment(player, "startShowAdDialog");
        View view = ad.getView();
        assertFalse(ad.isCancelable());
        assertEquals("视频加载中", ((TextView) view.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("5 秒", ((TextView) view.findViewById(R.id.tv_wait_time)).getText().toString());
        AppHost.idleUntil(() -> view.findViewById(R.id.iv).getVisibility() == View.VISIBLE);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("视频加载成功", ((TextView) view.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_wait_time).getVisibility());
        view.findViewById(R.id.ibtn_close).performClick();
        AppHost.idleUntil(() -> StartSteps.showingFragment(player, "startShowAdDialog") == null);
        assertFalse(player.isFinishing());
    }

    /** From the start: a svip link of the shell, its first play line, the player. */
    private VideoPlayerActivity openPlayer() {
        MainActivity main = host.startApp();
        SvipPlayerUtils.openUrlAction(main, "uu-svip" + PAGE, "星光之下", "0", "", "", "", "", "0");
        StartSteps.tapText(shadowOf(host.app).getLatestPopupWindow().getContentView(), "站点A");
        VideoPlayerActivity player = host.next(VideoPlayerActivity.class);
        AppHost.idleUntil(() -> true);
        return player;
    }

    private static View feedback(VideoPlayerActivity player) {
        AppHost.idleUntil(() -> StartSteps.showingFragment(player, "FeedbackDialog") != null);
        View view = StartSteps.showingFragment(player, "FeedbackDialog").getView();
        assertNotNull(view);
        return view;
    }
}
