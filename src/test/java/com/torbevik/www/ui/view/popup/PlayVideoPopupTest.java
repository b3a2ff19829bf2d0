package com.torbevik.www.ui.view.popup;

import static com.torbevik.www.ui.VideoSteps.reveal;
import static com.torbevik.www.ui.VideoSteps.tap;
import static com.torbevik.www.ui.VideoSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.VideoSteps;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.VideoPlayerActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** J6: playing an episode from a video's detail: login check, the play-source popup, the player or the reward offer. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoPopupTest {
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

    /** The popup of play sources, shown for an episode tile of the detail. */
    private PopupWindow sources(MovieDetailActivity detail, String episode) {
        tap(VideoSteps.root(detail), episode);
        AppHost.idleUntil(() -> VideoSteps.popup() != null && VideoSteps.popup().isShowing()
                && VideoSteps.find(VideoSteps.popup().getContentView(), "站点A") != null);
        return VideoSteps.popup();
    }

    @Test
    public void playingWhileLoggedOutAsksToLogIn() {
        MainActivity main = host.startApp();
        MovieDetailActivity detail = VideoSteps.detail(main, "电视剧", "山河故人");
        reveal(VideoSteps.root(detail), "山河故人");
        tap(VideoSteps.root(detail), "立即播放");
        assertEquals("您还未登录, 请先登录", VideoSteps.toast());
        VideoSteps.next(detail, QQWXLoginActivity.class);
        assertTrue(host.server.requests("/api/web/v2/get_play_list/").isEmpty());
    }

    @Test
    public void episodeShowsItsSourcesAndTheChosenOnePlays() {
        MainActivity main = host.startApp();
        host.login(main, "13800000061");
        MovieDetailActivity detail = VideoSteps.detail(main, "电视剧", "山河故人");
        PopupWindow popup = sources(detail, "1");
        View content = popup.getContentView();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("山河故人 第1集", ((TextView) content.findViewById(R.id.tv_destination)).getText().toString());
        assertEquals("若无法播放, 请切换线路", ((TextView) content.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("e10101", host.server.requests("/api/web/v2/get_play_list/").get(0).get("vl_id"));

        tap(content, "站点A");
        VideoPlayerActivity player = VideoSteps.next(detail, VideoPlayerActivity.class);
        assertEquals("山河故人 第1集", ((TextView) player.findViewById(R.id.tv_toptitle)).getText().toString());
        Map<String, String> asked = host.server.requests(SVIP).get(0);
        assertEquals("http://www.vweb-a.example/play/v101-1.html", asked.get("url"));
        assertEquals("山河故人 第1集", asked.get("title"));
        assertTrue(!popup.isShowing());
    }

    @Test
    public void refusedEpisodeOffersTheRewardVideoWhichHasNoAdHere() {
        MainActivity main = host.startApp();
        host.login(main, "13800000062");
        MovieDetailActivity detail = VideoSteps.detail(main, "电视剧", "山河故人");
        PopupWindow popup = sources(detail, "2");
        tap(popup.getContentView(), "站点A");
        AppHost.idleUntil(() -> "40009".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!popup.isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(texts(offer.getWindow().getDecorView()).contains("看一段视频广告, 即可免费观看一次VIP影片"));

        tap(offer.getWindow().getDecorView(), "确定");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        AppHost.idleUntil(() -> true);
        assertTrue(host.server.requests("/api/user/incentive/reward/").isEmpty());
        // no ad comes: back closes the loading
        loading.onBackPressed();
        assertTrue(!loading.isShowing());
    }
}
