package com.torbevik.www.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2: the task center from the My tab: rows from the server, receiving a reward, a task's link. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        stop(host);
    }

    /** Ends a test's app: the last taps settle (a tap blocks the next for a moment), the server stops. */
    public static void stop(AppHost host) {
        AppHost.idleUntil(() -> true);
        host.stop();
    }

    /** The shown row of the list holding a TextView with this text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void receivingADoneTaskMarksItAndAnOpenTaskFollowsItsLink() {
        MainActivity main = host.startApp();
        host.login(main, "13800000031");
        main.findViewById(R.id.ll_record).performClick();
        TaskCenterActivity tasks = host.next(TaskCenterActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> row(list, "绑定手机号") != null);
        assertTrue(row(list, "等级: Lv1 成长值:0  积分: 0") != null);
        assertTrue(row(list, "推荐任务") != null && row(list, "日常任务") != null);
        View bind = row(list, "绑定手机号");
        assertEquals("领取", ((TextView) bind.findViewById(R.id.tv_btn)).getText().toString());
        assertEquals("未完成", ((TextView) row(list, "每日签到").findViewById(R.id.tv_btn)).getText().toString());

        bind.performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        AppHost.idleUntil(() -> row(list, "绑定手机号").findViewById(R.id.iv_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, "绑定手机号").findViewById(R.id.tv_btn).getVisibility());
        dialog.findViewById(R.id.ibtn_close).performClick();

        row(list, "每日签到").performClick();
        host.next(SignActivity.class);
    }

    @Test
    public void withoutLoginTheTaskCenterSendsToLogin() {
        MainActivity main = host.startApp();
        main.findViewById(R.id.ll_tab4).performClick();
        AppHost.idleUntil(() -> main.findViewById(R.id.ll_record) != null);
        main.findViewById(R.id.ll_record).performClick();
        host.next(QQWXLoginActivity.class);
        assertEquals("您还未登录, 请先登录", ShadowToast.getTextOfLatestToast());
    }
}
