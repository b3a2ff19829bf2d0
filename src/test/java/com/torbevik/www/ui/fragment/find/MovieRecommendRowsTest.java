package com.torbevik.www.ui.fragment.find;

import static com.torbevik.www.ui.VideoSteps.reveal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.VideoSteps;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: the rows of the find feed (MovieRecommendAdapter): picture and video rows, likes, the detail button. */
@RunWith(RobolectricTestRunner.class)
public class MovieRecommendRowsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The list row holding this text. */
    private static View row(View root, String text) {
        View v = reveal(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void pictureAndVideoRowsShowTheirItemAndAVideoRowOpensItsDetail() {
        host.server.setData("find_items", "["
                + "{\"key\": \"tuijian\", \"find_id\": \"f1\", \"type\": 1, \"video_id\": \"v201\", \"name\": \"星光之下\", \"icon\": \"\","
                + " \"content\": \"今年最温暖的电影。\", \"img_url\": \"http://img.streamhub.example/f1.jpg\", \"video_url\": \"\", \"time\": \"02:10\", \"dianzan\": 12},"
                + "{\"key\": \"tuijian\", \"find_id\": \"f3\", \"type\": 3, \"video_id\": \"v202\", \"name\": \"第九星系\", \"icon\": \"\","
                + " \"content\": \"一分钟预告\", \"img_url\": \"http://img.streamhub.example/f3.jpg\","
                + " \"video_url\": \"http://media.streamhub.example/files/f3.mp4\", \"time\": \"01:00\", \"dianzan\": 3}]");
        MainActivity main = host.startApp();
        VideoSteps.click(main.findViewById(R.id.ll_tab2));
        View feed = main.getWindow().getDecorView();

        View picture = row(feed, "今年最温暖的电影。");
        assertTrue(VideoSteps.texts(picture).containsAll(java.util.Arrays.asList("星光之下", "02:10")));
        assertEquals(View.VISIBLE, picture.findViewById(R.id.iv_img).getVisibility());
        assertFalse(picture.findViewById(R.id.videoplayer).isShown());
        View video = row(feed, "一分钟预告");
        assertFalse(video.findViewById(R.id.iv_img).isShown());
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoplayer).getVisibility());

        VideoSteps.click(video.findViewById(R.id.ibtn_details));
        MovieDetailActivity detail = VideoSteps.next(main, MovieDetailActivity.class);
        reveal(VideoSteps.root(detail), "导演：吴川");
    }
}
