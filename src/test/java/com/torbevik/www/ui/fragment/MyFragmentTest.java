package com.torbevik.www.ui.fragment;

import static com.torbevik.www.ui.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.CollectionHistoryActivity;
import com.torbevik.www.ui.activity.my.GetvipActivity;
import com.torbevik.www.ui.activity.my.download.DownloadActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The My tab (J1-J3): profile, grade, VIP badge, counters, reminders, rows and their login gates. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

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
    public void myTabShowsTheServersProfileAndGatesRowsOnLogin() {
        host.server.setData("popup", "{\"popup_id\": \"1\", \"remind\": [{\"remind_id\": 8, \"type\": 2, \"title\": \"免费领\","
                + " \"url\": \"\", \"img_url\": \"\", \"time\": 1704067200}]}");
        MainActivity main = myTab(host);
        assertEquals("点击登录", text(main, R.id.tv_phone));
        assertEquals("登录Torbevik，享受更多服务", text(main, R.id.tv_viptime));
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
        // logged out: the rows that need an account answer with a toast, or send to the login screen
        tap(main, R.id.rl_my_tag);
        assertEquals("请登录账号", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.ll_collection);
        assertEquals("请登录账号", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.rl_bind_btn);
        assertEquals("您还未登录, 请先登录", ShadowToast.getTextOfLatestToast());
        started(host, QQWXLoginActivity.class);
        tap(main, R.id.rl_my_chat);
        assertEquals("您还未登录, 请先登录", ShadowToast.getTextOfLatestToast());
        started(host, QQWXLoginActivity.class);

        login(host, main, "13800000011");
        String uid = (String) SpUtils.get("uid", "");
        AppHost.idleUntil(() -> text(main, R.id.tv_user_id).length() > 0);
        assertEquals("ID：" + uid, text(main, R.id.tv_user_id));
        assertEquals("用户" + uid, text(main, R.id.tv_phone));
        assertEquals("版本号: 1.0.0" + uid, text(main, R.id.tv_version));
        // a new account is no VIP: grey badge and the header text instead of an end date
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(R.drawable.vip_n, shadowOf(((ImageView) main.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId());
        assertEquals("登录Torbevik，享受更多服务", text(main, R.id.tv_viptime));
        // grade 1 of the server's levels: 0..100
        assertEquals("Lv1", text(main, R.id.tv_grade_left));
        assertEquals("Lv2", text(main, R.id.tv_grade_right));
        assertEquals("0", text(main, R.id.tv_value_left));
        assertEquals("100", text(main, R.id.tv_value_right));
        assertEquals("当前成长值:0", text(main, R.id.tv_value_center));
        // the friends' unread messages are counted on the messages row
        AppHost.idleUntil(() -> main.findViewById(R.id.tv_right_chat).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.tv_right_chat));
        // the server's first recommendation fills the shortcut row and opens its page
        assertEquals("下载中心", text(main, R.id.download_tv));
        tap(main, R.id.ll_download);
        started(host, DownloadActivity.class);
        tap(main, R.id.ll_watch_history);
        assertEquals(0, started(host, CollectionHistoryActivity.class).getIntExtra("bundle_key_position", -1));
        tap(main, R.id.ll_collection);
        assertEquals(1, started(host, CollectionHistoryActivity.class).getIntExtra("bundle_key_position", -1));
        // the FAQ row opens the page the config names
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_my_problem).getVisibility());
        tap(main, R.id.rl_my_problem);
        Intent faq = started(host, WebviewActivity.class);
        assertEquals("http://help.streamhub.example/problem.html", faq.getStringExtra(WebviewActivity.BUNDLE_URL_KEY));
        // the reminder on "get VIP" shows its title until the row is opened
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_right_lingvip).getVisibility());
        assertEquals("免费领", text(main, R.id.tv_right_lingvip));
        tap(main, R.id.rl_my_tag);
        started(host, GetvipActivity.class);
        comeBack(main);
        assertEquals(View.GONE, main.findViewById(R.id.tv_right_lingvip).getVisibility());
    }

    @Test
    public void aProfileWithoutRecommendationsStillOpensWatchHistory() {
        host.server.setData("user", "{\"recommend\": []}");
        MainActivity main = myTab(host);
        login(host, main, "13800000012");
        AppHost.idleUntil(() -> text(main, R.id.tv_user_id).length() > 0);
        tap(main, R.id.ll_watch_history);
        assertEquals(0, started(host, CollectionHistoryActivity.class).getIntExtra("bundle_key_position", -1));
    }

    @Test
    public void clearCacheReportsWhatItRemoved() throws Exception {
        MainActivity main = myTab(host);
        tap(main, R.id.rl_my_cahce);
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // whatever the start left behind is cleared first; then a 2 KB file is what the next tap finds
        ShadowToast.reset();
        File cached = new File(host.app.getCacheDir(), "img/one.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        tap(main, R.id.rl_my_cahce);
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("清除了2.00KB的缓存", ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());
        ShadowToast.reset();
        tap(main, R.id.rl_my_cahce);
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前没有缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkForUpdateSaysTheAppIsCurrent() {
        MainActivity main = myTab(host);
        // the config's version_code 100 against versionName 1.0.0
        AppHost.idleUntil(() -> !"".equals(SpUtils.get("version_code", "")));
        tap(main, R.id.rl_my_news);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
