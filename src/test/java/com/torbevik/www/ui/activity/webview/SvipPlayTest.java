package com.torbevik.www.ui.activity.webview;

import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.asked;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.go;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.assertStarted;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.page;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.popupList;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.row;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.entity.db.HistoryEntity;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.VideoPlayerActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.ui.activity.home.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * J2: SVIP web playback of an episode whose first line is a web page (歌声里的城市, reached by
 * search, detail, play, site), in the system-WebView player and, with x5_status "1", the X5 one.
 */
@RunWith(RobolectricTestRunner.class)
public class SvipPlayTest {
    private static final String EP1_PAGE = "http://jx.streamhub.example/play/v301-1.html";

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
    public void webPlayerShowsThePageAndSwitchesEpisode() {
        SvippalyNativeWebviewActivity player = (SvippalyNativeWebviewActivity) openWebPlayer("13800000711",
                SvippalyNativeWebviewActivity.class);
        WebView page = player.findViewById(R.id.webView);
        assertEquals("歌声里的城市 第1期", text(player, R.id.tv_toptitle));
        assertEquals(EP1_PAGE, shadowOf(page).getLastLoadedUrl());
        assertEquals("切换线路", text(player, R.id.tv_refresh_play));
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_vip_icon).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ibtn_down).getVisibility());

        player.findViewById(R.id.tv_anthology_btn).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), 1).performClick();
        AppHost.idleUntil(() -> "http://jx.streamhub.example/play/v301-2.html".equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals("第2期", text(player, R.id.tv_toptitle));
        AppHost.idleUntil(() -> DataSupport.findAll(HistoryEntity.class).stream()
                .anyMatch(h -> "第2期".equals(h.getHtmlTitle()) && "http://www.vweb-b.example/play/v301-2.html".equals(h.getHtmlUrl())));
        pickLine(player, 1);   // a line switch plays the episode on screen
        assertEquals("http://media.streamhub.example/files/v301-2.mp4", assertStarted(VideoPlayerActivity.class).getStringExtra("bundle_key_url"));
    }

    @Test
    public void switchingLineReloadsThePageOrHandsOffToTheNativePlayer() {
        SvippalyNativeWebviewActivity player = (SvippalyNativeWebviewActivity) openWebPlayer("13800000712",
                SvippalyNativeWebviewActivity.class);
        WebView page = player.findViewById(R.id.webView);

        pickLine(player, 0);   // 线路1: the web page again
        AppHost.idleUntil(() -> "刷新播放成功, 若还不能播放,请尝试再次“刷新播放”".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EP1_PAGE, shadowOf(page).getLastLoadedUrl());

        pickLine(player, 1);   // 线路2: the episode's file, in the native player
        Intent handOff = assertStarted(VideoPlayerActivity.class);
        assertEquals("http://media.streamhub.example/files/v301-1.mp4", handOff.getStringExtra("bundle_key_url"));
        assertTrue(player.isFinishing());
        assertEquals("2", asked(host, "/api/web/v2/svip_config/").get(2).get("line"));
    }

    @Test
    public void feedbackNeedsAProblemOrTextAndClosesThePlayerWhenSent() {
        SvippalyNativeWebviewActivity player = (SvippalyNativeWebviewActivity) openWebPlayer("13800000713",
                SvippalyNativeWebviewActivity.class);
        player.findViewById(R.id.tv_feedback_btn).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.btn_yes).performClick();
        assertEquals("请勾选所遇问题,或者填写反馈内容", ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.ll1).performClick();   // 此影片无法播放
        feedback.findViewById(R.id.btn_yes).performClick();
        AppHost.idleUntil(() -> "提交成功, 非常感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(player.isFinishing());
        assertEquals("3", asked(host, "/api/user/infofeedback/").get(0).get("type"));
        assertEquals("http://www.vweb-b.example/play/v301-1.html", asked(host, "/api/user/infofeedback/").get(0).get("url"));
    }

    @Test
    public void castButtonListsTheDevicesFound() {
        Activity player = openWebPlayer("13800000714", SvippalyNativeWebviewActivity.class);
        player.findViewById(R.id.ib_throw_screen).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView devices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        assertEquals("本机投屏", ((android.widget.TextView) row(devices, 0).findViewById(R.id.tv_device_info)).getText().toString());
    }

    @Test
    public void adLinkInThePageOpensTheAdPageInsteadOfNavigatingThePlayer() {
        SvippalyNativeWebviewActivity player = (SvippalyNativeWebviewActivity) openWebPlayer("13800000716",
                SvippalyNativeWebviewActivity.class);
        WebView page = player.findViewById(R.id.webView);
        Uri link = Uri.parse("http://ad.streamhub.example/gift.htmluu-new");
        WebResourceRequest tap = new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap));   // the page stays
        assertEquals("http://ad.streamhub.example/gift.html", assertStarted(AdActivity.class).getStringExtra("url"));
    }

    @Test
    public void x5StatusOnePlaysInTheX5Player() throws Exception {
        JsonObject config = JsonParser.parseReader(new FileReader("stubs/server/sample-data.json"))
                .getAsJsonObject().getAsJsonObject("config");
        config.addProperty("x5_status", "1");
        host.server.setData("config", config.toString());

        Activity player = openWebPlayer("13800000715", SvippalyActivity.class);
        assertEquals("歌声里的城市 第1期", text(player, R.id.tv_toptitle));
        assertEquals(EP1_PAGE, shadowOf(page(player)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_anthology_btn).getVisibility());
    }

    /** Search 歌声, open its detail, play, pick the site: the web player it opens. */
    private Activity openWebPlayer(String phone, Class<? extends Activity> playerType) {
        MainActivity main = host.startApp();
        host.login(main, phone);
        main.findViewById(R.id.ll_tab1).performClick();
        AppHost.idleUntil(() -> true);
        main.findViewById(R.id.view_sreah).performClick();
        SearchActivity search = go(host, main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_searh)).setText("歌声");
        search.findViewById(R.id.tv_right_btn).performClick();
        row(search.findViewById(R.id.recyclerview), 0).performClick();
        MovieDetailActivity detail = go(host, search, MovieDetailActivity.class);
        AppHost.idleUntil(() -> detail.findViewById(R.id.tv_name) != null && "歌声里的城市".equals(text(detail, R.id.tv_name)));
        detail.findViewById(R.id.tv_play_btn).performClick();
        row(popupList(host), 0).performClick();
        return go(host, detail, playerType);
    }

    private void pickLine(Activity player, int position) {
        player.findViewById(R.id.tv_refresh_play).performClick();
        AppHost.idleUntil(() -> shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_line) != null);
        RecyclerView lines = shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_line);
        row(lines, position).performClick();
    }
}
