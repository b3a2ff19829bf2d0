package com.torbevik.www.ui.activity.my.luckr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.http.task.LuckeInfoEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.ArrayUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 领奖地址页: one won prize (by its log id) with the claim instructions; the user sends the claim
 * details (address, contact) and sees the operator's reply.
 */
public class LuckAddressActivity extends BaseEventbusActivity {

    private static final String BUNDLE_KEY_ID = "bundle_key_id";

    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvStatus;
    private TextView mTvInfo;
    private TextView mTvReply;
    private EditText mEtAddress;
    private String mId;
    private boolean isSubmit = false;

    /**
     * @param id the prize's lg_id, or the lucky_log_id of a draw just won
     */
    public static void startLuckAddressActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, LuckAddressActivity.class);
        intent.putExtra(BUNDLE_KEY_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_luck_address;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mIvIcon = findViewById(R.id.iv_icon);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvStatus = findViewById(R.id.tv_status);
        mTvInfo = findViewById(R.id.tv_info);
        mTvReply = findViewById(R.id.tv_reply);
        mEtAddress = findViewById(R.id.et_address);
        mId = getIntent().getStringExtra(BUNDLE_KEY_ID);
        findViewById(R.id.rl_topback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = mEtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("领奖信息不能为空");
                    return;
                }
                isSubmit = true;
                showWaitingDialog();
                HttpworkUtils.postLuckyInfo(mId, address);
            }
        });
        showWaitingDialog();
        HttpworkUtils.postLuckyInfo(mId, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLuckeInfoEntity(LuckeInfoEntity entity) {
        dismissWaitingDialog();
        String msg = entity.getMsg();
        if (!"0".equals(msg)) {
            ToastUtils.showShort(msg);
        } else if (entity.mLuckInfoBean != null) {
            if (isSubmit) {
                ToastUtils.showShort("提交成功");
            }
            LuckeInfoEntity.LuckInfoBean bean = entity.mLuckInfoBean;
            ShowImageUtils.showImageView(this, R.drawable.defaut_pic, bean.img, mIvIcon);
            mTvTitle.setText(bean.prize_name);
            mTvTime.setText(ArrayUtils.appendToString("中奖时间: ", DateUtils.formatTimeStamp(bean.time)));
            mTvStatus.setText(bean.status_txt);
            mTvInfo.setText(ArrayUtils.replaceNT(bean.info));
            if (!TextUtils.isEmpty(bean.msg)) {
                mEtAddress.setText(bean.msg);
            }
            if (!TextUtils.isEmpty(bean.reply)) {
                mTvReply.setVisibility(View.VISIBLE);
                mTvReply.setText(ArrayUtils.appendToString("客服回复: ", bean.reply));
            } else {
                mTvReply.setVisibility(View.GONE);
            }
        }
        isSubmit = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpworkUtils.cancelHttp("http_tag_user_lucky_info_url");
    }
}
