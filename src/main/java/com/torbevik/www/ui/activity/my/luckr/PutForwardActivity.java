/*
 * Withdrawal screen: it shows a balance passed in by the caller, asks the server for the current
 * balance and notice text, and sends a withdrawal request once the amount and account input pass
 * local checks. Both requests go through HttpworkUtils.postWithdrawIndex with different action
 * strings. Replies arrive as PutForwardEntity events on the main thread, and the flags
 * isLoadingBalance and isExtract are how the single handler tells which request a reply answers. A
 * failed request reaches handlerBaseStringEvent instead, which only releases the loading flag.
 */
package com.torbevik.www.ui.activity.my.luckr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.task.PutForwardEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.ArrayUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 提现页面<br>
 */

public class PutForwardActivity extends BaseEventbusActivity {
    /**
     * Action passed to postWithdrawIndex: ACTION_GET asks for the balance and notice text with an
     * empty account, and ACTION_EXTRACT submits a withdrawal.
     */
    private static final String ACTION_GET = "get";
    private static final String ACTION_EXTRACT = "extract";
    /**
     * Extras key under which startPutForwardActivity stores the balance string that afterCreate
     * reads back.
     */
    private static final String BUNDLE_KEY_MONEY = "bundle_key_money";
    @BindColor(R.color.edit_hint_color)
    int EDIT_HINT_COLOR;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Balance as text, shown with a ¥ prefix and checked before any send; it starts as "0.00" and
     * is replaced by each successful reply that carries a money value.
     */
    private String mMoney = "0.00";
    /**
     * True from the moment a withdrawal is sent until the next onResume, so a success reply in
     * that window is handled as the submit result rather than as a balance load.
     */
    private boolean isExtract = false;
    /**
     * Set while the first balance request is in flight; the send button refuses to act until a
     * reply or a matching network failure clears it.
     */
    private boolean isLoadingBalance = false;

    /**
     * Opens the screen only when the stored token is non-empty; otherwise it shows a login prompt
     * and starts the login screen instead, so callers need not check login themselves.
     */
    public static void startPutForwardActivity(Activity activity, String money) {
        String token = (String) SpUtils.get("token", "");
        if ("".equals(token)) {
            ToastUtils.showShort("您还未登录, 请先登录");
            QQWXLoginActivity.startQQWXLoginActivity(activity);
        } else {
            Intent intent = new Intent(activity, PutForwardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_KEY_MONEY, money);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Falls back to "0.00" when the extra is absent; this value is shown at once and replaced
        // when the server answers.
        mMoney = getIntent().getExtras().getString(BUNDLE_KEY_MONEY, "0.00");
        updateUI(mMoney);
        isLoadingBalance = true;
        HttpworkUtils.postWithdrawIndex(mMoney, ACTION_GET, "");
    }

    /**
     * Writes the balance label and resets the amount field to an empty entry with the normal hint
     * colour, undoing any red error hint left by an earlier check.
     */
    private void updateUI(String money) {
        if (!TextUtils.isEmpty(money)) {
            tvYue.setText(ArrayUtils.appendToString("¥", money));
        } else {
            tvYue.setText("¥0.00");
        }
        if (et_money != null) {
            et_money.setText("");
            et_money.setHintTextColor(EDIT_HINT_COLOR);
            et_money.setHint("在此输入提现金额...");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_put_forward;
    }

    @OnClick({R.id.rl_topback, R.id.tv_right_btn, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                //返回上一级
                finish();
                break;
            case R.id.tv_right_btn:
                //提现记录
                PutForwardLogActivity.startPutForwardLogActivity(this);
                break;
            case R.id.btn_send:
                //提现申请
                if (isLoadingBalance) {
                    ToastUtils.showShort("余额加载中, 请稍后再试");
                } else if (TextUtils.isEmpty(mMoney)
                        || (mMoney.equals("0.00")
                        || mMoney.equals("0.0")
                        || mMoney.equals("0"))) {
                    ToastUtils.showShort("您的余额不足, 无法提现");
                } else {
                    String money = et_money.getText().toString().trim();
                    if (TextUtils.isEmpty(money)) {
                        et_money.setHint("余额不能为空");
                        et_money.setHintTextColor(Color.RED);
                    } else if (money.startsWith(".")) {
                        et_money.setText("");
                        et_money.setHint("金额格式输入有误");
                        et_money.setHintTextColor(Color.RED);
                    } else {
                        int length = money.length();
                        int indexPoint = money.indexOf(".");
                        LogUtils.d(length);
                        LogUtils.d(indexPoint);
                        // digits after the decimal point, none when there is no point
                        int endNumber = indexPoint < 0 ? 0 : length - (indexPoint + 1);
                        LogUtils.d(endNumber);
                        // For "12.345" the length is 6 and the point is at index 2, so 6 - 3 = 3
                        // digits and the input is rejected; "12.3" gives 1 and passes.
                        if (endNumber > 2) {
                            et_money.setText("");
                            et_money.setHint("金额不能小于分(小数点后最多2位)");
                            et_money.setHintTextColor(Color.RED);
                        } else {
                            // The account is only checked for being non-empty and at least six
                            // characters long; its format is not examined.
                            String account = etAddress.getText().toString().trim();
                            if (TextUtils.isEmpty(account)) {
                                etAddress.setText("");
                                etAddress.setHint("支付宝账号不能为空");
                                etAddress.setHintTextColor(Color.RED);
                            } else if (account.length() < 6) {
                                etAddress.setText("");
                                etAddress.setHint("支付宝账号不合法");
                                etAddress.setHintTextColor(Color.RED);
                            } else {
                                //验证通过
                                showWaitingDialog();
                                isExtract = true;
                                // Sends the entered amount, not the stored balance, together with
                                // the account.
                                HttpworkUtils.postWithdrawIndex(money, ACTION_EXTRACT, account);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the submit flag on each return to the foreground, so a reply handled after the
        // screen was left and resumed is treated as a balance load.
        isExtract = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerPrizeEntity(PutForwardEntity mPutForwardEntity) {
        isLoadingBalance = false;
        if (isResume && mPutForwardEntity != null) {
            String msg = mPutForwardEntity.getMsg();
            if (!msg.equals("0")) {
                dismissWaitingDialog();
                ToastUtils.showShort(msg);
            } else {
                if (isExtract) {
                    //提现申请
                    final PutForwardEntity.PutForwardBean mPutForwardBean = mPutForwardEntity.mPutForwardBean;
                    if (mPutForwardBean != null) {
                        // The balance left is what the next send is checked against.
                        mMoney = mPutForwardBean.money;
                        updateUI(mPutForwardBean.money);
                    }
                    dismissWaitingDialog();
                    new ShareSuccesDialog(this, "提现申请已提交,系统受理中...", "温馨提示").show();
                } else {
                    final PutForwardEntity.PutForwardBean mPutForwardBean = mPutForwardEntity.mPutForwardBean;
                    if (mPutForwardBean != null) {
                        final String info = mPutForwardBean.info;
                        final String money = mPutForwardBean.money;
                        //刷新余额
                        if (money != null) {
                            mMoney = money;
                            updateUI(money);
                        }
                        if (tvContent != null) {
                            if (info != null) {
                                // The server text may hold the two-character sequences backslash-n
                                // and backslash-t; they are turned into a real newline and tab
                                // before display.
                                String contentText = info.replace("\\n", "\n").replace("\\t", "\t");
                                tvContent.setText(contentText);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent event) {
        super.handlerBaseStringEvent(event);
        // A balance load that fails leaves the balance passed in, and sending is allowed again.
        if (event.eventname.startsWith("http_tag_user_withdraw_index_url")) {
            isLoadingBalance = false;
        }
    }
}
