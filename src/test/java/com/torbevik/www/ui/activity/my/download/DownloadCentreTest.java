package com.torbevik.www.ui.activity.my.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torbevik.www.ui.activity.my.TaskCenterTest.row;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.UserSteps;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.TaskCenterTest;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.ui.fragment.my.download.DownloadHotListFragment;
import com.torbevik.www.ui.fragment.my.download.DownloadManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import io.reactivex.plugins.RxJavaPlugins;

import zlc.season.rxdownload2.RxDownload;

/** J12: the download centre from the My tab: manage tab, hot list tab, completed downloads. */
// a common phone screen: on Robolectric's default 470dp the manage list has no height left under "大家都在下"
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DownloadCentreTest {

    private static final String WEATHER = "http://dl.streamhub.example/files/weather-1.0.apk";

    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        TaskCenterTest.stop(host);
    }

    /** Logs in and opens the download centre from the My tab's download row. */
    private DownloadActivity open(String mobile) {
        main = host.startApp();
        host.login(main, mobile);
        UserSteps.comeBack(main);
        return reopen();
    }

    private DownloadActivity reopen() {
        AppHost.idleUntil(() -> "下载中心".equals(((TextView) main.findViewById(R.id.download_tv)).getText().toString()));
        main.findViewById(R.id.ll_download).performClick();
        return host.next(DownloadActivity.class);
    }

    private static <T extends Fragment> View page(DownloadActivity act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The pull-down header or load-more footer: shown while the list is refreshing or loading. */
    private static View edge(ViewGroup pull, Class<? extends View> type) {
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (type.isInstance(pull.getChildAt(i))) {
                return pull.getChildAt(i);
            }
        }
        return null;
    }

    private static void tab(DownloadActivity act, int index) {
        ((TabLayout) act.findViewById(R.id.tabLayout)).getTabAt(index).select();
        AppHost.idleUntil(() -> true);
    }

    /**
     * Downloads the weather app from "大家都在下": the manage list shows it waiting while the server
     * holds the file back, then done.
     */
    private View downloadWeather(View manage) {
        RecyclerView everybody = manage.findViewById(R.id.recyclerview_everybody);
        AppHost.idleUntil(() -> row(everybody, "天气助手") != null);
        RecyclerView mine = manage.findViewById(R.id.recyclerview);
        synchronized (host.server) {
            row(everybody, "天气助手").findViewById(R.id.btn_action).performClick();
            AppHost.idleUntil(() -> row(mine, "天气助手") != null && "等待中".equals(text(row(mine, "天气助手"), R.id.btn_action)));
        }
        AppHost.idleUntil(() -> "安装".equals(text(row(mine, "天气助手"), R.id.btn_action)));
        return row(mine, "天气助手");
    }

    @Test
    public void theManageTabListsADownloadStartedFromEverybodysList() {
        DownloadActivity act = open("13800000071");
        View manage = page(act, DownloadManageFragment.class);
        RecyclerView everybody = manage.findViewById(R.id.recyclerview_everybody);
        AppHost.idleUntil(() -> row(everybody, "天气助手") != null);
        View weather = row(everybody, "天气助手");
        assertEquals("应用 5M | 下载次数 980", text(weather, R.id.tv_info));
        assertEquals("每天的天气", text(weather, R.id.tv_content));
        assertEquals("下载", text(weather, R.id.btn_action));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("查看更多(0项)", text(manage, R.id.tv_download_count));

        View record = downloadWeather(manage);
        assertEquals("100%", text(record, R.id.tv_percent));
        assertEquals(View.GONE, manage.findViewById(R.id.tv_empty).getVisibility());
        AppHost.idleUntil(() -> "安装".equals(text(row(everybody, "天气助手"), R.id.btn_action)));
        File file = RxDownload.getInstance(act).getRealFiles(WEATHER)[0];
        assertTrue(file.getName(), file.length() > 4096);
    }

    @Test
    public void completedDownloadsAreCountedAndListedApartAndInstall() {
        DownloadActivity act = open("13800000072");
        downloadWeather(page(act, DownloadManageFragment.class));
        act.findViewById(R.id.rl_topback).performClick();
        AppHost.idleUntil(() -> true);

        DownloadActivity again = reopen();
        View manage = page(again, DownloadManageFragment.class);
        AppHost.idleUntil(() -> "查看更多(1项)".equals(text(manage, R.id.tv_download_count)));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_empty).getVisibility());
        manage.findViewById(R.id.rl_more_btn).performClick();
        AlreadyDownloadedActivity done = host.next(AlreadyDownloadedActivity.class);
        RecyclerView list = done.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> row(list, "天气助手") != null && "安装".equals(text(row(list, "天气助手"), R.id.btn_action)));
        assertEquals(View.GONE, done.findViewById(R.id.ll_no_content).getVisibility());

        row(list, "天气助手").performClick();
        AppHost.idleUntil(() -> true);
        Intent install = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        row(list, "天气助手").findViewById(R.id.btn_more).performClick();
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(null, RxDownload.getInstance(done).getRealFiles(WEATHER));
    }

    @Test
    public void theHotListPagesOnAfterARefreshAndMarksWhatIsDownloaded() {
        DownloadActivity act = open("13800000073");
        tab(act, 1);
        View hot = page(act, DownloadHotListFragment.class);
        RecyclerView list = hot.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> row(list, "星光阅读") != null && row(list, "小熊冒险记 第1集") != null);
        View reader = row(list, "星光阅读");
        assertEquals("应用 8M | 下载次数 2310", text(reader, R.id.tv_info));
        assertEquals("看小说的应用", text(reader, R.id.tv_content));

        TwinklingRefreshLayout pull = hot.findViewById(R.id.refreshLayout);
        View header = edge(pull, SinaRefreshView.class);
        View footer = edge(pull, LoadingView.class);
        pull.startRefresh();
        AppHost.idleUntil(() -> header.getVisibility() == View.GONE);
        pull.startLoadMore();
        AppHost.idleUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(2, list.getAdapter().getItemCount());

        RecyclerView mine = page(act, DownloadManageFragment.class).findViewById(R.id.recyclerview);
        synchronized (host.server) {
            row(list, "星光阅读").findViewById(R.id.btn_action).performClick();
            AppHost.idleUntil(() -> true);
            assertEquals("下载中", text(row(list, "星光阅读"), R.id.btn_action));
            assertFalse(row(list, "星光阅读").findViewById(R.id.btn_action).isEnabled());
            tab(act, 0);
            AppHost.idleUntil(() -> row(mine, "星光阅读") != null);
        }
        AppHost.idleUntil(() -> "安装".equals(text(row(mine, "星光阅读"), R.id.btn_action)));
        tab(act, 1);
        tab(act, 0);
        tab(act, 1);
        AppHost.idleUntil(() -> "已下载".equals(text(row(list, "星光阅读"), R.id.btn_action)));
    }

    @Test
    public void aSecondLoadMoreKeepsItsIndicatorUntilItsPageArrives() {
        DownloadActivity act = open("13800000076");
        tab(act, 1);
        View hot = page(act, DownloadHotListFragment.class);
        AppHost.idleUntil(() -> row(hot.findViewById(R.id.recyclerview), "星光阅读") != null);
        TwinklingRefreshLayout pull = hot.findViewById(R.id.refreshLayout);
        View footer = edge(pull, LoadingView.class);
        pull.startLoadMore();
        AppHost.idleUntil(() -> footer.getVisibility() == View.GONE);
        Semaphore gate = new Semaphore(0);
        host.server.holdNext("/api/web/downfile/getlist/", gate);
        pull.startLoadMore();
        // the first load-more's 8 s fallback is due by now, this one's is not
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertEquals(View.VISIBLE, footer.getVisibility());
        gate.release();
        AppHost.idleUntil(() -> footer.getVisibility() == View.GONE);
    }

    @Test
    public void refusingStorageLeavesTheDownloadButtonsUsable() {
        // on a phone an Rx error that no subscriber handles ends the app
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            DownloadActivity act = open("13800000075");
            shadowOf(host.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            RecyclerView everybody = page(act, DownloadManageFragment.class).findViewById(R.id.recyclerview_everybody);
            AppHost.idleUntil(() -> row(everybody, "天气助手") != null);
            row(everybody, "天气助手").findViewById(R.id.btn_action).performClick();
            tab(act, 1);
            RecyclerView list = page(act, DownloadHotListFragment.class).findViewById(R.id.recyclerview);
            AppHost.idleUntil(() -> row(list, "星光阅读") != null);
            View button = row(list, "星光阅读").findViewById(R.id.btn_action);
            button.performClick();
            AppHost.idleUntil(() -> true);
            assertEquals("下载", ((TextView) button).getText().toString());
            assertTrue(button.isEnabled());
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void tappingEverybodyDownloadsOpensItsLinkedPage() {
        DownloadActivity act = open("13800000074");
        View manage = page(act, DownloadManageFragment.class);
        RecyclerView everybody = manage.findViewById(R.id.recyclerview_everybody);
        AppHost.idleUntil(() -> row(everybody, "小游戏合集") != null);
        manage.findViewById(R.id.rl_everyboedy_is_down).performClick();
        WebviewActivity page = host.next(WebviewActivity.class);
        assertEquals("http://apps.streamhub.example/games.html", page.getIntent().getStringExtra(WebviewActivity.BUNDLE_URL_KEY));
    }
}
