package com.torbevik.www.ui.activity.my.luckr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.LuckDrawOpenDialog;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.TaskCenterActivity;
import com.torbevik.www.ui.activity.my.TaskCenterTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6 the lucky draw (reached from its task row), J10 the draw log, J11 claiming a prize. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawTest {

    /** The server's draw with one prize only, so the outcome is known. */
    static String lucky(String prize, int result, String money, String status, String button) {
        return "{\"lucky_id\": \"1\", \"title\": \"每次抽奖消耗10积分\\\\n祝您好运\", \"cost\": 10, \"max_prize\": \"" + prize + "\","
                + " \"prizes\": [{\"prize_name\": \"" + prize + "\", \"img\": \"http://img.streamhub.example/p.png\", \"weight\": 1,"
                + " \"result\": " + result + ", \"money\": \"" + money + "\", \"integral\": 0, \"status_txt\": \"" + status + "\","
                + " \"button_txt\": \"" + button + "\"}]}";
    }

    static final String HEADPHONES = lucky("蓝牙耳机", 1, "0", "待填写地址", "填写收货地址");

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        TaskCenterTest.stop(host);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /** The shown row holding this text, scrolling the list down to it. */
    static View row(RecyclerView list, String text) {
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idleUntil(() -> true);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (TaskCenterTest.has(list.getChildAt(c), text)) {
                    return list.getChildAt(c);
                }
            }
        }
        return null;
    }

    /** Logs in, takes the phone-binding reward (20 points) when asked, and opens the draw from its task row. */
    static LuckDrawActivity drawPage(AppHost host, MainActivity main, boolean earnPoints) {
        main.findViewById(R.id.ll_record).performClick();
        TaskCenterActivity tasks = host.next(TaskCenterActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> row(list, "积分抽奖") != null);
        if (earnPoints) {
            row(list, "绑定手机号").performClick();
            AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.ibtn_close).performClick();
        }
        row(list, "积分抽奖").performClick();
        LuckDrawActivity draw = host.next(LuckDrawActivity.class);
        AppHost.idleUntil(() -> text(draw, R.id.tv_integral).startsWith("可用积分"));
        return draw;
    }

    /** One draw; returns its result dialog. */
    static Dialog draw(LuckDrawActivity draw) {
        draw.findViewById(R.id.iv_open_btn).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LuckDrawOpenDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aDrawSpendsPointsAndItsPrizeDialogLeadsToTheClaim() {
        host.server.setData("lucky", HEADPHONES);
        MainActivity main = host.startApp();
        host.login(main, "13800000051");
        LuckDrawActivity page = drawPage(host, main, true);
        assertEquals("可用积分: 20 分", text(page, R.id.tv_integral));
        assertEquals("当前最高奖品: 蓝牙耳机", text(page, R.id.tv_max_prize));
        assertEquals("每次抽奖消耗10积分\n祝您好运", text(page, R.id.tv_title));

        Dialog dialog = draw(page);
        assertEquals("恭喜您获得了", text(dialog.getWindow().getDecorView(), R.id.tv_hint));
        assertEquals("恭喜您抽中 蓝牙耳机", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("可用积分: 10 分", text(page, R.id.tv_integral));
        TextView claim = dialog.findViewById(R.id.tv_action_btn);
        assertEquals("填写收货地址", claim.getText().toString());
        claim.performClick();
        LuckAddressActivity address = host.next(LuckAddressActivity.class);
        AppHost.idleUntil(() -> "蓝牙耳机".equals(text(address, R.id.tv_title)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawingWithoutEnoughPointsGetsTheServersRefusal() {
        MainActivity main = host.startApp();
        host.login(main, "13800000052");
        LuckDrawActivity page = drawPage(host, main, false);
        assertEquals("可用积分: 0 分", text(page, R.id.tv_integral));
        page.findViewById(R.id.iv_open_btn).performClick();
        AppHost.idleUntil(() -> "40006".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof LuckDrawOpenDialog);
        assertTrue(page.findViewById(R.id.iv_open_btn).isClickable());
    }

    @Test
    public void theDrawLogListsEachDrawWithItsCost() {
        host.server.setData("lucky", lucky("谢谢参与", 0, "0", "", ""));
        MainActivity main = host.startApp();
        host.login(main, "13800000053");
        LuckDrawActivity page = drawPage(host, main, true);
        Dialog dialog = draw(page);
        assertEquals("本次未能中奖", text(dialog.getWindow().getDecorView(), R.id.tv_hint));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_action_btn).getVisibility());
        dialog.findViewById(R.id.ibtn_close).performClick();

        page.findViewById(R.id.tv_right_btn).performClick();
        MyPrizeActivity prizes = host.next(MyPrizeActivity.class);
        prizes.findViewById(R.id.tv_right_btn).performClick();
        DetailsPrizeActivity log = host.next(DetailsPrizeActivity.class);
        RecyclerView list = log.findViewById(R.id.recyclerview);
        View draw = row(list, "谢谢参与");
        assertEquals("消耗积分: 10积分", text(draw, R.id.tv_integral));
        assertEquals("未中奖", text(draw, R.id.tv_addtext));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aWonPrizeTakesTheClaimDetailsAndKeepsThem() {
        host.server.setData("lucky", HEADPHONES);
        MainActivity main = host.startApp();
        host.login(main, "13800000054");
        Dialog dialog = draw(drawPage(host, main, true));
        dialog.findViewById(R.id.ibtn_close).performClick();
        AppHost.idleUntil(() -> true);

        main.findViewById(R.id.rl_my_luck).performClick();
        MyPrizeActivity prizes = host.next(MyPrizeActivity.class);
        RecyclerView list = prizes.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> row(list, "蓝牙耳机") != null);
        row(list, "蓝牙耳机").performClick();
        LuckAddressActivity claim = host.next(LuckAddressActivity.class);
        AppHost.idleUntil(() -> "蓝牙耳机".equals(text(claim, R.id.tv_title)));
        assertEquals("待填写地址", text(claim, R.id.tv_status));
        assertEquals("请填写收货人、电话和地址", text(claim, R.id.tv_info));

        claim.findViewById(R.id.btn_send).performClick();
        assertEquals("领奖信息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) claim.findViewById(R.id.et_address)).setText("张三 13800000054 北京市海淀区1号");
        claim.findViewById(R.id.btn_send).performClick();
        AppHost.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        claim.findViewById(R.id.rl_topback).performClick();
        AppHost.idleUntil(() -> true);
        row(list, "蓝牙耳机").performClick();
        LuckAddressActivity again = host.next(LuckAddressActivity.class);
        AppHost.idleUntil(() -> "张三 13800000054 北京市海淀区1号".equals(text(again, R.id.et_address)));
    }
}
