package com.torbevik.www.ui.activity.my.luckr;

import static com.torbevik.www.ui.activity.my.luckr.LuckDrawTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.TaskCenterTest;
import com.torbevik.www.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Semaphore;

/** J7 my prizes, J8 withdrawing the cash won, J9 the withdrawal log. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private static final String ACCOUNT = "alipay@example.com";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        TaskCenterTest.stop(host);
    }

    /** Wins 5 yuan in the draw, then opens my prizes from the My tab. */
    private MyPrizeActivity prizesWithCash(String mobile) {
        host.server.setData("lucky", LuckDrawTest.lucky("5元现金", 1, "5.00", "已存入余额", ""));
        MainActivity main = host.startApp();
        host.login(main, mobile);
        Dialog won = LuckDrawTest.draw(LuckDrawTest.drawPage(host, main, true));
        won.findViewById(R.id.ibtn_close).performClick();
        AppHost.idleUntil(() -> true);
        main.findViewById(R.id.rl_my_luck).performClick();
        MyPrizeActivity prizes = host.next(MyPrizeActivity.class);
        RecyclerView list = prizes.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> list.getChildCount() == 2);
        return prizes;
    }

    private PutForwardActivity withdrawPage(String mobile) {
        MyPrizeActivity prizes = prizesWithCash(mobile);
        ((RecyclerView) prizes.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_content4).performClick();
        PutForwardActivity page = host.next(PutForwardActivity.class);
        AppHost.idleUntil(() -> !text(page, R.id.tv_content).isEmpty());
        return page;
    }

    private static void send(PutForwardActivity page, String amount, String account) {
        ((EditText) page.findViewById(R.id.et_money)).setText(amount);
        ((EditText) page.findViewById(R.id.et_address)).setText(account);
        page.findViewById(R.id.btn_send).performClick();
        AppHost.idleUntil(() -> true);
    }

    private static String hint(PutForwardActivity page, int id) {
        return ((EditText) page.findViewById(id)).getHint().toString();
    }

    @Test
    public void myPrizesShowTheCashBalanceAndThePrizeWon() {
        long now = System.currentTimeMillis() / 1000;
        MyPrizeActivity prizes = prizesWithCash("13800000061");
        RecyclerView list = prizes.findViewById(R.id.recyclerview);
        View header = list.getChildAt(0);
        assertEquals("等级: Lv1 成长值:20  积分: 10", text(header, R.id.tv_content1));
        assertEquals("我的零钱: 5.00元", text(header, R.id.tv_content3));
        View prize = list.getChildAt(1);
        assertEquals("5元现金", text(prize, R.id.tv_title));
        assertEquals("已存入余额", text(prize, R.id.tv_addtext));
        String time = text(prize, R.id.tv_content);
        assertTrue(time, time.equals(DateUtils.formatTimeStamp(now)) || time.equals(DateUtils.formatTimeStamp(now + 60)));
    }

    @Test
    public void withdrawalInputMistakesGetTheCodesOwnAnswers() {
        PutForwardActivity page = withdrawPage("13800000062");
        assertEquals("¥5.00", text(page, R.id.tv_yue));
        assertEquals("1. 满1元可提现\n2. 1-3个工作日到账", text(page, R.id.tv_content));

        send(page, "", ACCOUNT);
        assertEquals("余额不能为空", hint(page, R.id.et_money));
        send(page, ".5", ACCOUNT);
        assertEquals("金额格式输入有误", hint(page, R.id.et_money));
        assertEquals("", text(page, R.id.et_money));
        send(page, "1.234", ACCOUNT);
        assertEquals("金额不能小于分(小数点后最多2位)", hint(page, R.id.et_money));
        send(page, "1", "");
        assertEquals("支付宝账号不能为空", hint(page, R.id.et_address));
        send(page, "1", "abc");
        assertEquals("支付宝账号不合法", hint(page, R.id.et_address));
        assertEquals("", text(page, R.id.et_address));

        send(page, "100", ACCOUNT);
        AppHost.idleUntil(() -> "40006".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("¥5.00", text(page, R.id.tv_yue));
    }

    @Test
    public void aWithdrawalLowersTheBalanceTheNextOneIsCheckedAgainst() {
        PutForwardActivity page = withdrawPage("13800000063");
        send(page, "5", ACCOUNT);
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("¥0.00", text(page, R.id.tv_yue));
        dialog.findViewById(R.id.ibtn_close).performClick();

        send(page, "1", ACCOUNT);
        assertEquals("您的余额不足, 无法提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSendBeforeTheBalanceArrivesBringsNoFalseSuccess() {
        MyPrizeActivity prizes = prizesWithCash("13800000065");
        Semaphore balance = new Semaphore(0);
        host.server.holdNext("/api/user/withdraw/index/", balance);
        ((RecyclerView) prizes.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_content4).performClick();
        PutForwardActivity page = host.next(PutForwardActivity.class);
        send(page, "100", ACCOUNT);
        balance.release();
        AppHost.idleUntil(() -> !text(page, R.id.tv_content).isEmpty() || ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog);
    }

    @Test
    public void theWithdrawalLogListsTheRequestWaiting() {
        long now = System.currentTimeMillis() / 1000;
        PutForwardActivity page = withdrawPage("13800000064");
        send(page, "5", ACCOUNT);
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ibtn_close).performClick();

        page.findViewById(R.id.tv_right_btn).performClick();
        PutForwardLogActivity log = host.next(PutForwardLogActivity.class);
        RecyclerView list = log.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("提现金额: 5.00元", text(row, R.id.tv_money));
        assertEquals("支付宝账号: " + ACCOUNT, text(row, R.id.tv_zfb));
        assertEquals("处理中", text(row, R.id.tv_status));
        String time = text(row, R.id.tv_time);
        assertTrue(time, time.equals("提现时间: " + DateUtils.formatTimeStamp(now)) || time.equals("提现时间: " + DateUtils.formatTimeStamp(now + 60)));
    }
}
