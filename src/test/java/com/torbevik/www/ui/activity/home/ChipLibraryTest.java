package com.torbevik.www.ui.activity.home;

import static com.torbevik.www.ui.VideoSteps.reveal;
import static com.torbevik.www.ui.VideoSteps.tap;
import static com.torbevik.www.ui.VideoSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.VideoSteps;
import com.torbevik.www.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
public class ChipLibraryTest {
    private static final String LIST = "/api/v2/home/video/video_list/";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private ChipLibraryActivity open(MainActivity main, String row) {
        tap(VideoSteps.homePage(main, "电视剧"), row);
        return VideoSteps.next(main, ChipLibraryActivity.class);
    }

    /** J3: a "more" row opens the library of its key: conditions, the list, filtering by chips, paging. */
    @Test
    public void moreRowOpensTheLibraryThatFiltersAndPages() {
        MainActivity main = host.startApp();
        ChipLibraryActivity library = open(main, "更多电视剧");
        View screen = VideoSteps.root(library);
        TextView title = library.findViewById(R.id.tv_toptitle);
        AppHost.idleUntil(() -> "电视剧".equals(title.getText().toString()));
        for (String shown : new String[]{"全部类型", "古装", "都市", "全部地区", "内地", "海外", "山河故人", "城市之光", "远方来信"}) {
            reveal(screen, shown);
        }

        tap(screen, "古装");
        AppHost.idleUntil(() -> !texts(screen).contains("城市之光"));
        assertTrue(reveal(screen, "古装").isSelected());
        reveal(screen, "远方来信");
        tap(screen, "内地");
        AppHost.idleUntil(() -> !texts(screen).contains("远方来信"));
        reveal(screen, "山河故人");
        Map<String, String> sent = last(host.server.requests(LIST));
        assertEquals("tv", sent.get("search_key"));
        assertEquals("1", sent.get("type"));
        assertEquals("1", sent.get("area"));
        assertEquals("1", sent.get("page"));

        TwinklingRefreshLayout refresh = library.findViewById(R.id.refreshLayout);
        int count = host.server.requests(LIST).size();
        refresh.startLoadMore();
        AppHost.idleUntil(() -> host.server.requests(LIST).size() > count && refresh.getChildAt(2).getVisibility() == View.GONE);
        assertEquals("2", last(host.server.requests(LIST)).get("page"));
        reveal(screen, "山河故人");
        refresh.startRefresh();
        AppHost.idleUntil(() -> host.server.requests(LIST).size() > count + 1);
        assertEquals("1", last(host.server.requests(LIST)).get("page"));
    }

    /** J3: a type chip on the home page opens the library with that type already chosen. */
    @Test
    public void typeChipOpensTheLibraryWithItsTypeChosen() {
        MainActivity main = host.startApp();
        // the first, unfiltered page answers only after the filtered one
        Semaphore first = new Semaphore(0);
        host.server.holdNext(LIST, first);
        ChipLibraryActivity library = open(main, "都市");
        View screen = VideoSteps.root(library);
        AppHost.idleUntil(() -> "2".equals(last(host.server.requests(LIST)).get("type")));
        assertTrue(reveal(screen, "都市").isSelected());
        assertFalse(reveal(screen, "全部类型").isSelected());
        AppHost.idleUntil(() -> !texts(screen).contains("山河故人") && texts(screen).contains("城市之光"));
        first.release();
        long late = System.currentTimeMillis() + 1000;
        AppHost.idleUntil(() -> System.currentTimeMillis() > late);
        assertFalse(texts(screen).contains("山河故人"));
    }

    /** J3: when the server has no conditions for the key, its message is shown and the list still loads. */
    @Test
    public void missingConditionsShowTheServerMessage() {
        host.server.setData("conditions", "{}");
        MainActivity main = host.startApp();
        ChipLibraryActivity library = open(main, "更多电视剧");
        AppHost.idleUntil(() -> "抱歉,发生网络错误_40005".equals(ShadowToast.getTextOfLatestToast()));
        reveal(VideoSteps.root(library), "城市之光");
        assertFalse(texts(VideoSteps.root(library)).contains("全部类型"));
    }

    private static Map<String, String> last(List<Map<String, String>> requests) {
        return requests.isEmpty() ? java.util.Collections.emptyMap() : requests.get(requests.size() - 1);
    }
}
