package com.torbevik.www.ui.view.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.TaskCenterTest;
import com.torbevik.www.ui.fragment.TabVIPFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J13: the four-platform share board of the first tab (its QQ zone target). */
@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        TaskCenterTest.stop(host);
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private View board(MainActivity main) {
        fragment(main, TabVIPFragment.class).getView().findViewById(R.id.ibtn_share).performClick();
        AppHost.idleUntil(() -> true);
        return shadowOf(host.app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theFirstTabsBoardSharesALinkToQzoneAndReportsIt() {
        MainActivity main = host.startApp();
        host.login(main, "13800000081");
        main.findViewById(R.id.ll_tab0).performClick();
        AppHost.idleUntil(() -> true);

        View board = board(main);
        board.findViewById(R.id.rl_right_btn).performClick();
        board.findViewById(R.id.ll_qqkj_btn).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("分享成功", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.ibtn_close).performClick();

        assertEquals("4", host.server.requests("/api/user/share/launch/").get(0).get("type"));
        assertEquals(1, host.server.requests("/api/user/share/callback/").size());
    }
}
