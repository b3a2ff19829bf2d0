package com.torbevik.www.ui.activity;

import static com.torbevik.www.ui.VideoSteps.click;
import static com.torbevik.www.ui.VideoSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.VideoSteps;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.view.SampleVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/** J9-J13: the native player reached from a video's episode: play, episodes, lines, cast, feedback. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private static final String SVIP = "/api/web/v2/svip_config/";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** From the start, logged in: a video of a home page, one of its episodes, its first source, the player. */
    private VideoPlayerActivity player(String mobile, String tab, String video, String episode) {
        MainActivity main = host.startApp();
        host.login(main, mobile);
        MovieDetailActivity detail = VideoSteps.detail(main, tab, video);
        tap(VideoSteps.root(detail), episode);
        AppHost.idleUntil(() -> VideoSteps.popup() != null && VideoSteps.popup().isShowing());
        tap(VideoSteps.popup().getContentView(), "站点A");
        VideoPlayerActivity player = VideoSteps.next(detail, VideoPlayerActivity.class);
        AppHost.idleUntil(() -> player.findViewById(R.id.tv_marquee).getVisibility() == View.GONE);
        return player;
    }

    private static boolean playing(VideoPlayerActivity player) {
        ImageView start = (ImageView) ((SampleVideo) player.findViewById(R.id.video_player)).getStartButton();
        return shadowOf(start.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_pause;
    }

    private static String title(VideoPlayerActivity player) {
        return ((SampleVideo) player.findViewById(R.id.video_player)).getTitleTextView().getText().toString();
    }

    private static DialogFragment dialog(VideoPlayerActivity player, String tag) {
        AppHost.idleUntil(() -> player.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** J9: the episode plays; each stay of a minute or more is reported as watch time, a shorter one is not. */
    @Test
    @Config(instrumentedPackages = "com.torbevik.www.ui.activity.VideoPlayerActivity")
    public void episodePlaysAndTheTimeWatchedIsReported() {
        VideoPlayerActivity player = player("13800000081", "电视剧", "山河故人", "1");
        assertEquals("山河故人 第1集", ((TextView) player.findViewById(R.id.tv_toptitle)).getText().toString());
        assertTrue(playing(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_anthology_btn).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_feedback_btn).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        AppHost.idleUntil(() -> !host.server.requests("/api/web/record/").isEmpty());
        assertFalse(playing(player));
        long seconds = Long.parseLong(host.server.requests("/api/web/record/").get(0).get("time"));
        assertTrue(seconds >= 75 && seconds < 80);

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        assertTrue(playing(player));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        AppHost.idleUntil(() -> true);
        assertEquals(1, host.server.requests("/api/web/record/").size());
    }

    /** J10: the episode list of the player plays the chosen episode in place. */
    @Test
    public void chosenEpisodePlaysInThePlayer() {
        VideoPlayerActivity player = player("13800000082", "动漫", "小熊冒险记", "1");
        assertEquals("小熊冒险记 第1集", title(player));
        click(player.findViewById(R.id.tv_anthology_btn));
        View list = dialog(player, "anthologydialog").getView();
        tap(list, "2");
        AppHost.idleUntil(() -> "第2集".equals(title(player)));
        AppHost.idleUntil(() -> playing(player));
        Map<String, String> asked = last(host.server.requests(SVIP));
        assertEquals("http://www.vweb-a.example/play/v401-2.html", asked.get("url"));
        assertEquals("第2集", asked.get("title"));
    }

    /** J10: an episode chosen just before leaving the player plays on coming back, though its reply came meanwhile. */
    @Test
    public void episodeChosenBeforeLeavingPlaysOnReturn() {
        VideoPlayerActivity player = player("13800000086", "动漫", "小熊冒险记", "1");
        click(player.findViewById(R.id.tv_anthology_btn));
        Semaphore late = new Semaphore(0);
        host.server.holdNext(SVIP, late);
        tap(dialog(player, "anthologydialog").getView(), "2");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        late.release();
        long until = System.currentTimeMillis() + 2000;
        AppHost.idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals("小熊冒险记 第1集", title(player));

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        AppHost.idleUntil(() -> "第2集".equals(title(player)) && playing(player));
    }

    /** J11: the line button opens the line picker; a line the server lacks is refused, a line it has plays and stays chosen. */
    @Test
    public void linePickerSwitchesToTheChosenLine() {
        VideoPlayerActivity player = player("13800000083", "动漫", "小熊冒险记", "1");
        TextView lineButton = player.findViewById(R.id.tv_refresh_play);
        assertEquals("切换线路", lineButton.getText().toString());

        click(lineButton);
        PopupWindow picker = VideoSteps.popup();
        assertTrue(picker.isShowing());
        assertTrue(VideoSteps.texts(picker.getContentView()).containsAll(List.of("解析线路", "线路1", "线路2")));
        tap(picker.getContentView(), "线路2");
        assertFalse(picker.isShowing());
        AppHost.idleUntil(() -> "40006".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", last(host.server.requests(SVIP)).get("line"));

        click(lineButton);
        picker = VideoSteps.popup();
        assertTrue(((View) VideoSteps.find(picker.getContentView(), "线路2").getParent()).isSelected());
        tap(picker.getContentView(), "线路1");
        AppHost.idleUntil(() -> "刷新播放成功, 若还不能播放,请尝试再次“刷新播放”".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", last(host.server.requests(SVIP)).get("line"));
        AppHost.idleUntil(() -> playing(player));
    }

    /** J12: casting sends the video to the TV found, pauses it here and shows the cast bar; leaving the cast plays it here again. */
    @Test
    public void castingPausesHereUntilTheCastIsLeft() {
        VideoPlayerActivity player = player("13800000084", "电视剧", "山河故人", "1");
        click(player.findViewById(R.id.ib_throw_screen));
        Dialog devices = ShadowDialog.getLatestDialog();
        tap(devices.getWindow().getDecorView(), "本机投屏");
        AppHost.idleUntil(() -> !devices.isShowing());
        View bar = player.findViewById(R.id.rl_throw_screen);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("正在投屏: 山河故人 第1集", ((TextView) player.findViewById(R.id.tv_throw_screen_hint)).getText().toString());
        assertFalse(playing(player));

        click(player.findViewById(R.id.tv_exit_throw_screen));
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(playing(player));
    }

    /** J13: a problem report needs a ticked problem or a text; the text is sent with the page and closes the player. */
    @Test
    public void problemReportNeedsContentAndIsSent() {
        VideoPlayerActivity player = player("13800000085", "电视剧", "山河故人", "1");
        click(player.findViewById(R.id.tv_feedback_btn));
        View form = dialog(player, "FeedbackDialog").getView();
        click(form.findViewById(R.id.btn_yes));
        assertEquals("请勾选所遇问题,或者填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.requests("/api/user/infofeedback/").isEmpty());

        ((EditText) form.findViewById(R.id.et_message)).setText("只有声音没有画面");
        click(form.findViewById(R.id.btn_yes));
        AppHost.idleUntil(() -> "提交成功, 非常感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(player.isFinishing());
        Map<String, String> sent = host.server.requests("/api/user/infofeedback/").get(0);
        assertEquals("只有声音没有画面", sent.get("content"));
        assertEquals("http://www.vweb-a.example/play/v101-1.html", sent.get("url"));
    }

    private static Map<String, String> last(List<Map<String, String>> requests) {
        return requests.get(requests.size() - 1);
    }
}
