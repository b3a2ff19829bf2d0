package com.torbevik.www.ui.activity.webview;

import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.asked;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.go;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.page;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.popupList;
import static com.torbevik.www.ui.activity.webview.WebviewActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.widget.EditText;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** J3: the VIP-site page a search without hits opens (站点A), its SVIP button and its collect button. */
@RunWith(RobolectricTestRunner.class)
public class VipwebviewActivityTest {
    private static final String SITE = "http://www.vweb-a.example/";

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
    public void siteOpensWithItsCookiesAndItsPageCanBePlayedAndCollected() {
        MainActivity main = host.startApp();
        host.login(main, "13800000721");
        VipwebviewActivity vip = searchWithoutHits(main);
        assertEquals("站点A", text(vip, R.id.tv_toptitle));
        assertEquals(SITE, shadowOf(page(vip)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(SITE).contains("vip_session=guest"));

        vip.findViewById(R.id.ll_topsvip_play_btn).performClick();
        popupList(host);
        Map<String, String> play = asked(host, "/api/web/v2/get_play_list/").get(0);
        assertEquals(SITE, play.get("url"));
        assertEquals("站点A", play.get("title"));

        vip.findViewById(R.id.ibtn_top_collection_vip).performClick();
        AppHost.idleUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> collected = asked(host, "/api/web/collection/add/").get(0);
        assertEquals("vweb-a", collected.get("vweb"));
        assertEquals("站点A", collected.get("title"));
        assertEquals(SITE, collected.get("url"));
    }

    @Test
    public void collectingNeedsALogin() {
        VipwebviewActivity vip = searchWithoutHits(host.startApp());
        vip.findViewById(R.id.ibtn_top_collection_vip).performClick();
        AppHost.idleUntil(() -> "账号异常,请退出账号重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    private VipwebviewActivity searchWithoutHits(MainActivity main) {
        main.findViewById(R.id.ll_tab1).performClick();
        AppHost.idleUntil(() -> true);
        main.findViewById(R.id.view_sreah).performClick();
        SearchActivity search = go(host, main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_searh)).setText("没有这部片");
        search.findViewById(R.id.tv_right_btn).performClick();
        return go(host, search, VipwebviewActivity.class);
    }
}
