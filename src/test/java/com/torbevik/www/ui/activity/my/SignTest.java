package com.torbevik.www.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1: daily sign-in from the My tab, its web page and the exchange button. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        TaskCenterTest.stop(host);
    }

    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void signInShowsTheStreakAndPointsTheServerGaveAndRefusesASecondOne() {
        MainActivity main = host.startApp();
        host.login(main, "13800000021");
        main.findViewById(R.id.ibtn_sign).performClick();
        SignActivity sign = host.next(SignActivity.class);
        assertEquals("0", text(sign, R.id.tv_sign_day));
        assertEquals(View.INVISIBLE, sign.findViewById(R.id.iv_sign1).getVisibility());
        WebView page = (WebView) ((ViewGroup) sign.findViewById(R.id.refreshLayout)).getChildAt(0);
        assertEquals("http://help.streamhub.example/sign_rule.html", page.getUrl());

        sign.findViewById(R.id.rl_sign_btn).performClick();
        AppHost.idleUntil(() -> "1".equals(text(sign, R.id.tv_sign_day)));
        assertEquals("5", text(sign, R.id.tv_integral));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.iv_sign1).getVisibility());
        assertEquals(View.INVISIBLE, sign.findViewById(R.id.iv_sign2).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareSuccesDialog && dialog.isShowing());
        assertEquals("签到成功", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.ibtn_close).performClick();

        sign.findViewById(R.id.rl_sign_btn).performClick();
        AppHost.idleUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(sign, R.id.tv_sign_day));
        assertEquals("5", text(sign, R.id.tv_integral));

        sign.findViewById(R.id.tv_shopping_btn).performClick();
        WebviewActivity shop = host.next(WebviewActivity.class);
        assertEquals("http://shop.streamhub.example/exchange.html?uid=" + SpUtils.get("uid", "") + "&token=" + SpUtils.get("token", ""),
                shop.getIntent().getStringExtra(WebviewActivity.BUNDLE_URL_KEY));
    }

    @Test
    public void myTabEntriesOfThisAreaAskForLoginFirst() {
        MainActivity main = host.startApp();
        main.findViewById(R.id.ll_tab4).performClick();
        AppHost.idleUntil(() -> main.findViewById(R.id.ibtn_sign) != null);
        for (int id : new int[]{R.id.ibtn_sign, R.id.rl_my_order, R.id.rl_my_luck}) {
            ShadowToast.reset();
            main.findViewById(id).performClick();
            AppHost.idleUntil(() -> true);
            assertEquals("请登录账号", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
