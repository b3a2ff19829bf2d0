package com.torbevik.www.ui.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseX5Webview;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.SignActivity;
import com.torbevik.www.ui.UserSteps;
import com.torbevik.www.ui.fragment.find.RecommendTabTest;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileReader;
import java.util.List;
import java.util.Map;

/** J1: the in-app web page (and the ad page a link opens), reached from the My tab's "常见问题". */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    private static final String PROBLEM_URL = "http://help.streamhub.example/problem.html";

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
    public void helpPageLoadsAndRoutesItsLinks() {
        WebviewActivity web = openHelpPage("13800000701");
        WebView page = page(web);
        assertEquals("常见问题", text(web, R.id.tv_toptitle));
        assertEquals(PROBLEM_URL, shadowOf(page).getLastLoadedUrl());

        tap(page, "http://help.streamhub.example/answer.html");
        assertEquals("http://help.streamhub.example/answer.html", shadowOf(page).getLastLoadedUrl());
        tap(page, "108");
        assertStarted(SignActivity.class);
        tap(page, "http://ad.streamhub.example/gift.htmluu-new");
        AdActivity ad = host.next(AdActivity.class);
        assertEquals("常见问题", text(ad, R.id.tv_toptitle));
        assertEquals("http://ad.streamhub.example/gift.html", shadowOf(page(ad)).getLastLoadedUrl());

        web.findViewById(R.id.rl_topback).performClick();
        AppHost.idleUntil(web::isFinishing);
    }

    @Test
    public void svipLinkAsksThePlayListForThatPageAndPlaysIt() {
        WebviewActivity web = openHelpPage("13800000702");
        tap(page(web), "http://www.vweb-b.example/show/42.htmluu-svip");

        // the page's address and its title, each under its own name
        AppHost.idleUntil(() -> !asked(host, "/api/web/v2/get_play_list/").isEmpty());
        Map<String, String> asked = asked(host, "/api/web/v2/get_play_list/").get(0);
        assertEquals("http://www.vweb-b.example/show/42.html", asked.get("url"));
        assertEquals("常见问题", asked.get("title"));

        RecyclerView lines = popupList(host);
        row(lines, 0).performClick();
        SvippalyNativeWebviewActivity player = host.next(SvippalyNativeWebviewActivity.class);
        assertEquals("常见问题", text(player, R.id.tv_toptitle));
        assertEquals("http://www.vweb-b.example/show/42.html",
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void pageOfAScriptKindFetchesItsScriptsRunsThemAndDropsThemOnLeaving() throws Exception {
        // the My tab's first recommended entry is a web page whose scripts are of kind "1"
        JsonObject user = JsonParser.parseReader(new FileReader("stubs/server/sample-data.json"))
                .getAsJsonObject().getAsJsonObject("user");
        JsonObject entry = user.getAsJsonArray("recommend").get(0).getAsJsonObject();
        entry.addProperty("url", "http://act.streamhub.example/center.html");
        String name = entry.get("name").getAsString();
        host.server.setData("user", user.toString());
        MainActivity main = host.startApp();
        host.login(main, "13800000703");
        UserSteps.comeBack(main);
        AppHost.idleUntil(() -> name.equals(text(main, R.id.download_tv)));
        main.findViewById(R.id.ll_download).performClick();
        WebviewActivity web = go(host, main, WebviewActivity.class);
        WebView page = page(web);
        assertEquals(name, text(web, R.id.tv_toptitle));
        assertEquals("http://act.streamhub.example/center.html", shadowOf(page).getLastLoadedUrl());
        AppHost.idleUntil(() -> "console.log('js_2');".equals(SpUtils.get("sp_js_2", "")));
        assertEquals("1", asked(host, "/api/js/load/").get(0).get("loadjs"));

        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals("javascript:console.log('js_1');", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://act.streamhub.example/center.html");
        assertEquals("javascript:console.log('js_2');", shadowOf(page).getLastLoadedUrl());

        web.findViewById(R.id.tv_topclose_btn).performClick();
        AppHost.idleUntil(() -> web.isDestroyed());
        assertEquals("", SpUtils.get("sp_js_2", ""));
    }

    @Test
    public void pageFromTheFindMenuBlocksTheNamedResourcesShowsTheRemindIconAndTakesPageTitles() throws Exception {
        JsonObject popup = JsonParser.parseReader(new FileReader("stubs/server/sample-data.json"))
                .getAsJsonObject().getAsJsonObject("popup");
        popup.getAsJsonArray("remind").add(JsonParser.parseString("{\"remind_id\": 3, \"type\": 3, \"title\": \"签到有礼\","
                + " \"url\": \"http://act.streamhub.example/sign.html\", \"img_url\": \"http://img.streamhub.example/r3.png\", \"time\": 1704067200}"));
        host.server.setData("popup", popup.toString());
        MainActivity main = host.startApp();
        Fragment find = RecommendTabTest.recommendPage(main, "活动");
        WebView list = (WebView) RecommendTabTest.find(find.getView(), BaseX5Webview.class).getView();
        AppHost.idleUntil(() -> shadowOf(list).getLastLoadedUrl() != null);
        // the find page's title names the resources its links' pages must not load
        shadowOf(list).getWebChromeClient().onReceivedTitle(list, "活动tag_shield_srcads.example,track.example");
        shadowOf(list).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://act.streamhub.example/gift.html"));
        tap(list, "http://act.streamhub.example/gift.html");
        WebviewActivity web = go(host, main, WebviewActivity.class);
        WebView page = page(web);

        assertEquals("活动", text(web, R.id.tv_toptitle));
        assertNotNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "http://cdn.ads.example/banner.js"));
        assertNotNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "http://track.example/p.gif"));
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "http://act.streamhub.example/app.js"));

        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_top_right).getVisibility());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "礼包领取");
        AppHost.idleUntil(() -> "礼包领取".equals(text(web, R.id.tv_toptitle)));
        web.findViewById(R.id.rl_right_btn).performClick();
        AppHost.idleUntil(() -> true);
        assertEquals("http://act.streamhub.example/sign.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("签到有礼", text(web, R.id.tv_toptitle));
    }

    private WebviewActivity openHelpPage(String phone) {
        MainActivity main = host.startApp();
        host.login(main, phone);
        AppHost.idleUntil(() -> main.findViewById(R.id.rl_my_problem) != null);
        main.findViewById(R.id.rl_my_problem).performClick();
        return go(host, main, WebviewActivity.class);
    }

    // ---------------------------------------------------------------- helpers, also used by the other web tests

    /** The app goes on from one screen to the next: the next is started as the system does, and the one left paused (if it stays). */
    static <T extends Activity> T go(AppHost host, Activity from, Class<T> type) {
        T next = host.next(type);
        if (!from.isFinishing()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        }
        return next;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The system web view inside the first X5 web view of the screen. */
    static WebView page(Activity activity) {
        BaseX5Webview x5 = find(activity.getWindow().getDecorView(), BaseX5Webview.class);
        return (WebView) x5.getView();
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on a link of the page: the page asks its client whether to load it. */
    static void tap(WebView page, String url) {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        AppHost.idleUntil(() -> true);
    }

    /** Skips to the next activity of this class the app started, without starting it. */
    static Intent assertStarted(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        AppHost.idleUntil(() -> {
            Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        return started[0];
    }

    /** The play-list popup's rows, once the server's list is in. */
    static RecyclerView popupList(AppHost host) {
        AppHost.idleUntil(() -> {
            PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
            return popup != null && popup.isShowing()
                    && ((RecyclerView) popup.getContentView().findViewById(R.id.recyclerview)).getChildCount() > 0;
        });
        return shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
    }

    /** The row at this position, scrolled to as the user does. */
    static View row(RecyclerView list, int position) {
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<Map<String, String>> asked(AppHost host, String path) {
        return host.server.requests(path);
    }
}
