package com.torbevik.www.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.VideoSteps;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.view.MarqueeView;
import com.torbevik.www.view.MyXBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    private static final String INDEX = "/api/v2/home/video/index/";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** J1: the first category page shows its own column at once, and a pull-down loads it again. */
    @Test
    public void categoryPageShowsItsColumnAndReloadsOnPullDown() {
        MainActivity main = host.startApp();
        View page = VideoSteps.homePage(main, "电视剧");
        for (String shown : new String[]{"山河故人", "古装", "都市", "热播电视剧", "城市之光", "远方来信", "更多电视剧"}) {
            VideoSteps.reveal(page, shown);
        }
        assertEquals("1", last(host.server.requests(INDEX)).get("type"));

        TwinklingRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        int sent = host.server.requests(INDEX).size();
        refresh.startRefresh();
        View header = refresh.getChildAt(1);
        AppHost.idleUntil(() -> host.server.requests(INDEX).size() > sent && header.getVisibility() == View.GONE);
        assertEquals("1", last(host.server.requests(INDEX)).get("type"));
        VideoSteps.reveal(page, "远方来信");
    }

    /** J2: the start screen is the VIP column under the hot-word marquee; its banner opens the video it shows. */
    @Test
    public void vipPageShowsColumnZeroAndItsBannerOpensTheVideo() {
        MainActivity main = host.startApp();
        View vip = vipPage(main);
        MarqueeView marquee = main.getSupportFragmentManager().findFragmentByTag("TabVIPFragment").getView().findViewById(R.id.marqueeView);
        AppHost.idleUntil(() -> Arrays.asList("山河", "星光", "小熊").equals(marquee.getNotices()));
        for (String shown : new String[]{"会员专享", "会员热播", "星光之下", "第九星系", "雨季", "更多电影"}) {
            VideoSteps.reveal(vip, shown);
        }
        ((RecyclerView) vip.findViewById(R.id.recyclerview)).scrollToPosition(0);

        AppHost.idleUntil(() -> banner(vip) != null);
        MyXBanner banner = banner(vip);
        VideoSteps.click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        MovieDetailActivity detail = VideoSteps.next(main, MovieDetailActivity.class);
        VideoSteps.reveal(VideoSteps.root(detail), "导演：林远");
    }

    /** J2: a failed column shows the server's message and the empty view; retry loads it. */
    @Test
    public void vipPageWithoutItsColumnShowsEmptyViewAndRetries() {
        host.server.setData("tabs", "{}");
        MainActivity main = host.startApp();
        AppHost.idleUntil(() -> "抱歉,发生网络错误_40005".equals(ShadowToast.getTextOfLatestToast()));
        View vip = vipPage(main);
        View empty = vip.findViewById(R.id.rl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        host.server.setData("tabs", "{\"0\": {\"roll_img\": [], \"types\": [], \"sections\": [{\"left_title\": \"会员热播\","
                + " \"search_key\": \"movie\", \"count\": 1, \"bottom_title\": \"更多电影\"}]}}");
        VideoSteps.click(vip.findViewById(R.id.tv_empty_btn));
        AppHost.idleUntil(() -> empty.getVisibility() == View.GONE);
        VideoSteps.reveal(vip, "会员热播");
        VideoSteps.reveal(vip, "星光之下");
    }

    /** J1: a pull-down that brings fewer of the same videos shows only those. */
    @Test
    public void pullDownWithFewerVideosShowsOnlyThose() {
        MainActivity main = host.startApp();
        View page = VideoSteps.homePage(main, "电影");
        VideoSteps.reveal(page, "雨季");
        host.server.setData("tabs", "{\"2\": {\"roll_img\": [], \"types\": [], \"sections\": [{\"left_title\": \"最新电影\","
                + " \"right_ad_title\": \"\", \"right_ad_url\": \"\", \"search_key\": \"movie\", \"count\": 2, \"bottom_title\": \"更多电影\"}]}}");
        TwinklingRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        int sent = host.server.requests(INDEX).size();
        refresh.startRefresh();
        AppHost.idleUntil(() -> host.server.requests(INDEX).size() > sent && refresh.getChildAt(1).getVisibility() == View.GONE);
        VideoSteps.reveal(page, "更多电影");
        VideoSteps.reveal(page, "第九星系");
        assertFalse(VideoSteps.texts(page).contains("雨季"));
    }

    private static View vipPage(MainActivity main) {
        AppHost.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TabVIPFragment") != null);
        return main.getSupportFragmentManager().findFragmentByTag("TabVIPFragment").getChildFragmentManager()
                .getFragments().get(0).getView();
    }

    private static MyXBanner banner(View root) {
        if (root instanceof MyXBanner) {
            return (MyXBanner) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MyXBanner found = banner(((ViewGroup) root).getChildAt(i));
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Map<String, String> last(List<Map<String, String>> requests) {
        return requests.get(requests.size() - 1);
    }
}
