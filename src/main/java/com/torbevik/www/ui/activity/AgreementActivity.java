/*
 * Shows the user agreement text, formatted with the app's display name, under a top bar whose back
 * area closes the screen.
 */
package com.torbevik.www.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;

public class AgreementActivity extends BaseEventbusActivity {


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        TextView tv = findViewById(R.id.tv);
        // The agreement string resource takes the app name as its format argument.
        String string = getString(R.string.agreement, AppUtils.getAppName());
        tv.setText(string);
        initTopView();
    }

    private void initTopView() {
        RelativeLayout rlTopback = findViewById(R.id.rl_topback);
        TextView tvTopTitle = findViewById(R.id.tv_toptitle);
        tvTopTitle.setText("用户使用协议");
        rlTopback.setOnClickListener(v -> finish());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_agreement;
    }
}
