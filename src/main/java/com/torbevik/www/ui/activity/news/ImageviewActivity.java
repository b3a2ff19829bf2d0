/*
 * Shows one image from a URL passed in the Intent and closes on a tap on the image or on its
 * container. Callers open it through startActivity, which puts the URL under the private extra
 * key.
 */
package com.torbevik.www.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.glide.ShowImageUtils;

public class ImageviewActivity extends BaseEventbusActivity {
    private String mImage_url;
    private static final String EXTRA_IMAGE_URL = "extra_image_url";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_imageview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mImage_url = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        initView();
    }

    private void initView() {
        ImageView iv = findViewById(R.id.iv);
        RelativeLayout rl = findViewById(R.id.rl);
        // With no URL the image view stays empty, but taps still close the screen.
        if (!TextUtils.isEmpty(mImage_url)){
            ShowImageUtils.showChatImageView(this,mImage_url,iv);
        }
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The only way for other classes to supply the URL, since EXTRA_IMAGE_URL is private.
     */
    public static void startActivity(Activity activity, String image_url) {
        Intent intent = new Intent(activity, ImageviewActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, image_url);
        activity.startActivity(intent);
    }
}
