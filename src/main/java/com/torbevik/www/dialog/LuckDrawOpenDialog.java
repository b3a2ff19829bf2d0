/*
 * Shows the outcome of a lottery draw from a DrawLotteryBean: a win or no-win headline, the
 * server's text, and an optional action button that leads to LuckAddressActivity with the prize
 * log id. onCreate inflates the layout, allows cancelling by back press and outside touch, and
 * passes the view to initView. initView fills the texts and starts an endless rotation on one
 * image.
 */
package com.torbevik.www.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbevik.www.R;
import com.torbevik.www.entity.http.task.DrawLotteryEntity;
import com.torbevik.www.ui.activity.my.luckr.LuckAddressActivity;

/**
 * 抽奖结果对话框
 */
public class LuckDrawOpenDialog extends Dialog {
    /**
     * Must be an Activity, because the action button casts it when starting LuckAddressActivity.
     */
    private Context mContext;

    private DrawLotteryEntity.DrawLotteryBean drawLotteryBean;

    private static final String HINT_0 = "本次未能中奖";
    private static final String HINT_1 = "恭喜您获得了";

    public LuckDrawOpenDialog(@NonNull Context context, @NonNull DrawLotteryEntity.DrawLotteryBean drawLotteryBean) {
        super(context, R.style.dialog);
        mContext = context;
        this.drawLotteryBean = drawLotteryBean;
    }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_luck_draw_open, null, false);
        setContentView(view);
       setCanceledOnTouchOutside(true); // 外部点击是否可以取消
       setCancelable(true);
       initView(view);
   }

    private void initView(View view) {
        ImageView ivLuckJiang3 = view.findViewById(R.id.iv_luck_jiang3);
        ImageView ivLuckJiang1 = view.findViewById(R.id.iv_luck_jiang1);
        ImageButton ibtnClose = view.findViewById(R.id.ibtn_close);
        ibtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvHint = view.findViewById(R.id.tv_hint);
        TextView tvContent = view.findViewById(R.id.tv_content);
        final TextView tvActionBtn = view.findViewById(R.id.tv_action_btn);
        // With a null bean, every text keeps its layout value and the action button keeps its
        // layout visibility; only the rotation below still starts.
        if (drawLotteryBean != null) {
            final String button_txt = drawLotteryBean.button_txt; // 按钮
            String content = drawLotteryBean.content; // 文字内容
            int result = drawLotteryBean.result; //是否中奖 1中奖
            final String lucky_log_id = drawLotteryBean.lucky_log_id; // 礼物ID
            // A null content keeps the layout text, while an empty one clears it.
            if (content != null) {
                tvContent.setText(content);
            }
            // Only result 1 counts as a win; 0, a negative value or any other number shows the
            // no-win headline.
            if (result == 1) {
                tvHint.setText(HINT_1);
            } else {
                tvHint.setText(HINT_0);
            }
            // The button appears only when the server sends label text. A null or empty label
            // hides it with GONE, so it takes no space.
            if (!TextUtils.isEmpty(button_txt)) {
                tvActionBtn.setVisibility(View.VISIBLE);
                tvActionBtn.setText(button_txt);
                tvActionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the next screen starts, so nothing of it
                        // remains when the user comes back.
                        dismiss();
                        LuckAddressActivity.startLuckAddressActivity((Activity) mContext, lucky_log_id);
                    }
                });
            } else {
                tvActionBtn.setVisibility(View.GONE);
            }
        }

        // Pivot 0.5 relative to itself is the image centre, so the image spins in place. It turns
        // 0 to 360 degrees every 8000 ms at constant speed and repeats without end. setFillAfter
        // keeps the last frame if the animation is stopped.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//开始位置从0.5,0.5根据自身旋转
        rotate.setRepeatCount(Animation.INFINITE);//循环次数
        rotate.setDuration(8000);//设置动画持续周期
        rotate.setInterpolator(new LinearInterpolator());//匀速转动
        rotate.setFillAfter(true);
        ivLuckJiang3.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
