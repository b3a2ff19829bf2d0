package com.torbevik.www.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.fragment.my.share.MyshareFragment;
import com.torbevik.www.ui.fragment.my.share.ShareRankingFragment;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J3-J5: sharing for rewards from the My tab, the ranking and rules tabs, my share records. */
@RunWith(RobolectricTestRunner.class)
public class SharePrizeTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        TaskCenterTest.stop(host);
    }

    private SharePrizeActivity open(String mobile) {
        MainActivity main = host.startApp();
        host.login(main, mobile);
        main.findViewById(R.id.rl_my_order).performClick();
        SharePrizeActivity act = host.next(SharePrizeActivity.class);
        covered(main);
        return act;
    }

    /** The system pauses a screen when another covers it (the host leaves it resumed). */
    static void covered(Activity below) {
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(below), "controller");
        controller.pause();
    }

    /** One platform button, then the share board's link or picture choice and its share button. */
    private static void share(SharePrizeActivity act, int platform, boolean link) {
        act.findViewById(platform).performClick();
        View board = shadowOf(act.getApplication()).getLatestPopupWindow().getContentView();
        if (link) {
            board.findViewById(R.id.rl_right_btn).performClick();
        }
        board.findViewById(R.id.tv_share_btn).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("分享成功", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.ibtn_close).performClick();
        AppHost.idleUntil(() -> true);
    }

    private static <T extends Fragment> T fragment(SharePrizeActivity act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void tab(SharePrizeActivity act, int index) {
        ((RadioGroup) act.findViewById(R.id.radiogroup)).getChildAt(index).performClick();
        AppHost.idleUntil(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aLinkShareAndAQrPictureShareEachEarnTheServersReward() {
        SharePrizeActivity act = open("13800000041");
        AppHost.idleUntil(() -> "0".equals(text(act.getWindow().getDecorView(), R.id.tv_content)));
        share(act, R.id.rl_wx_btn, true);
        share(act, R.id.rl_pyq_btn, false);
        assertEquals("1", host.server.requests("/api/user/share/launch/").get(0).get("type"));
        assertEquals("2", host.server.requests("/api/user/share/launch/").get(1).get("type"));
        View ranking = fragment(act, ShareRankingFragment.class).getView();
        ((TwinklingRefreshLayout) ranking.findViewById(R.id.refreshLayout)).startRefresh();
        AppHost.idleUntil(() -> "20".equals(text(act.getWindow().getDecorView(), R.id.tv_content)));
    }

    @Test
    public void rankingListsSharersAndTheRulesTabShowsTheServersRule() {
        SharePrizeActivity act = open("13800000042");
        View ranking = fragment(act, ShareRankingFragment.class).getView();
        AppHost.idleUntil(() -> ranking.findViewById(R.id.tv_empty2).getVisibility() == View.VISIBLE);
        tab(act, 2);
        assertEquals("每完成一次分享获得10积分", text(act.getWindow().getDecorView(), R.id.tv_rule));
        tab(act, 0);

        share(act, R.id.rl_qq_btn, true);
        ((TwinklingRefreshLayout) ranking.findViewById(R.id.refreshLayout)).startRefresh();
        RecyclerView list = ranking.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("昵称: 用户" + SpUtils.get("uid", ""), text(list.getChildAt(0), R.id.tv_name));
        assertEquals("积分：10分； VIP时长：0天", text(list.getChildAt(0), R.id.tv_content));
        assertEquals(View.GONE, ranking.findViewById(R.id.tv_empty2).getVisibility());
    }

    @Test
    public void myShareRecordsListEachRewardedShareWithItsWay() {
        SharePrizeActivity act = open("13800000043");
        tab(act, 1);
        View mine = fragment(act, MyshareFragment.class).getView();
        AppHost.idleUntil(() -> mine.findViewById(R.id.tv_empty2).getVisibility() == View.VISIBLE);

        long before = System.currentTimeMillis() / 1000;
        share(act, R.id.rl_pyq_btn, false);
        ((TwinklingRefreshLayout) mine.findViewById(R.id.refreshLayout)).startRefresh();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("奖励：积分  10 分，VIP时长  0 天", text(list.getChildAt(0), R.id.tv_name));
        String way = text(list.getChildAt(0), R.id.tv_content);
        assertTrue(way, way.equals("分享方式：微信朋友圈    " + DateUtils.formatTimeStamp(before))
                || way.equals("分享方式：微信朋友圈    " + DateUtils.formatTimeStamp(before + 60)));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_empty2).getVisibility());
    }

    @Test
    public void anotherRequestsFailureLeavesMySharesLoading() throws Exception {
        SharePrizeActivity act = open("13800000044");
        AppHost.idleUntil(() -> "0".equals(text(act.getWindow().getDecorView(), R.id.tv_content)));
        host.server.setData("videos", "[0]"); // the server now fails share launches (HTTP 500)
        // "my shares" is tapped and a share sent at once; the launch fails before the records come
        ((RadioGroup) act.findViewById(R.id.radiogroup)).getChildAt(1).performClick();
        act.findViewById(R.id.rl_wx_btn).performClick();
        shadowOf(act.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_btn).performClick();
        for (int i = 0; i < 2000 && host.server.requests("/api/user/share/launch/").isEmpty(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(300); // its failure reaches the phone
        View mine;
        synchronized (host.server) { // the server holds the records back meanwhile
            AppHost.idleUntil(() -> "请求数据失败,可重新尝试请求_launch".equals(ShadowToast.getTextOfLatestToast()));
            mine = fragment(act, MyshareFragment.class).getView();
            assertEquals(View.GONE, mine.findViewById(R.id.tv_empty).getVisibility());
            assertEquals(View.VISIBLE, mine.findViewById(R.id.pbar).getVisibility());
        }
        AppHost.idleUntil(() -> mine.findViewById(R.id.tv_empty2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.tv_empty).getVisibility());
    }
}
