package com.torbevik.www.ui.activity.home;

import static com.torbevik.www.ui.VideoSteps.reveal;
import static com.torbevik.www.ui.VideoSteps.tap;
import static com.torbevik.www.ui.VideoSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.UserSteps;
import com.torbevik.www.ui.VideoSteps;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.SignActivity;
import com.torbevik.www.ui.activity.webview.VipwebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String SEARCH = "/api/v2/home/video/search/";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private SearchActivity open(MainActivity main) {
        VideoSteps.click(main.findViewById(R.id.view_sreah));
        return VideoSteps.next(main, SearchActivity.class);
    }

    private static void type(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.edit_searh)).setText(keyword);
    }

    /** J4: hot words show; a keyword searched from the keyboard lists its videos, goes into the history and opens. */
    @Test
    public void keywordFromTheKeyboardListsVideosAndGoesIntoHistory() {
        MainActivity main = host.startApp();
        SearchActivity search = open(main);
        View hot = search.findViewById(R.id.tagGroup_hot);
        AppHost.idleUntil(() -> texts(hot).containsAll(Arrays.asList("山河", "星光", "小熊")));

        type(search, "星光");
        ((EditText) search.findViewById(R.id.edit_searh)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.recyclerview);
        reveal(results, "星光之下");
        assertEquals("星光", last(host.server.requests(SEARCH)).get("keyword"));
        assertEquals(Arrays.asList("星光"), texts(search.findViewById(R.id.tagGroup_history)));

        tap(results, "星光之下");
        MovieDetailActivity detail = VideoSteps.next(search, MovieDetailActivity.class);
        reveal(VideoSteps.root(detail), "导演：林远");
    }

    /** J4: an empty keyword gets the screen's own answer; tags search, history keeps the newest six and empties. */
    @Test
    public void emptyKeywordIsRefusedAndHistoryKeepsTheNewestSix() {
        MainActivity main = host.startApp();
        SearchActivity search = open(main);
        VideoSteps.click(search.findViewById(R.id.tv_right_btn));
        assertEquals("请输入搜索内容", VideoSteps.toast());
        assertTrue(host.server.requests(SEARCH).isEmpty());

        tap(search.findViewById(R.id.tagGroup_hot), "小熊");
        reveal(search.findViewById(R.id.recyclerview), "小熊冒险记");
        for (String word : new String[]{"山河", "城市", "雨季", "星系", "厨房", "星际"}) {
            int sent = host.server.requests(SEARCH).size();
            type(search, word);
            VideoSteps.click(search.findViewById(R.id.tv_right_btn));
            AppHost.idleUntil(() -> host.server.requests(SEARCH).size() > sent);
        }
        View history = search.findViewById(R.id.tagGroup_history);
        AppHost.idleUntil(() -> texts(history).equals(Arrays.asList("星际", "厨房", "星系", "雨季", "城市", "山河")));

        VideoSteps.click(search.findViewById(R.id.tv_clean_btn));
        AppHost.idleUntil(() -> texts(history).isEmpty());
        VideoSteps.click(search.findViewById(R.id.tv_back_btn));
        assertEquals(View.GONE, search.findViewById(R.id.recyclerview).getVisibility());
        assertFalse(search.isFinishing());
        VideoSteps.click(search.findViewById(R.id.tv_back_btn));
        assertTrue(search.isFinishing());
    }

    /** J4: a keyword with no video here opens the site search of the server's partner site instead. */
    @Test
    public void keywordWithoutVideosOpensTheSiteSearch() {
        MainActivity main = host.startApp();
        SearchActivity search = open(main);
        type(search, "没有这部片");
        VideoSteps.click(search.findViewById(R.id.tv_right_btn));
        VideoSteps.next(search, VipwebviewActivity.class);
        assertTrue(search.isFinishing());
        assertEquals("vweb-a", last(host.server.requests("/api/web/getinfo/")).get("vweb"));
    }

    /** J4: a keyword with no video, when the server names no partner site, ends the wait on the same screen. */
    @Test
    public void keywordWithoutVideosOrSiteEndsTheWait() {
        host.server.setData("search", "{\"ad_open\": \"0\", \"ad\": []}");
        MainActivity main = host.startApp();
        SearchActivity search = open(main);
        AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(search, "没有这部片");
        long sent = SystemClock.uptimeMillis();
        VideoSteps.click(search.findViewById(R.id.tv_right_btn));
        AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue("the wait ended only by its 60 s limit", SystemClock.uptimeMillis() - sent < 60_000);
        assertFalse(search.isFinishing());
    }

    /** J4, J7: the server's text ad on the search screen opens the app screen its link names, or a page's play list. */
    @Test
    public void textAdOpensTheScreenItsLinkNames() {
        String ad = "{\"ad_open\": \"0\", \"ad\": [{\"title\": \"%s\", \"url\": \"%s\"}],"
                + " \"iqiyi_search\": {\"vweb\": \"vweb-a\", \"name\": \"站点A\", \"img_url\": \"\"}}";
        host.server.setData("search", String.format(ad, "签到送积分", "108"));
        MainActivity main = host.startApp();
        SearchActivity search = open(main);
        reveal(VideoSteps.root(search), "签到送积分");
        VideoSteps.click(search.findViewById(R.id.tv_ad_btn));
        UserSteps.leave(VideoSteps.next(search, SignActivity.class));

        host.server.setData("search", String.format(ad, "星光之下", "http://www.vweb-a.example/play/v201.htmluu-svip"));
        UserSteps.comeBack(main);
        SearchActivity again = open(main);
        reveal(VideoSteps.root(again), "星光之下");
        VideoSteps.click(again.findViewById(R.id.tv_ad_btn));
        AppHost.idleUntil(() -> !host.server.requests("/api/web/v2/get_play_list/").isEmpty() && VideoSteps.popup().isShowing());
        assertEquals("http://www.vweb-a.example/play/v201.html", host.server.requests("/api/web/v2/get_play_list/").get(0).get("url"));
        assertEquals("星光之下", host.server.requests("/api/web/v2/get_play_list/").get(0).get("title"));
    }

    private static Map<String, String> last(List<Map<String, String>> requests) {
        return requests.get(requests.size() - 1);
    }
}
