package com.torbevik.www.ui.activity.my;

import static com.torbevik.www.ui.UserSteps.*;
import static org.junit.Assert.assertEquals;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.FeedbackActivity;
import com.torbevik.www.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About us (J12): the app's name and version, and the way to feedback; no login needed. */
@RunWith(RobolectricTestRunner.class)
public class AboutusAcvitityTest {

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
    public void aboutUsShowsNameAndVersionAndLeadsToFeedback() {
        MainActivity main = myTab(host);
        tap(main, R.id.rl_my_us);
        AboutusAcvitity about = host.next(AboutusAcvitity.class);
        assertEquals("Torbevik", text(about, R.id.tv_app_name));
        assertEquals("版本号: 1.0.0", text(about, R.id.tv_version));
        tap(about, R.id.rl_feedback);
        started(host, FeedbackActivity.class);
        tap(about, R.id.rl_topback);
        close(about);
    }
}
