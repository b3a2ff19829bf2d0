package com.torbevik.www.ui.activity.my;

import static com.torbevik.www.ui.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.entity.db.HistoryEntity;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.VideoPlayerActivity;
import com.torbevik.www.ui.fragment.find.RecommendTabTest;
import com.torbevik.www.ui.fragment.my.collection.CollectionFragment;
import com.torbevik.www.ui.fragment.my.collection.HistoryFragment;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Watch history and collection (J11). */
@RunWith(RobolectricTestRunner.class)
public class CollectionHistoryTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The account's collections on the server. Nothing in this app adds one (its collect button does
     * nothing), so they are added through the server's own collect call, as another client would.
     */
    static void collect(String title, String url) throws IOException {
        FormBody form = new FormBody.Builder().add("uid", (String) SpUtils.get("uid", ""))
                .add("token", (String) SpUtils.get("token", "")).add("title", title).add("url", url)
                .add("vweb", "vweb-a").add("type", "1").build();
        Request add = new Request.Builder().url("http://api.streamhub.example/api/web/collection/add/").post(form).build();
        try (Response response = new OkHttpClient().newCall(add).execute()) {
            assertTrue(response.body().string().contains("\"error_code\":\"0\""));
        }
    }

    static View page(CollectionHistoryActivity host, Class<? extends Fragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerview);
    }

    static int rows(View page) {
        return list(page).getAdapter().getItemCount();
    }

    static View row(View page, int position) {
        AppHost.idleUntil(() -> list(page).getChildCount() > position);
        return list(page).getChildAt(position);
    }

    static String rowTitle(View page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Answers "yes" in the app's confirm dialog. */
    static void confirm(Fragment page, String tag, String message) {
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag(tag);
        assertEquals(message, ((TextView) dialog.getDialog().findViewById(R.id.tv_message)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_yes).performClick();
        AppHost.idleUntil(() -> true);
    }

    static Fragment fragment(CollectionHistoryActivity host, Class<? extends Fragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void collectionPagesRefreshesDeletesAndClears() throws Exception {
        MainActivity main = myTab(host);
        login(host, main, "13800000061");
        for (int i = 1; i <= 12; i++) {
            collect(String.format("收藏%02d", i), String.format("http://www.vweb-c.example/play/c%02d.html", i));
        }
        tap(main, R.id.ll_collection);
        CollectionHistoryActivity collection = host.next(CollectionHistoryActivity.class);
        assertEquals(1, ((ViewPager) collection.findViewById(R.id.viewPager)).getCurrentItem());
        View page = page(collection, CollectionFragment.class);
        // newest first, ten to a page
        AppHost.idleUntil(() -> rows(page) == 10);
        assertEquals("收藏12", rowTitle(page, 0));
        assertTrue(((TextView) row(page, 0).findViewById(R.id.tv_content)).getText().toString().startsWith("收藏时间: 20"));
        TwinklingRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        AppHost.idleUntil(() -> rows(page) == 12);
        // a pull-down starts over at the first page; the next pull-up goes on with the second
        refresh.startRefresh();
        AppHost.idleUntil(() -> true);
        AppHost.idleUntil(() -> rows(page) == 10);
        refresh.startLoadMore();
        AppHost.idleUntil(() -> true);
        AppHost.idleUntil(() -> rows(page) != 10);
        assertEquals(12, rows(page));

        // delete one on the server, then clear the rest
        row(page, 0).findViewById(R.id.ibtn_delete).performClick();
        AppHost.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows(page));
        assertEquals("收藏11", rowTitle(page, 0));
        tap(collection, R.id.tv_right_btn);
        confirm(fragment(collection, CollectionFragment.class), "clearCollection", "确定清空“我的收藏”吗？");
        AppHost.idleUntil(() -> rows(page) == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_content).getVisibility());
        ShadowToast.reset();
        tap(collection, R.id.tv_right_btn);
        assertEquals("暂无收藏内容", ShadowToast.getTextOfLatestToast());
        refresh.startRefresh();
        AppHost.idleUntil(() -> true);
        assertEquals(0, rows(page));
    }

    @Test
    public void aPullDownDropsCollectionsRemovedElsewhere() throws Exception {
        MainActivity main = myTab(host);
        login(host, main, "13800000063");
        collect("收藏01", "http://www.vweb-c.example/play/c01.html");
        tap(main, R.id.ll_collection);
        CollectionHistoryActivity collection = host.next(CollectionHistoryActivity.class);
        View page = page(collection, CollectionFragment.class);
        AppHost.idleUntil(() -> rows(page) == 1);
        // another client removes them all; the pull-down's empty first page empties the list
        FormBody form = new FormBody.Builder().add("uid", (String) SpUtils.get("uid", ""))
                .add("token", (String) SpUtils.get("token", "")).add("collection_id", "0").build();
        new OkHttpClient().newCall(new Request.Builder().url("http://api.streamhub.example/api/web/collection/del/").post(form).build()).execute().close();
        ((TwinklingRefreshLayout) page.findViewById(R.id.refreshLayout)).startRefresh();
        AppHost.idleUntil(() -> rows(page) == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_content).getVisibility());
    }

    @Test
    public void historyKeepsWhatWasPlayedAndOpensItAgain() throws Exception {
        MainActivity main = myTab(host);
        login(host, main, "13800000062");
        collect("星光之下", "http://www.vweb-a.example/play/v201.html");
        // the watch-history row works once the profile has come in
        AppHost.idleUntil(() -> text(main, R.id.tv_user_id).length() > 0);
        tap(main, R.id.ll_watch_history);
        CollectionHistoryActivity history = host.next(CollectionHistoryActivity.class);
        leave(main);
        ViewPager pager = history.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        View historyPage = page(history, HistoryFragment.class);
        assertEquals(View.VISIBLE, historyPage.findViewById(R.id.ll_no_content).getVisibility());
        tap(history, R.id.tv_right_btn);
        assertEquals("暂无观看历史", ShadowToast.getTextOfLatestToast());

        // play the collected film: its row opens the play popup, a line there opens the player
        pager.setCurrentItem(1);
        View collectionPage = page(history, CollectionFragment.class);
        AppHost.idleUntil(() -> rows(collectionPage) == 1);
        row(collectionPage, 0).findViewById(R.id.rl_item).performClick();
        PopupWindow popup = playPopup();
        RecyclerView lines = popup.getContentView().findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> lines.getChildCount() > 0);
        lines.getChildAt(0).performClick();
        VideoPlayerActivity player = host.next(VideoPlayerActivity.class);
        tap(player, R.id.rl_topback);
        close(player);
        comeBack(history);

        // the history page now lists it, and its row opens the play popup again
        pager.setCurrentItem(0);
        AppHost.idleUntil(() -> true);
        ((TwinklingRefreshLayout) historyPage.findViewById(R.id.refreshLayout)).startRefresh();
        AppHost.idleUntil(() -> rows(historyPage) == 1);
        assertEquals("星光之下 正片", rowTitle(historyPage, 0));
        assertEquals(View.GONE, historyPage.findViewById(R.id.ll_no_content).getVisibility());
        assertTrue(((TextView) row(historyPage, 0).findViewById(R.id.tv_content)).getText().toString().startsWith("观看时间: "));
        popup.dismiss();
        row(historyPage, 0).findViewById(R.id.rl_item).performClick();
        AppHost.idleUntil(() -> playPopup().isShowing());
        List<Map<String, String>> asked = host.server.requests("/api/web/v2/get_play_list/");
        assertEquals("http://www.vweb-a.example/play/v201.html", asked.get(asked.size() - 1).get("url"));
        playPopup().dismiss();

        tap(history, R.id.tv_right_btn);
        confirm(fragment(history, HistoryFragment.class), "clearHistory", "确定清空“观看历史”吗？");
        assertEquals(0, rows(historyPage));
        assertEquals(View.VISIBLE, historyPage.findViewById(R.id.ll_no_content).getVisibility());
    }

    @Test
    public void deletingAHistoryRowSkipsNoRowOfTheNextPage() {
        MainActivity main = myTab(host);
        login(host, main, "13800000063");
        // 22 plays this week, newest first; the newest film was also the oldest play
        for (int i = 1; i <= 22; i++) {
            String url = String.format("http://www.vweb-a.example/play/v%02d.html", i == 22 ? 1 : i);
            new HistoryEntity("", url, String.format("片%02d", i), System.currentTimeMillis() - i * 1000L).save();
        }
        AppHost.idleUntil(() -> text(main, R.id.tv_user_id).length() > 0);
        tap(main, R.id.ll_watch_history);
        View page = page(host.next(CollectionHistoryActivity.class), HistoryFragment.class);
        assertEquals(20, rows(page));
        row(page, 0).findViewById(R.id.ibtn_delete).performClick();
        ((TwinklingRefreshLayout) page.findViewById(R.id.refreshLayout)).startLoadMore();
        AppHost.idleUntil(() -> rows(page) != 19);
        assertEquals(20, rows(page));
        assertEquals("片21", RecommendTabTest.text(RecommendTabTest.row(list(page), 19), R.id.tv_title));
    }

    private PopupWindow playPopup() {
        AppHost.idleUntil(() -> shadowOf(host.app).getLatestPopupWindow() != null
                && shadowOf(host.app).getLatestPopupWindow().isShowing());
        return shadowOf(host.app).getLatestPopupWindow();
    }
}
