package com.torbevik.www.uimvp.view.fragment;

import static com.torbevik.www.ui.fragment.find.RecommendTabTest.find;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.recommendPage;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.row;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.started;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.tappable;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.uimvp.view.WonderfulFilmDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** J6, J7, J8: the recommend tab's "精彩电影" specials with their detail, and "好片快看" short videos. */
@RunWith(RobolectricTestRunner.class)
public class MvpListsTest {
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
    public void specialListsOpenTheirDetailWithVideosAndRelatedSpecials() {
        MainActivity main = host.startApp();
        Fragment wonderful = recommendPage(main, "精彩电影");
        RecyclerView specials = shownSubPage(wonderful).getView().findViewById(R.id.recycler);
        assertEquals("星空电影夜", text(row(specials, 0), R.id.tv_film_title));
        assertEquals("关于星空的电影。", text(row(specials, 0), R.id.tv_film_desc));
        assertEquals(2, specials.getAdapter().getItemCount());

        row(specials, 0).performClick();
        WonderfulFilmDetailActivity detail = host.next(WonderfulFilmDetailActivity.class);
        RecyclerView grid = detail.findViewById(R.id.recycler);
        AppHost.idleUntil(() -> grid.getAdapter().getItemCount() == 6);   // header, title, 2 videos, blank title, 1 special
        assertEquals("　　关于星空的电影。", text(row(grid, 0), R.id.tv_introduce));
        assertEquals("星空电影夜系列", text(row(grid, 1), R.id.tv_title));
        assertEquals("星光之下", text(row(grid, 2), R.id.tv_title));
        assertEquals("8.8", text(row(grid, 2), R.id.tv_score));
        assertEquals("雨天看什么", text(row(grid, 5), R.id.tv_film_title));

        row(grid, 2).performClick();
        assertEquals("v201", started(MovieDetailActivity.class).getStringExtra("bundle_key_video_id"));
        row(grid, 5).performClick();
        assertEquals("s2", started(WonderfulFilmDetailActivity.class).getStringExtra("specialId"));

        // a sub-menu without specials: an empty list
        tappable(wonderful.getView().findViewById(R.id.tabLayout), "冷门好片").performClick();
        AppHost.idleUntil(() -> host.server.requests("/api/v2/home/video/special/list/").stream().anyMatch(p -> "12".equals(p.get("id"))));
        AppHost.idleUntil(() -> true);
        assertEquals(0, ((RecyclerView) shownSubPage(wonderful).getView().findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void shortVideosShowSharingNeedsALoginAndAnOfflinePullEndsWithTheNetworkHint() throws Exception {
        MainActivity main = host.startApp();
        Fragment fastWatch = recommendPage(main, "好片快看");
        Fragment list = shownSubPage(fastWatch);
        RecyclerView videos = list.getView().findViewById(R.id.recycler);
        assertEquals("三分钟看完星光之下", text(row(videos, 0), R.id.tv_title));
        assertEquals("1203", text(row(videos, 0), R.id.tv_play_count));
        assertEquals("影迷小王", text(row(videos, 0), R.id.tv_name));
        assertEquals(2, videos.getAdapter().getItemCount());

        row(videos, 0).findViewById(R.id.iv_share).performClick();
        started(QQWXLoginActivity.class);

        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SwipeRefreshLayout refresh = list.getView().findViewById(R.id.refresh);
        pullDown(refresh);
        AppHost.idleUntil(() -> "请检查你的网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void shortVideosComeTenAPageAndTheLastPageEndsWithTheFooter() {
        host.server.setData("short_videos", elevenShortVideos());
        RecyclerView videos = shownSubPage(recommendPage(host.startApp(), "好片快看")).getView().findViewById(R.id.recycler);
        row(videos, 0);
        assertEquals(11, videos.getAdapter().getItemCount());   // 10 videos and the loading row
        row(videos, 10);                                        // the user reaches the end of the list
        AppHost.idleUntil(() -> host.server.requests("/api/v2/home/video/short_video/").stream()
                .anyMatch(p -> "21".equals(p.get("id")) && "2".equals(p.get("page"))));
        AppHost.idleUntil(() -> videos.getAdapter().getItemCount() == 12);   // 11 videos and the footer
        assertEquals("视频11", text(row(videos, 10), R.id.tv_title));
        assertEquals("没有更多了", ((android.widget.TextView) find(row(videos, 11), android.widget.TextView.class)).getText().toString());
    }

    @Test
    public void aFailedNextPageOffersARetry() {
        host.server.setData("short_videos", elevenShortVideos());
        RecyclerView videos = shownSubPage(recommendPage(host.startApp(), "好片快看")).getView().findViewById(R.id.recycler);
        row(videos, 0);
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        row(videos, 10);
        AppHost.idleUntil(() -> "请检查你的网络".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.idleUntil(() -> "加载失败，请点我重试".equals(((android.widget.TextView) row(videos, 10)).getText().toString()));
    }

    private static String elevenShortVideos() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 11; i++) {
            json.append(i > 1 ? "," : "").append("{\"menu_id\": \"21\", \"title\": \"视频").append(i)
                    .append("\", \"play_count\": \"").append(i).append("\", \"nickname\": \"影迷小王\", \"headportrait\": \"\",")
                    .append(" \"img_url\": \"\", \"mp4_url\": \"http://media.streamhub.example/files/sv").append(i).append(".mp4\"}");
        }
        return json.append("]").toString();
    }

    /** The sub-page of a two-level menu page that is shown. */
    static Fragment shownSubPage(Fragment page) {
        Fragment[] shown = new Fragment[1];
        AppHost.idleUntil(() -> {
            shown[0] = null;
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f.getView() != null && f.getUserVisibleHint()) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * A finger pulls the list down and lets go: the spinner shows, and the layout calls its listener
     * when the spinner has settled (that animation does not run here, so its end is played).
     */
    static void pullDown(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 5 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 605, 0));
        assertTrue(view.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        AppHost.idleUntil(() -> true);
    }
}
