package com.torbevik.www.ui.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.VideoSteps;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.ui.activity.my.SharePrizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** J8 sharing a video from its detail (SharePopupWindow), J14 the single-target board (SingleSharePopupWindow). */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {
    private static final String LAUNCH = "/api/user/share/launch/";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private MovieDetailActivity detail(String mobile) {
        MainActivity main = host.startApp();
        if (mobile != null) {
            host.login(main, mobile);
        }
        MovieDetailActivity detail = VideoSteps.detail(main, "电视剧", "山河故人");
        VideoSteps.reveal(VideoSteps.root(detail), "导演：林远");
        return detail;
    }

    private static View board(MovieDetailActivity detail) {
        VideoSteps.click(detail.findViewById(R.id.ll_share_btn));
        PopupWindow popup = VideoSteps.popup();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Waits for the "分享成功" dialog the server's callback reply brings, and closes it. */
    private static void shared() {
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("分享成功", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.dismiss();
    }

    /** J8: a video is shared as a link to WeChat and as a QR picture to QQ, each reported to the server. */
    @Test
    public void videoIsSharedAsALinkAndAsAQrPicture() {
        MovieDetailActivity detail = detail("13800000071");
        View board = board(detail);
        assertEquals("扫码下载Torbevik，海量影片免费看", ((TextView) board.findViewById(R.id.tv_share_hint)).getText().toString());
        VideoSteps.click(board.findViewById(R.id.rl_right_btn));
        VideoSteps.click(board.findViewById(R.id.ll_wx_btn));
        assertFalse(VideoSteps.popup().isShowing());
        shared();
        Map<String, String> sent = last(host.server.requests(LAUNCH));
        assertEquals("1", sent.get("type"));
        assertEquals("video_info", sent.get("find_key"));
        assertEquals("v101", sent.get("find_id"));

        board = board(detail);
        VideoSteps.click(board.findViewById(R.id.ll_qq_btn));
        shared();
        assertEquals("3", last(host.server.requests(LAUNCH)).get("type"));
        assertEquals(2, host.server.requests("/api/user/share/callback/").size());
    }

    /** J8: sharing while logged out gets the server's refusal as the toast, and no share happens. */
    @Test
    public void sharingWhileLoggedOutShowsTheServersRefusal() {
        MovieDetailActivity detail = detail(null);
        VideoSteps.click(board(detail).findViewById(R.id.ll_wx_btn));
        AppHost.idleUntil(() -> "抱歉,账号异常,请退出账号重新登录_40004".equals(VideoSteps.toast()));
        assertTrue(host.server.requests("/api/user/share/callback/").isEmpty());
    }

    /** J14: the board's reward link opens the share-prize screen, whose single-target board cancels or shares. */
    @Test
    public void singleTargetBoardCancelsOrSharesTheApp() {
        MovieDetailActivity detail = detail("13800000072");
        VideoSteps.click(board(detail).findViewById(R.id.tv_jump_btn));
        SharePrizeActivity prize = VideoSteps.next(detail, SharePrizeActivity.class);

        VideoSteps.click(prize.findViewById(R.id.rl_wx_btn));
        View single = VideoSteps.popup().getContentView();
        assertEquals("扫码下载Torbevik，海量影片免费看", ((TextView) single.findViewById(R.id.tv_share_hint)).getText().toString());
        VideoSteps.click(single.findViewById(R.id.tv_cance_btn));
        assertFalse(VideoSteps.popup().isShowing());
        assertTrue(host.server.requests(LAUNCH).isEmpty());

        VideoSteps.click(prize.findViewById(R.id.rl_wx_btn));
        single = VideoSteps.popup().getContentView();
        VideoSteps.click(single.findViewById(R.id.rl_right_btn));
        VideoSteps.click(single.findViewById(R.id.tv_share_btn));
        assertFalse(VideoSteps.popup().isShowing());
        shared();
        Map<String, String> sent = last(host.server.requests(LAUNCH));
        assertEquals("1", sent.get("type"));
        assertEquals("", sent.get("find_key"));
    }

    private static Map<String, String> last(List<Map<String, String>> requests) {
        return requests.get(requests.size() - 1);
    }
}
