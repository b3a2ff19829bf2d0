package com.torbevik.www;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torbevik.www.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=AppStart`. Runs the server stand-in with the sample data,
 * launches the app from its launcher activity, opens each of the five tabs and writes a PNG of
 * each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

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
    public void start() throws Exception {
        System.out.println("[start] server stand-in on 127.0.0.1:" + host.server.port());
        MainActivity main = host.startApp();
        System.out.println("[start] splash went on to the main screen: " + AppHost.screenshot(main, "0-main"));
        int[] tabs = {R.id.ll_tab0, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4};
        for (int i = 0; i < tabs.length; i++) {
            View tab = main.findViewById(tabs[i]);
            assertTrue(tab.performClick());
            AppHost.idleUntil(() -> true);
            AppHost.idleUntil(() -> true);
            System.out.println("[start] tab " + i + ": " + AppHost.screenshot(main, "tab" + i));
        }
    }
}
