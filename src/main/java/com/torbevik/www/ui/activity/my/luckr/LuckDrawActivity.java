/*
 * Shows the lucky-draw screen. On creation it requests the draw index, and the LuckyEntity event
 * fills the title, the top-prize line, the points balance and a rolling list of recent winners.
 * Tapping the spinning open button sends a draw request. Replies arrive as EventBus events on the
 * main thread, and every handler here returns early while isResume is false. mLucky_id, set from
 * the index reply, gates drawing. From the tap until the draw reply or a network failure, the
 * button spins fast and ignores taps. mList feeds the rolling view and decides whether run and
 * stop do anything.
 */
package com.torbevik.www.ui.activity.my.luckr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.xiaosu.view.text.DataSetAdapter;
import com.xiaosu.view.text.VerticalRollingTextView;
import com.torbevik.www.R;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.LuckDrawOpenDialog;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.task.DrawLotteryEntity;
import com.torbevik.www.entity.http.task.LuckyEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽大奖页面
 */

public class LuckDrawActivity extends BaseEventbusActivity {

    @BindView(R.id.verticalRollingView)
    VerticalRollingTextView verticalRollingView;

    @BindView(R.id.iv_open_btn)
    ImageView iv_open_btn;

    @BindView(R.id.iv_laba)
    ImageView iv_laba;

    @BindView(R.id.tv_max_prize)
    TextView tv_max_prize;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_integral)
    TextView tv_integral;

    @BindView(R.id.tv_right_btn)
    TextView tv_right_btn;


    /**
     * Winner lines shown by the rolling view; while this list is empty, runRollingView and
     * stopRollingView do nothing.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Stays null until an index reply carries a LuckyBean, so taps on the open button are ignored
     * until then.
     */
    private String mLucky_id; //抽大奖id
    /**
     * Slide animation replayed on the top-prize line each time an index reply is shown.
     */
    private Animation mTranslateAnimation;
    /**
     * Slow spin for the idle, tappable open button; the fast spin below plays while a draw request
     * is pending, and both are cancelled and nulled in onDestroy.
     */
    private Animation mRotateLowAnim;
    private Animation mRotateFastAnim;

    /**
     * Colours bound from resources: main text of the rolling view, the highlighted nickname and
     * points number, and the prize name in a winner line.
     */
    @BindColor(R.color.white)
    int COLOR_LABA_TEXT_MAIN;
    @BindColor(R.color.luck_draw_laba)
    int COLOR_LABA_TEXT_USER;

    @BindColor(R.color.textColorRed)
    int COLOR_LABA_TEXT_LUCK;

    /**
     * Opens this screen only when the stored token differs from the empty default; otherwise it
     * shows a login toast and opens the login screen instead.
     */
    public static void startLuckDrawActivity(Activity act) {
        if ("".equals((String) SpUtils.get("token", ""))) {
            ToastUtils.showShort("您还未登录, 请先登录");
            QQWXLoginActivity.startQQWXLoginActivity(act);
        } else {
            Intent intent = new Intent(act, LuckDrawActivity.class);
            act.startActivity(intent);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_luck_draw;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        configView();
        // The reply comes back later as a LuckyEntity event handled by handlerLuckyEntity.
        HttpworkUtils.postLuckyIndex();
    }

    private void configView() {
        // Three lines are visible at once and advance every 2000 ms, with the 10 dp text size
        // converted to pixels.
        verticalRollingView.setItemCount(3);
        verticalRollingView.setTextColor(COLOR_LABA_TEXT_MAIN);
        verticalRollingView.setAnimInterval(2000);
        verticalRollingView.setTextSize(DensityUtils.dp2px(MyApp.getContext(), 10));
        // The horn image's drawable is cast to a frame animation and set to loop; a drawable of
        // another type in the layout would throw a ClassCastException here.
        AnimationDrawable drawable = (AnimationDrawable) iv_laba.getDrawable();
        drawable.setOneShot(false);
        drawable.start();

        mRotateLowAnim = AnimationUtils.loadAnimation(this, R.anim.anim_luck_draw_set);
        mRotateFastAnim = AnimationUtils.loadAnimation(this, R.anim.anim_luck_draw_set_fast);
        mTranslateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_luck_draw_set_trans);
    }

    /**
     * Idle state: restarts the slow spin and makes the button tappable again; called from
     * onResume, after each draw reply and after network failures.
     */
    private void ivOpenLowAnimation() {
        if (iv_open_btn != null && mRotateLowAnim != null) {
            iv_open_btn.clearAnimation();
            iv_open_btn.setVisibility(View.VISIBLE);
            iv_open_btn.startAnimation(mRotateLowAnim);
            iv_open_btn.setClickable(true);
        }
    }

    /**
     * Busy state: fast spin with clicks disabled, so a second draw cannot be sent while one is
     * pending.
     */
    private void ivOpenFastAnimation() {
        if (iv_open_btn != null && mRotateFastAnim != null) {
            iv_open_btn.clearAnimation();
            iv_open_btn.setVisibility(View.VISIBLE);
            iv_open_btn.startAnimation(mRotateFastAnim);
            iv_open_btn.setClickable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Has no effect until an index reply has filled mList; the index handler starts the
        // rolling itself at that point.
        runRollingView();
        // Also re-enables the button if the screen was paused in the middle of a draw.
        ivOpenLowAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRollingView();
    }

    private void stopRollingView() {
        if (verticalRollingView != null) {
            if (mList != null && !mList.isEmpty()) {
                {
                    verticalRollingView.stop();
                }
            }
        }
    }

    private void runRollingView() {
        if (verticalRollingView != null) {
            if (mList != null && !mList.isEmpty()) {
                {
                    verticalRollingView.run();
                }
            }
        }
    }

    @OnClick({R.id.rl_topback, R.id.iv_open_btn, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open_btn:
                // With no lucky id from the index reply, the tap sends no request and starts no
                // fast spin.
                if (!TextUtils.isEmpty(mLucky_id)) {
                    HttpworkUtils.postLuckyDrawLottery(mLucky_id);
                    ivOpenFastAnimation();
                }
                break;
            case R.id.rl_topback:
                finish();
                break;
            case R.id.tv_right_btn:
                MyPrizeActivity.startMyPrizeActivity(this);
                break;
        }
    }


    /**
     * 抽大奖首页请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLuckyEntity(LuckyEntity luckyEntity) {
        // A reply that arrives while the screen is not resumed is dropped, and onResume does not
        // request the index again.
        if (!isResume) {
            return;
        }
        if (luckyEntity != null) {
            try {
                String msg = luckyEntity.getMsg();
                // Any msg other than "0" is toasted, but the payload below is still applied.
                if (!msg.equals("0")) {
                    ToastUtils.showShort(msg);
                }
                LuckyEntity.LuckyBean mLuckyBean = luckyEntity.mLuckyBean;
                if (mLuckyBean != null) {
                    mLucky_id = mLuckyBean.lucky_id;
                    String max_prize = mLuckyBean.max_prize;
                    String ltitle = mLuckyBean.title;
                    long integral = mLuckyBean.integral;
                    updateIntegralUI(integral);

                    if (tv_max_prize != null) {
                        tv_max_prize.setVisibility(View.VISIBLE);
                        tv_max_prize.setText("当前最高奖品: " + max_prize);
                        if (mTranslateAnimation != null) {
                            tv_max_prize.startAnimation(mTranslateAnimation);
                        }
                    } else {
                        if (tv_max_prize != null) {
                            tv_max_prize.setVisibility(View.GONE);
                            tv_max_prize.clearAnimation();
                        }
                    }
                    if (tv_title != null && !TextUtils.isEmpty(ltitle)) {
                        // The title may carry literal backslash-n and backslash-t sequences, which
                        // become a real newline and tab; for example, "a\\nb" shows as two lines.
                        String newStr = ltitle.replace("\\n", "\n").replace("\\t", "\t");
                        tv_title.setText(newStr);
                    }
                }

                List<LuckyEntity.AwardBean> mPrizeBeanList = luckyEntity.mPrizeBeanList;
                if (mPrizeBeanList != null && !mPrizeBeanList.isEmpty()) {
                    if (mList != null) {
                        // The list is rebuilt on each reply, so repeated replies never pile up
                        // duplicates; a missing or empty award list keeps the previous lines.
                        mList.clear();
                        for (LuckyEntity.AwardBean awardBean : mPrizeBeanList) {
                            StringBuilder stringBuilder = new StringBuilder();
                            String nickname = awardBean.nickname;
                            if (!TextUtils.isEmpty(nickname)) {
                                // Nicknames longer than 8 characters keep only their first 8, and
                                // an empty nickname shows as ***; a 10-character name, for
                                // example, keeps characters 0 to 7.
                                if (nickname.length() > 8) {
                                    nickname = nickname.substring(0, 8);
                                }
                            } else {
                                nickname = "***";
                            }
                            // spanText depends on this exact wording: it colours from index 4 and
                            // searches for "抽中" and the last "奖品", so changing the prefix or these
                            // markers shifts the colours.
                            String item = stringBuilder.append("恭喜用户 ").append(nickname).append("  抽中  ")
                                    .append(awardBean.prize).append("奖品").toString();
                            mList.add(item);
                        }


                        if (!mList.isEmpty() && verticalRollingView != null) {
                            // Each item is styled through spanText when shown; a null item or a
                            // null styling result is displayed as an empty string.
                            verticalRollingView.setDataSetAdapterQuiet(new DataSetAdapter<String>(mList) {
                                @Override
                                protected CharSequence text(String item) {
                                    if (item != null) {
                                        String s = item.toString();
                                        SpannableStringBuilder stringBuilder = spanText(s);
                                        if (stringBuilder != null) {
                                            return stringBuilder;
                                        }
                                    }
                                    return "";
                                }
                            });
                            // Starts rolling only when it is not already running; later replies
                            // swap the data without a restart.
                            if (!verticalRollingView.isRunning()) {
                                runRollingView();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the reply or updating views ends in a generic
                // load-failure toast, and fields already set before the failure keep their new
                // values.
                e.getMessage();
                ToastUtils.showShort("数据加载失败, 请稍后重试");
            }
        }
    }

    private void updateIntegralUI(long integral) {
        if (tv_integral != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            String sintegral = String.valueOf(integral);
            stringBuilder.append("可用积分: ").append(sintegral).append(" 分").toString();
            // The prefix "可用积分: " is 6 characters long, so the range 6 to 6 + length covers
            // exactly the number; for 120 the text reads "可用积分: 120 分" and indices 6 to 9 get the
            // colour and a 12 dp size.
            stringBuilder.setSpan(new ForegroundColorSpan(COLOR_LABA_TEXT_USER), 6, 6 + sintegral.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new AbsoluteSizeSpan(12, true), 6, 6 + sintegral.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_integral.setText(stringBuilder);
        }
    }

    /**
     * 抽奖请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLuckyEntity(DrawLotteryEntity drawLotteryEntity) {
        if (!isResume) {
            return;
        }
        if (drawLotteryEntity != null) {
            // Only msg "0" counts as a successful draw: the new points total is shown and the
            // result dialog opens with the draw data; any other msg is only toasted.
            String msg = drawLotteryEntity.getMsg();
            if (!msg.equals("0")) {
                ToastUtils.showShort(msg);
            } else {
                DrawLotteryEntity.DrawLotteryBean mDrawLotteryBean = drawLotteryEntity.mDrawLotteryBean;
                if (mDrawLotteryBean != null) {
                    updateIntegralUI(mDrawLotteryBean.integral);
                    LuckDrawOpenDialog luckDrawOpenDialog = new LuckDrawOpenDialog(this, mDrawLotteryBean);
                    luckDrawOpenDialog.show();
                }
            }
            // Runs for success and failure alike, returning the button to the slow, tappable spin.
            ivOpenLowAnimation();
        }
    }

    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent event) {
        super.handlerBaseStringEvent(event);
        // The event name is not checked, so a failure of any request while the screen is resumed
        // restores the button.
        if (isResume) {
            ivOpenLowAnimation();
        }
    }

    // colours the nickname and the prize name of a rolling line
    private SpannableStringBuilder spanText(String item) {
        SpannableStringBuilder stringBuilder = null;
        try {
            if (TextUtils.isEmpty(item)) {
                return new SpannableStringBuilder("");
            }
            stringBuilder = new SpannableStringBuilder(item);

            // For "恭喜用户 abc  抽中  X奖品", startIndex is 10, so indices 4 to 10 (the space, nickname
            // and two spaces) get the user colour; the span from 12 to the last "奖品" covers the
            // two spaces and the prize name.
            int startIndex = item.indexOf("抽中");
            int endIndex = item.lastIndexOf("奖品");
            stringBuilder.setSpan(new ForegroundColorSpan(COLOR_LABA_TEXT_USER), 4, startIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            stringBuilder.setSpan(new ForegroundColorSpan(COLOR_LABA_TEXT_LUCK), startIndex + 2, endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return stringBuilder;
        } catch (Exception e) {
            e.getMessage();
        } catch (Throwable e) {
            // any other failure also falls back to the builder built so far
        }
        // Reached only after a failure: returns the uncoloured builder if it was created, or null
        // if building it failed.
        return stringBuilder;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the animations and drops the references when the screen closes.
        if (iv_open_btn != null) {
            iv_open_btn.clearAnimation();
            iv_open_btn = null;
        }

        if (mRotateFastAnim != null) {
            mRotateFastAnim.cancel();
            mRotateFastAnim = null;
        }

        if (mRotateLowAnim != null) {
            mRotateLowAnim.cancel();
            mRotateLowAnim = null;
        }

    }
}
