package com.torbevik.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.talsavel.commonlibrary.dialog.MaterialDialogTwoButton;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** J1 splash (no ad, permission gate, no network), J2 start/config data, J25 on-demand splash ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
            PackageManager.PERMISSION_DENIED};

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
    public void noAdGoesOnToTheMainScreenAndBackIsSwallowed() {
        SplashActivity splash = StartSteps.launcher(host.app).setup().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());

        assertNotNull(host.next(MainActivity.class));
        assertTrue(splash.isFinishing());

        // the launcher icon again while the app's task exists: this copy closes at once
        ActivityController<SplashActivity> again = StartSteps.launcher(host.app);
        shadowOf(again.get()).setIsTaskRoot(false);
        assertTrue(again.setup().get().isFinishing());
    }

    @Test
    public void startDataIsStoredAndTheNextStartUsesIt() throws Exception {
        host.server.setData("config", StartSteps.sampleWith("config", "ad_close_but", "\"2\""));
        host.startApp();

        Map<String, String> sent = host.server.requests("/api/v2/common/getconfig/").get(0);
        assertEquals("0", sent.get("atid"));
        assertEquals("0", sent.get("remind_v"));
        assertEquals("2", SpUtils.get("ad_close_but", "1"));
        assertEquals(60L, SpUtils.get("getfriends_pingtime", 20L));
        assertEquals("http://shop.streamhub.example/index.html", SpUtils.get("string_home_shop_url", ""));
        assertEquals("streamhub_service", SpUtils.get("kf_weixin", ""));
        assertEquals("100", SpUtils.get("version_code", ""));
        assertEquals("看一段视频广告, 即可免费观看一次VIP影片", SPUtils.getInstance().getString("incentive_info"));

        // the next start sends the module versions it got, and the small skip button shows
        int before = host.server.requests("/api/v2/common/getconfig/").size();
        SplashActivity splash = StartSteps.launcher(host.app).setup().get();
        AppHost.idleUntil(() -> host.server.requests("/api/v2/common/getconfig/").size() > before);
        assertEquals("1", host.server.requests("/api/v2/common/getconfig/").get(before).get("atid"));
        assertEquals(DensityUtils.dp2px(splash, 25), splash.findViewById(R.id.tv_skip).getLayoutParams().width);
    }

    @Test
    public void deniedPermissionsAskAgainWithTheReasonThenGoOn() {
        shadowOf(host.app).denyPermissions(PERMISSIONS);
        SplashActivity splash = StartSteps.launcher(host.app).setup().get();
        AppHost.idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);

        // the user denies the system prompt; the system now asks for a reason next time
        rationaleDue(true);
        splash.onRequestPermissionsResult(0, PERMISSIONS, DENIED);
        MaterialDialogTwoButton denied = StartSteps.showing(MaterialDialogTwoButton.class);
        assertNotNull(StartSteps.withText(denied.getWindow().getDecorView(),
                "使用应用必要的权限被拒绝，获取权限后才能继续使用应用，是否需要再次申请？"));
        StartSteps.withText(denied.getWindow().getDecorView(), "重新申请").performClick();

        MaterialDialogTwoButton rationale = StartSteps.showing(MaterialDialogTwoButton.class);
        assertNotNull(StartSteps.withText(rationale.getWindow().getDecorView(),
                "为了正常使用应用，需要获取以下权限，授权后才能继续使用，是否立即授权？"));
        Object firstAsk = shadowOf(splash).getLastRequestedPermission();
        StartSteps.withText(rationale.getWindow().getDecorView(), "马上授权").performClick();
        assertFalse(rationale.isShowing());
        assertNotSame(firstAsk, shadowOf(splash).getLastRequestedPermission());

        // asked again, and this time granted
        shadowOf(host.app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(0, PERMISSIONS, new int[3]);
        assertNotNull(host.next(MainActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitOnTheDeniedDialogEndsTheSplash() {
        shadowOf(host.app).denyPermissions(PERMISSIONS);
        SplashActivity splash = StartSteps.launcher(host.app).setup().get();
        AppHost.idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        rationaleDue(true);
        splash.onRequestPermissionsResult(0, PERMISSIONS, DENIED);

        MaterialDialogTwoButton denied = StartSteps.showing(MaterialDialogTwoButton.class);
        StartSteps.withText(denied.getWindow().getDecorView(), "退出应用").performClick();
        assertTrue(splash.isFinishing());
        AppHost.idleUntil(() -> true);
        assertFalse(StartSteps.started(host.app, MainActivity.class));
    }

    @Test
    public void neverAskAgainStillEntersTheApp() {
        shadowOf(host.app).denyPermissions(PERMISSIONS);
        SplashActivity splash = StartSteps.launcher(host.app).setup().get();
        AppHost.idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        // denied with "don't ask again": the system gives no reason to show any more
        rationaleDue(false);
        splash.onRequestPermissionsResult(0, PERMISSIONS, DENIED);
        assertNotNull(host.next(MainActivity.class));
    }

    @Test
    public void offlineStartShowsTheNoNetworkDialogAndNoGoesOn() {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = StartSteps.launcher(host.app).setup().get();
        AppHost.idleUntil(() -> StartSteps.showingFragment(splash, "SplashActivity_NetWorkNoCoon") != null);

        DialogFragment dialog = StartSteps.showingFragment(splash, "SplashActivity_NetWorkNoCoon");
        View view = dialog.getView();
        assertEquals(splash.getString(R.string.splashActiv_noNet_content),
                ((TextView) view.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("否", ((TextView) view.findViewById(R.id.btn_no)).getText().toString());
        view.findViewById(R.id.btn_no).performClick();
        assertNull(StartSteps.showingFragment(splash, "SplashActivity_NetWorkNoCoon"));

        assertNotNull(host.next(MainActivity.class));
        assertTrue(host.server.requests("/api/v2/common/getconfig/").isEmpty());
    }

    @Test
    public void offlineStartYesOpensTheSystemSettings() {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = StartSteps.launcher(host.app).setup().get();
        AppHost.idleUntil(() -> StartSteps.showingFragment(splash, "SplashActivity_NetWorkNoCoon") != null);

        StartSteps.showingFragment(splash, "SplashActivity_NetWorkNoCoon").getView().findViewById(R.id.btn_yes).performClick();
        Intent settings = StartSteps.nextStarted(host.app);
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
    }

    @Test
    public void aNetworkChangeDuringTheSplashSendsTheStartReportOnce() {
        StartSteps.launcher(host.app).setup();
        AppHost.idleUntil(() -> host.server.requests("/api/v2/common/getconfig/").size() == 1);
        // the phone changes network (Wi-Fi to mobile data) while the splash shows
        host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull(host.next(MainActivity.class));
        assertEquals(1, host.server.requests("/api/v2/common/getconfig/").size());
    }

    @Test
    public void onDemandSplashAdClosesWhenThereIsNoAd() {
        MainActivity main = host.startApp();
        Splash_AD_Activity.startActivity(main);
        Splash_AD_Activity ad = host.next(Splash_AD_Activity.class);
        AppHost.idleUntil(ad::isFinishing);
    }

    private void rationaleDue(boolean due) {
        for (String permission : PERMISSIONS) {
            shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, due);
        }
    }
}
