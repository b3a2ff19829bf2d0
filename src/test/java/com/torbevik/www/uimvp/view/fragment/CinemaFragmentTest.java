package com.torbevik.www.uimvp.view.fragment;

import static com.torbevik.www.ui.fragment.find.RecommendTabTest.find;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.row;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.started;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.text;
import static com.torbevik.www.uimvp.view.fragment.MvpListsTest.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.ChipLibraryActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J9: the home tab's first page "放映厅": banner of recommended films, the film grid, "show all". */
@RunWith(RobolectricTestRunner.class)
public class CinemaFragmentTest {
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
    public void cinemaShowsTheBannerAndTheGridAndOpensThem() {
        RecyclerView grid = cinema(host.startApp()).getView().findViewById(R.id.recycler);
        View header = row(grid, 0);
        RecyclerView banner = find(header.findViewById(R.id.banner_layout), RecyclerView.class);
        assertEquals(2, banner.getAdapter().getItemCount());
        assertEquals("星光之下", text(row(banner, 0), R.id.tv_film_name));
        assertEquals("8.8", text(row(banner, 0), R.id.tv_rating));
        assertEquals(4, grid.getAdapter().getItemCount());   // the header and the 3 films
        assertEquals("第九星系", text(row(grid, 2), R.id.tv_title));
        assertEquals("7.5", text(row(grid, 2), R.id.tv_score));

        row(grid, 3).performClick();
        assertEquals("v203", started(MovieDetailActivity.class).getStringExtra("bundle_key_video_id"));
        row(banner, 1).findViewById(R.id.iv_cover).performClick();
        assertEquals("v202", started(MovieDetailActivity.class).getStringExtra("bundle_key_video_id"));
        row(grid, 0).findViewById(R.id.tv_show_all).performClick();
        assertEquals("movie", started(ChipLibraryActivity.class).getStringExtra("bundle_key_search_key"));
    }

    @Test
    public void anOfflinePullEndsWithTheNetworkHintAndKeepsTheFilms() throws Exception {
        Fragment cinema = cinema(host.startApp());
        RecyclerView grid = cinema.getView().findViewById(R.id.recycler);
        row(grid, 3);
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        pullDown(cinema.getView().findViewById(R.id.refresh));
        AppHost.idleUntil(() -> "请检查你的网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) cinema.getView().findViewById(R.id.refresh)).isRefreshing());
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    /** Bottom tab 1, whose first page is the cinema. */
    static CinemaFragment cinema(MainActivity main) {
        main.findViewById(R.id.ll_tab1).performClick();
        CinemaFragment[] cinema = new CinemaFragment[1];
        AppHost.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : f instanceof HomeFragment ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                    if (page instanceof CinemaFragment && page.getView() != null) {
                        cinema[0] = (CinemaFragment) page;
                    }
                }
            }
            return cinema[0] != null;
        });
        return cinema[0];
    }
}
