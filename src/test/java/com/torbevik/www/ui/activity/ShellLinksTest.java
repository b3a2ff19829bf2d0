package com.torbevik.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.entity.db.NewsItemEntity;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.ui.activity.my.CollectionHistoryActivity;
import com.torbevik.www.ui.activity.my.GetvipActivity;
import com.torbevik.www.ui.activity.my.SharePrizeActivity;
import com.torbevik.www.ui.activity.my.SignActivity;
import com.torbevik.www.ui.activity.my.TaskCenterActivity;
import com.torbevik.www.ui.activity.my.download.DownloadActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.ui.activity.my.luckr.LuckDrawActivity;
import com.torbevik.www.ui.activity.my.setting.SettingActivity;
import com.torbevik.www.ui.activity.webview.AdActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import zlc.season.rxdownload2.RxDownload;

/**
 * The shell's links: J7 svip link, J18 URL router, J19 file download, J13 agreement, J20 logout
 * reset, J23 pushed page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellLinksTest {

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
    public void svipLinkShowsThePlayLinesAndOpensThePlayer() {
        MainActivity main = host.startApp();
        open(main, "uu-svip" + "http://www.vweb-a.example/play/v201.html", "星光之下");
        assertTrue(shadowOf(host.app).getLatestPopupWindow() instanceof PlayVideoPopupWindow);
        View lines = shadowOf(host.app).getLatestPopupWindow().getContentView();
        AppHost.idleUntil(() -> "星光之下 正片".equals(((TextView) lines.findViewById(R.id.tv_destination)).getText().toString()));

        StartSteps.tapText(lines, "站点A");
        VideoPlayerActivity player = host.next(VideoPlayerActivity.class);
        assertEquals("星光之下 正片", ((TextView) player.findViewById(R.id.tv_toptitle)).getText().toString());
        assertFalse(shadowOf(host.app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void routerOpensTheAppScreensAndHandsTheUserToWebPages() {
        MainActivity main = host.startApp();
        host.login(main, "13800000201");
        Object[][] codes = {{"110", TaskCenterActivity.class}, {"111", LuckDrawActivity.class},
                {"104", SettingActivity.class}, {"103", SharePrizeActivity.class}, {"105", CollectionHistoryActivity.class},
                {"106", CollectionHistoryActivity.class}, {"108", SignActivity.class}, {"107", DownloadActivity.class},
                {"101", GetvipActivity.class}, {"102", GetvipActivity.class}};
        for (Object[] code : codes) {
            open(main, (String) code[0], "");
            Intent intent = StartSteps.nextStarted(host.app);
            assertEquals((String) code[0], ((Class<?>) code[1]).getName(), intent.getComponent().getClassName());
        }

        // a page gets the user's identity; uu-new opens the ad page, uu-ext the phone's browser
        open(main, "http://h5.streamhub.example/task.html?uid=uu-uid&token=uu-token", "任务");
        Intent page = StartSteps.nextStarted(host.app);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.streamhub.example/task.html?uid=" + SpUtils.get("uid", "") + "&token=" + SpUtils.get("token", ""),
                page.getStringExtra(WebviewActivity.BUNDLE_URL_KEY));
        open(main, "uu-newhttp://ad.streamhub.example/gift.html", "礼包");
        Intent ad = StartSteps.nextStarted(host.app);
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://ad.streamhub.example/gift.html", ad.getStringExtra("url"));
        open(main, "uu-exthttp://www.streamhub.example/", "");
        Intent browser = StartSteps.nextStarted(host.app);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.streamhub.example/", browser.getDataString());

        // "109" from another screen: back to the main screen on its first tab
        tapTab(main, R.id.ll_tab4);
        open(main, "104", "");
        SettingActivity settings = host.next(SettingActivity.class);
        StartSteps.pause(main);
        SvipPlayerUtils.openUrlAction(settings, "109", "", "0", "", "", "", "", "0");
        assertTrue(settings.isFinishing());
        StartSteps.resume(main);
        AppHost.idleUntil(() -> main.findViewById(R.id.tv_tab0).isSelected());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("TabVIPFragment").isHidden());
    }

    @Test
    public void downloadLinkFetchesTheFileAndOnlyAnApkOpensTheInstaller() {
        MainActivity main = host.startApp();
        open(main, "uu-down" + "http://dl.streamhub.example/files/v401-1.mp4", "");
        open(main, "uu-down" + "http://dl.streamhub.example/files/reader-2.1.apk", "");

        Intent[] install = new Intent[1];
        AppHost.idleUntil(() -> (install[0] = StartSteps.nextStarted(host.app)) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.torbevik.www.provider", install[0].getData().getAuthority());
        assertTrue(install[0].getDataString().endsWith("reader-2.1.apk"));
        File[] apk = MyappUtils.sRxDownload.getRealFiles("http://dl.streamhub.example/files/reader-2.1.apk");
        assertTrue(apk[0].length() > 0);

        File[] video = MyappUtils.sRxDownload.getRealFiles("http://dl.streamhub.example/files/v401-1.mp4");
        AppHost.idleUntil(() -> video[0].length() > 0);
        AppHost.idleUntil(() -> true);
        assertEquals(null, StartSteps.nextStarted(host.app));
    }

    @Test
    public void agreementOpensFromTheLoginScreenAndCloses() {
        MainActivity main = host.startApp();
        tapTab(main, R.id.ll_tab4);
        main.findViewById(R.id.rl_login_btn).performClick();
        QQWXLoginActivity login = host.next(QQWXLoginActivity.class);
        login.findViewById(R.id.tv_oldphone_btn).performClick();
        AgreementActivity agreement = host.next(AgreementActivity.class);
        assertEquals("用户使用协议", ((TextView) agreement.findViewById(R.id.tv_toptitle)).getText().toString());
        assertEquals(agreement.getString(R.string.agreement, agreement.getString(R.string.app_name)),
                ((TextView) agreement.findViewById(R.id.tv)).getText().toString());
        agreement.findViewById(R.id.rl_topback).performClick();
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void logoutClearsTheAccountAndTheMainScreensUnreadBadge() {
        MainActivity main = host.startApp();
        host.login(main, "13800000202");
        AppHost.idleUntil(() -> main.findViewById(R.id.tv_tab_num4).getVisibility() == View.VISIBLE);

        open(main, "104", "");
        SettingActivity settings = host.next(SettingActivity.class);
        settings.findViewById(R.id.btn_exit).performClick();
        AppHost.idleUntil(() -> StartSteps.showingFragment(settings, "AboutusAcvitity") != null);
        StartSteps.showingFragment(settings, "AboutusAcvitity").getView().findViewById(R.id.btn_yes).performClick();
        AppHost.idleUntil(settings::isFinishing);

        assertEquals("", SpUtils.get("token", ""));
        assertEquals("", SpUtils.get("uid", ""));
        assertEquals("0", SpUtils.get("atid", ""));
        assertEquals(0L, SpUtils.get("sp_long_news_friends_list", -1L));
        assertEquals(0, DataSupport.findAll(NewsItemEntity.class).size());
        AppHost.idleUntil(() -> main.findViewById(R.id.tv_tab_num4).getVisibility() == View.GONE);
    }

    @Test
    public void pushedPageIsWhatTheSignScreenShows() {
        MainActivity main = host.startApp();
        host.login(main, "13800000203");
        PushAgent.getInstance(host.app).getMessageHandler()
                .dealWithCustomMessage(host.app, new UMessage("{\"h5url\":\"http://h5.streamhub.example/event.html\"}"));

        main.findViewById(R.id.ibtn_sign).performClick();
        SignActivity sign = host.next(SignActivity.class);
        WebView page = (WebView) ((ViewGroup) sign.findViewById(R.id.refreshLayout)).getChildAt(0);
        assertNotNull(page);
        assertEquals("http://h5.streamhub.example/event.html", page.getUrl());
    }

    private static void open(MainActivity main, String url, String title) {
        SvipPlayerUtils.openUrlAction(main, url, title, "0", "", "", "", "", "0");
        AppHost.idleUntil(() -> true);
    }

    private static void tapTab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        AppHost.idleUntil(() -> true);
    }
}
