package com.torbevik.www.ui.activity.home;

import static com.torbevik.www.ui.VideoSteps.reveal;
import static com.torbevik.www.ui.VideoSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonParser;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.VideoSteps;
import com.torbevik.www.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** J5: a video's detail shows its info, its episodes and recommendations; a recommendation replaces it. */
    @Test
    public void detailShowsInfoEpisodesAndRecommendations() {
        MainActivity main = host.startApp();
        MovieDetailActivity detail = VideoSteps.detail(main, "电视剧", "山河故人");
        View screen = VideoSteps.root(detail);
        for (String shown : new String[]{"山河故人", "8.6", "年份：2023", "导演：林远", "主演：陈一, 王二", "类型：内地   古装",
                "一段跨越山河的故事。", "更新至2集", "立即播放", "剧集列表", "1", "2", "为您推荐", "城市之光", "远方来信"}) {
            reveal(screen, shown);
        }
        assertEquals("v101", host.server.requests("/api/v2/home/video/video_info/").get(0).get("video_id"));

        tap(screen, "城市之光");
        MovieDetailActivity other = VideoSteps.next(detail, MovieDetailActivity.class);
        assertTrue(detail.isFinishing());
        reveal(VideoSteps.root(other), "导演：周平");
        VideoSteps.click(other.findViewById(R.id.ll_home_btn));
        assertTrue(other.isFinishing());
    }

    /** J5: when the detail request fails the empty view offers a retry, which loads the detail. */
    @Test
    public void failedDetailShowsTheEmptyViewAndRetries() throws Exception {
        MainActivity main = host.startApp();
        View page = VideoSteps.homePage(main, "电视剧");
        reveal(page, "城市之光");
        String videos;
        try (FileReader in = new FileReader("stubs/server/sample-data.json")) {
            videos = JsonParser.parseReader(in).getAsJsonObject().get("videos").toString();
        }
        host.server.setData("videos", "[]");
        tap(page, "城市之光");
        MovieDetailActivity detail = VideoSteps.next(main, MovieDetailActivity.class);
        View empty = detail.findViewById(R.id.rl_empty);
        AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("抱歉,发生网络错误_40005", VideoSteps.toast());

        host.server.setData("videos", videos);
        VideoSteps.click(detail.findViewById(R.id.tv_empty_btn));
        AppHost.idleUntil(() -> empty.getVisibility() == View.GONE);
        reveal(VideoSteps.root(detail), "导演：周平");
    }
}
