package com.torbevik.www.ui.activity.my;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class My2ScratchTest {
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
    public void explore() throws Exception {
        MainActivity main = host.startApp();
        host.login(main, "13800000021");
        Class<?> c = Class.forName("butterknife.internal.DebouncingOnClickListener");
        java.lang.reflect.Field f = c.getDeclaredField("enabled"); f.setAccessible(true);
        System.out.println("[x] enabled=" + f.get(null) + " token=" + com.torbevik.www.util.SpUtils.get("token", ""));
        View v = main.findViewById(R.id.ibtn_sign);
        System.out.println("[x] shown=" + v.isShown() + " click=" + v.performClick() + " toast=" + ShadowToast.getTextOfLatestToast());
        android.content.Intent i;
        while ((i = shadowOf(host.app).getNextStartedActivity()) != null) System.out.println("[x] started " + i);
    }
}
