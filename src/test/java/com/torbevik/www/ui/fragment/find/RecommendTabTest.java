package com.torbevik.www.ui.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseX5Webview;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.ui.fragment.RecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

/** J4, J5: the recommend tab (bottom tab 2): its feed "推荐" and its web menu "活动". */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest {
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
    public void feedShowsTheRowsLikesOnceSharesAndOpensThem() {
        MainActivity main = host.startApp();
        host.login(main, "13800000731");
        RecyclerView feed = recommendPage(main, "推荐").getView().findViewById(R.id.recyclerview);
        View first = row(feed, 0);
        assertEquals("星光之下", text(first, R.id.tv_name));
        assertEquals("今年最温暖的电影。", text(first, R.id.tv_content));
        assertEquals(3, feed.getAdapter().getItemCount());

        TextView like = first.findViewById(R.id.tv_zan_btn);
        assertEquals("12", like.getText().toString());
        like.performClick();
        like.performClick();
        assertEquals("13", like.getText().toString());
        AppHost.idleUntil(() -> host.server.requests("/api/v2/home/find_new/dianzan/").size() == 1);
        assertEquals("f1", host.server.requests("/api/v2/home/find_new/dianzan/").get(0).get("find_id"));

        first.findViewById(R.id.ibtn_share).performClick();
        AppHost.idleUntil(() -> shadowOf(host.app).getLatestPopupWindow() != null);
        shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wx_btn).performClick();
        AppHost.idleUntil(() -> !host.server.requests("/api/user/share/launch/").isEmpty());
        assertEquals("tuijian", host.server.requests("/api/user/share/launch/").get(0).get("find_key"));
        assertEquals("f1", host.server.requests("/api/user/share/launch/").get(0).get("find_id"));

        first.performClick();
        assertEquals("v201", started(MovieDetailActivity.class).getStringExtra("bundle_key_video_id"));
        row(feed, 2).findViewById(R.id.ibtn_details).performClick();   // a web row
        Intent web = started(WebviewActivity.class);
        assertEquals("http://news.streamhub.example/f3.html", web.getStringExtra("url"));
        assertEquals("片场探班", web.getStringExtra("name"));
    }

    @Test
    public void pullsAskPageOneAgainOrTheNextPageAndAnEmptyPageKeepsTheRows() {
        MainActivity main = host.startApp();
        Fragment feedPage = recommendPage(main, "推荐");
        RecyclerView feed = feedPage.getView().findViewById(R.id.recyclerview);
        row(feed, 0);
        TwinklingRefreshLayout pull = feedPage.getView().findViewById(R.id.refreshLayout);

        pull.startLoadMore();
        AppHost.idleUntil(() -> "2".equals(lastPage()));
        AppHost.idleUntil(() -> true);
        assertEquals(3, feed.getAdapter().getItemCount());
        pull.startRefresh();
        AppHost.idleUntil(() -> "1".equals(lastPage()));
        AppHost.idleUntil(() -> true);
        assertEquals(3, feed.getAdapter().getItemCount());
        assertEquals("星光之下", text(row(feed, 0), R.id.tv_name));
    }

    @Test
    public void webMenuShowsItsPageOpensTappedLinksAndRetriesWhenOffline() {
        MainActivity main = host.startApp();
        Fragment web = recommendPage(main, "活动");
        WebView page = (WebView) find(web.getView(), BaseX5Webview.class).getView();
        AppHost.idleUntil(() -> "http://act.streamhub.example/index.html".equals(shadowOf(page).getLastLoadedUrl()));

        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE,
                "http://act.streamhub.example/gift.html"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://act.streamhub.example/gift.html");
        Intent opened = started(WebviewActivity.class);
        assertEquals("http://act.streamhub.example/gift.html", opened.getStringExtra("url"));
        assertEquals("fromtype_find", opened.getStringExtra("fromtype"));

        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        web.getView().findViewById(R.id.flush_bt).performClick();
        AppHost.idleUntil(() -> true);
        assertEquals(View.VISIBLE, web.getView().findViewById(R.id.not_network_re).getVisibility());
        assertEquals(View.GONE, find(web.getView(), BaseX5Webview.class).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online != null ? online
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        web.getView().findViewById(R.id.flush_bt).performClick();
        AppHost.idleUntil(() -> true);
        assertEquals(View.GONE, web.getView().findViewById(R.id.not_network_re).getVisibility());
        assertEquals("http://act.streamhub.example/index.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void menuAnsweredTwiceBeforeShownStillGivesEachTabOnce() {
        MainActivity main = host.startApp();
        java.util.concurrent.Semaphore first = new java.util.concurrent.Semaphore(0);
        host.server.holdNext("/api/v2/home/find_new/get_menu/", first);
        main.findViewById(R.id.ll_tab2).performClick();
        AppHost.idleUntil(() -> true);
        main.findViewById(R.id.ll_tab0).performClick();
        AppHost.idleUntil(() -> true);
        Fragment feed = recommendPage(main, "推荐");   // shown again while the first request waits
        first.release();
        AppHost.idleUntil(() -> host.server.requests("/api/v2/home/find_new/get_menu/").size() == 2);
        long late = System.currentTimeMillis() + 1000;
        AppHost.idleUntil(() -> System.currentTimeMillis() > late);
        assertEquals(4, ((ViewGroup) feed.getParentFragment().getView().findViewById(R.id.tabLayout)).getChildCount());
    }

    private String lastPage() {
        java.util.List<java.util.Map<String, String>> asked = host.server.requests("/api/v2/home/find_new/get_content/");
        return asked.isEmpty() ? null : asked.get(asked.size() - 1).get("page");
    }

    // ---------------------------------------------------------------- helpers

    /** Bottom tab 2, then its top tab with this title: the page it shows. */
    public static Fragment recommendPage(MainActivity main, String title) {
        main.findViewById(R.id.ll_tab2).performClick();
        Fragment[] tab = new Fragment[1];
        AppHost.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof RecommendFragment && f.getView() != null
                        && tappable(f.getView().findViewById(R.id.tabLayout), title) != null) {
                    tab[0] = f;
                }
            }
            return tab[0] != null;
        });
        tappable(tab[0].getView().findViewById(R.id.tabLayout), title).performClick();
        Fragment[] page = new Fragment[1];
        AppHost.idleUntil(() -> {
            for (Fragment f : tab[0].getChildFragmentManager().getFragments()) {
                if (f.getView() != null && f.getUserVisibleHint()) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The clickable view holding a text view that shows this text. */
    public static View tappable(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
                if (up.hasOnClickListeners()) {
                    return up;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tappable(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row at this position, scrolled to as the user does. */
    public static View row(RecyclerView list, int position) {
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Skips to the next activity of this class the app started, without starting it. */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        AppHost.idleUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }
}
