package com.torbevik.www.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.SignActivity;
import com.torbevik.www.ui.activity.my.TaskCenterTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J14: the reward dialog other screens open (here after a sign-in). */
@RunWith(RobolectricTestRunner.class)
public class ShareSuccesDialogTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        TaskCenterTest.stop(host);
    }

    @Test
    public void theRewardDialogOffersTheRewardVideoAndClosesOnlyByItsButton() {
        MainActivity main = host.startApp();
        host.login(main, "13800000091");
        main.findViewById(R.id.ibtn_sign).performClick();
        SignActivity sign = host.next(SignActivity.class);
        sign.findViewById(R.id.rl_sign_btn).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("签到成功", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // the app's config has an incentive text: it takes the message's place as a button
        TextView offer = dialog.findViewById(R.id.tv_content);
        assertEquals("看一段视频广告, 即可免费观看一次VIP影片", offer.getText().toString());
        // no ad is served here: the ad mark stays
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_ad_sign).getVisibility());

        dialog.onBackPressed();
        AppHost.idleUntil(() -> true);
        assertTrue(dialog.isShowing());

        offer.performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("正在加载...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // no ad comes: back closes the loading
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        dialog.findViewById(R.id.ibtn_close).performClick();
        AppHost.idleUntil(() -> true);
        assertFalse(dialog.isShowing());
    }
}
