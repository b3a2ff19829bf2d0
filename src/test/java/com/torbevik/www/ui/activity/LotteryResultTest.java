package com.torbevik.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.LuckDrawOpenDialog;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.activity.my.luckr.LuckDrawActivity;
import com.torbevik.www.util.other.SvipPlayerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17 lottery result, reached from the router's lottery link. */
@RunWith(RobolectricTestRunner.class)
public class LotteryResultTest {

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
    public void lotteryNeedsPointsThenShowsTheDrawnResult() {
        MainActivity main = host.startApp();
        host.login(main, "13800000302");
        StartSteps.awayAndBack(main);
        SvipPlayerUtils.openUrlAction(main, "111", "", "0", "", "", "", "", "0");
        LuckDrawActivity luck = host.next(LuckDrawActivity.class);
        AppHost.idleUntil(() -> !host.server.requests("/api/user/lucky/index/").isEmpty());
        luck.findViewById(R.id.iv_open_btn).performClick();
        // the server's "not enough points" (40006): the app shows codes above 40005 as they are
        AppHost.idleUntil(() -> "40006".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, StartSteps.showing(LuckDrawOpenDialog.class));

        // back on the main screen, a share earns the points for one draw
        StartSteps.pause(luck);
        main.findViewById(R.id.ll_tab0).performClick();
        AppHost.idleUntil(() -> true);
        main.findViewById(R.id.ibtn_share).performClick();
        AppHost.idleUntil(() -> true);
        shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wx_btn).performClick();
        AppHost.idleUntil(() -> StartSteps.showing(ShareSuccesDialog.class) != null);
        StartSteps.showing(ShareSuccesDialog.class).findViewById(R.id.ibtn_close).performClick();

        StartSteps.resume(luck);
        luck.findViewById(R.id.iv_open_btn).performClick();
        AppHost.idleUntil(() -> StartSteps.showing(LuckDrawOpenDialog.class) != null);
        LuckDrawOpenDialog dialog = StartSteps.showing(LuckDrawOpenDialog.class);
        String content = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        String hint = ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString();
        assertEquals(content, content.startsWith("恭喜您抽中") ? "恭喜您获得了" : "本次未能中奖", hint);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_action_btn).getVisibility());
        dialog.findViewById(R.id.ibtn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
