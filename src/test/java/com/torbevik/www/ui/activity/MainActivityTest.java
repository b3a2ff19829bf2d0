package com.torbevik.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.blankj.utilcode.util.SPUtils;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.MainPopupDialog;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.dialog.UpdateAppDialog;
import com.torbevik.www.ui.UserSteps;
import com.torbevik.www.ui.activity.my.TaskCenterActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.CommonUtils;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Semaphore;

/** J3 shell (tabs, red dots, badge, polling, exit), J4 start popup, J5 update, J6 share, J8 rebirth. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String POPUP = "/api/v2/common/popup/";
    private static final String FRIENDS = "/api/news/get_friends_list/";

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
    public void tabsAreCreatedOnceAndSwitched() {
        MainActivity main = host.startApp();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment vip = fm.findFragmentByTag("TabVIPFragment");
        assertTrue(main.findViewById(R.id.tv_tab0).isSelected());

        tap(main, R.id.ll_tab1);
        Fragment home = fm.findFragmentByTag("HomeFragment");
        assertTrue(vip.isHidden());
        assertFalse(home.isHidden());
        assertTrue(main.findViewById(R.id.tv_tab1).isSelected());
        assertFalse(main.findViewById(R.id.tv_tab0).isSelected());
        tap(main, R.id.ll_tab3);
        assertFalse(fm.findFragmentByTag("FindFragment").isHidden());
        tap(main, R.id.ll_tab4);
        assertFalse(fm.findFragmentByTag("MyFragment").isHidden());
        assertTrue(home.isHidden());

        tap(main, R.id.ll_tab1);
        assertSame(home, fm.findFragmentByTag("HomeFragment"));
        assertFalse(home.isHidden());
        tap(main, R.id.ll_tab0);
        assertSame(vip, fm.findFragmentByTag("TabVIPFragment"));
        assertFalse(vip.isHidden());

        // the server's version is this one: no update dialog, and the My tab's check says so
        assertNull(StartSteps.showing(UpdateAppDialog.class));
        tap(main, R.id.ll_tab4);
        tap(main, R.id.rl_my_news);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redDotsFollowTheirOwnReminders() {
        MainActivity main = host.startApp();
        AppHost.idleUntil(() -> visible(main, R.id.tv_tab_num1));
        assertTrue(visible(main, R.id.tv_tab_num4));
        assertFalse(visible(main, R.id.tv_tab_num3));

        // the VIP tab has no reminder of its own: tapping it leaves tab 1's dot for later
        tap(main, R.id.ll_tab0);
        backAndRefreshed(main);
        assertTrue(visible(main, R.id.tv_tab_num1));

        tap(main, R.id.ll_tab1);
        assertFalse(visible(main, R.id.tv_tab_num1));
        tap(main, R.id.ll_tab4);
        assertFalse(visible(main, R.id.tv_tab_num4));
        backAndRefreshed(main);
        assertFalse(visible(main, R.id.tv_tab_num1));
        assertFalse(visible(main, R.id.tv_tab_num4));
    }

    @Test
    public void friendsListIsPolledOnlyWhileLoggedInAndFillsTheUnreadBadge() {
        MainActivity main = host.startApp();
        settle();
        assertTrue(host.server.requests(FRIENDS).isEmpty());

        // the login's ask answering after the one the main screen sends on coming back: the sample's two messages count once
        Semaphore late = new Semaphore(0);
        host.server.holdNext(FRIENDS, late);
        UserSteps.login(host, main, "13800000101");
        AppHost.idleUntil(() -> visible(main, R.id.tv_tab_num4));
        late.release();
        settle();
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_right_chat)).getText().toString());

        // back on the main screen: asked at once, then again after the server's ping time (60 s)
        settle();
        int before = host.server.requests(FRIENDS).size();
        StartSteps.awayAndBack(main);
        AppHost.idleUntil(() -> host.server.requests(FRIENDS).size() == before + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppHost.idleUntil(() -> host.server.requests(FRIENDS).size() == before + 2);

        // not while the screen is away
        StartSteps.pause(main);
        settle();
        int away = host.server.requests(FRIENDS).size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        settle();
        assertEquals(away, host.server.requests(FRIENDS).size());
    }

    @Test
    public void backTwiceAsksBeforeLeavingAndCancelStays() {
        MainActivity main = host.startApp();
        back(main);
        assertNull(StartSteps.showingFragment(main, "dialog_tag_exitactivity"));
        back(main);
        DialogFragment dialog = StartSteps.showingFragment(main, "dialog_tag_exitactivity");
        assertEquals("确定要退出" + main.getString(R.string.app_name) + "吗？",
                ((TextView) dialog.getView().findViewById(R.id.tv_message)).getText().toString());

        dialog.getView().findViewById(R.id.btn_no).performClick();
        AppHost.idleUntil(() -> StartSteps.showingFragment(main, "dialog_tag_exitactivity") == null);
        assertFalse(main.isFinishing());
    }

    @Test
    public void startPopupShowsOnceAndItsPosterNeedsLogin() throws Exception {
        MainActivity main = host.startApp();
        AppHost.idleUntil(() -> StartSteps.showing(MainPopupDialog.class) != null);
        MainPopupDialog popup = StartSteps.showing(MainPopupDialog.class);
        assertEquals("", host.server.requests(POPUP).get(0).get("popup_id"));
        assertEquals("1", SpUtils.get("main_popup_dialog_id", ""));
        assertNull(StartSteps.showingFragment(main, "dialog_tag_system_time_error"));

        popup.findViewById(R.id.img_poster).performClick();
        assertEquals("您还未登录, 请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(StartSteps.started(host.app, QQWXLoginActivity.class));
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.ibtn_close).performClick();
        assertFalse(popup.isShowing());

        // back on the main screen: the app tells the server which popup it has shown
        backAndRefreshed(main);
        assertEquals("1", host.server.requests(POPUP).get(1).get("popup_id"));
        assertNull(StartSteps.showing(MainPopupDialog.class));

        // logged in, the server's next popup opens its link and closes
        host.login(main, "13800000102");
        host.server.setData("popup", StartSteps.sampleWith("popup", "popup_id", "\"2\""));
        StartSteps.awayAndBack(main);
        AppHost.idleUntil(() -> StartSteps.showing(MainPopupDialog.class) != null);
        MainPopupDialog next = StartSteps.showing(MainPopupDialog.class);
        next.findViewById(R.id.img_poster).performClick();
        assertFalse(next.isShowing());
        assertTrue(StartSteps.started(host.app, TaskCenterActivity.class));
    }

    @Test
    public void aWrongPhoneDateIsPointedOutOnce() {
        host.server.setClockOffset(Duration.ofDays(3).toMillis());
        MainActivity main = host.startApp();
        AppHost.idleUntil(() -> StartSteps.showingFragment(main, "dialog_tag_system_time_error") != null);
        DialogFragment dialog = StartSteps.showingFragment(main, "dialog_tag_system_time_error");
        String text = ((TextView) dialog.getView().findViewById(R.id.tv_message)).getText().toString();
        assertTrue(text, text.startsWith("当前手机日期为: "));
        assertTrue(text, text.contains("日期不正确,会影响软件的正常使用"));

        dialog.getView().findViewById(R.id.btn_no).performClick();
        AppHost.idleUntil(() -> StartSteps.showingFragment(main, "dialog_tag_system_time_error") == null);
        backAndRefreshed(main);
        assertNull(StartSteps.showingFragment(main, "dialog_tag_system_time_error"));
    }

    @Test
    public void newVersionIsOfferedAndItsApkDownloadedAndInstalled() throws Exception {
        host.server.setData("update", "{\"version\":\"1.1.0\",\"url\":\"http://dl.streamhub.example/files/streamhub-1.1.0.apk\","
                + "\"content\":\"修复已知问题\\\\n播放更流畅\",\"force\":0}");
        host.server.setData("config", StartSteps.sampleWith("config", "version_code", "\"110\""));
        MainActivity main = host.startApp();
        AppHost.idleUntil(() -> StartSteps.showing(UpdateAppDialog.class) != null);
        UpdateAppDialog dialog = StartSteps.showing(UpdateAppDialog.class);
        String text = ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
        assertTrue(text, text.contains("当前版本为: V1.0.0"));
        assertTrue(text, text.contains("最新版本为: V1.1.0"));
        assertTrue(text, text.contains("修复已知问题\n播放更流畅"));

        // it can't be sent away; "later" closes it when the update isn't forced
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // the My tab's check offers it again; "update" downloads and installs the APK
        tap(main, R.id.ll_tab4);
        tap(main, R.id.rl_my_news);
        UpdateAppDialog again = StartSteps.showing(UpdateAppDialog.class);
        again.findViewById(R.id.btn_yes).performClick();
        AppHost.idleUntil(() -> StartSteps.showing(ProgressDialog.class) != null || "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = StartSteps.nextStarted(host.app);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.torbevik.www.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("streamhub-1.1.0.apk"));
    }

    @Test
    public void shareGoesFromLaunchToCallbackAndShowsTheSuccessDialog() {
        MainActivity main = host.startApp();
        tap(main, R.id.ibtn_share);
        assertTrue(StartSteps.started(host.app, QQWXLoginActivity.class));

        host.login(main, "13800000103");
        StartSteps.awayAndBack(main);
        tap(main, R.id.ll_tab0);
        tap(main, R.id.ibtn_share);
        View board = shadowOf(host.app).getLatestPopupWindow().getContentView();
        board.findViewById(R.id.ll_wx_btn).performClick();

        AppHost.idleUntil(() -> StartSteps.showing(ShareSuccesDialog.class) != null);
        Map<String, String> launch = host.server.requests("/api/user/share/launch/").get(0);
        assertEquals("1", launch.get("type"));
        assertEquals(1, host.server.requests("/api/user/share/callback/").size());
        assertFalse(host.server.requests("/api/user/share/callback/").get(0).get("share_id").isEmpty());
        assertEquals("分享成功", ((TextView) StartSteps.showing(ShareSuccesDialog.class).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anAccountHandedOverByAnotherAppIsTakenOnAtStart() {
        MainActivity main = host.startApp();
        host.login(main, "13800000104");
        String token = (String) SpUtils.get("token", "");

        // an unknown account changes nothing and stays handed over
        SPUtils.getInstance("USERINFO").put("storage", "{\"account\":\"13900000000\"}");
        host.startApp();
        AppHost.idleUntil(() -> host.server.requests("/api/user/rebirth/").size() == 1);
        settle();
        assertEquals(token, SpUtils.get("token", ""));
        assertEquals("{\"account\":\"13900000000\"}", SPUtils.getInstance("USERINFO").getString("storage"));

        SPUtils.getInstance("USERINFO").put("storage", "{\"account\":\"13800000104\"}");
        host.startApp();
        AppHost.idleUntil(() -> "".equals(SPUtils.getInstance("USERINFO").getString("storage")));
        assertNotEquals(token, SpUtils.get("token", ""));
        Map<String, String> sent = host.server.requests("/api/user/rebirth/").get(1);
        assertEquals(CommonUtils.md5("13800000104" + sent.get("timestamp") + "YOUR_SIGN_SALT" + sent.get("randcode")),
                sent.get("sign"));
    }

    private static void tap(MainActivity main, int id) {
        assertTrue(main.findViewById(id).performClick());
        AppHost.idleUntil(() -> true);
    }

    private static boolean visible(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.idleUntil(() -> true);
    }

    /** Away and back to the main screen, until the popup request of the return is answered. */
    private void backAndRefreshed(MainActivity main) {
        int asked = host.server.requests(POPUP).size();
        StartSteps.awayAndBack(main);
        AppHost.idleUntil(() -> host.server.requests(POPUP).size() > asked);
        settle();
    }

    /** Lets replies in flight arrive (one second). */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        AppHost.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
