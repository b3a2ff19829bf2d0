package com.torbevik.www.ui.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.SharePrizeActivity;
import com.torbevik.www.ui.activity.my.TaskCenterTest;
import com.torbevik.www.ui.fragment.HomeFragment;
import com.torbevik.www.ui.fragment.my.share.MyshareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J13: the four-platform share board of the home screen, and its way to the share rewards. */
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
        fragment(main, HomeFragment.class).getView().findViewById(R.id.ibtn_share).performClick();
        AppHost.idleUntil(() -> true);
        return shadowOf(host.app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aQzoneLinkShareIsRewardedAndRecordedUnderItsWay() {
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

        View again = board(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_jump_btn).getVisibility());
        again.findViewById(R.id.tv_jump_btn).performClick();
        SharePrizeActivity rewards = host.next(SharePrizeActivity.class);
        ActivityController<?> below = ReflectionHelpers.getField(shadowOf(main), "controller");
        below.pause();
        ((RadioGroup) rewards.findViewById(R.id.radiogroup)).getChildAt(1).performClick();
        AppHost.idleUntil(() -> fragment(rewards, MyshareFragment.class) != null);
        RecyclerView mine = fragment(rewards, MyshareFragment.class).getView().findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> mine.getChildCount() == 1);
        String way = ((TextView) mine.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
        assertTrue(way, way.startsWith("分享方式：QQ空间    "));
    }
}
