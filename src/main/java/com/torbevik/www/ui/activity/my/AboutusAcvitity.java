package com.torbevik.www.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.ui.activity.FeedbackActivity;
import com.torbevik.www.util.AppUtils;

/**
 * 关于我们: the app's name and version, and the way to 意见反馈.
 */
public class AboutusAcvitity extends BaseEventbusActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_version)).setText("版本号: " + AppUtils.getVersionName());
        findViewById(R.id.rl_topback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.startActivity(AboutusAcvitity.this);
            }
        });
    }
}
