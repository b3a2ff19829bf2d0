package com.torbevik.www.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's GSY player: adds a loading text shown while the video is being prepared, and a line
 * under the title naming the shown url (hidden in full screen).
 */
public class SampleVideo extends StandardGSYVideoPlayer {
    private TextView mTvLoading;
    private TextView mTvShowUrl;
    private boolean mShowUrlVisible = true;

    public SampleVideo(Context context) {
        this(context, null);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;

        mTvLoading = new TextView(context);
        mTvLoading.setTextColor(Color.WHITE);
        mTvLoading.setText("加载中请稍候...");
        mTvLoading.setVisibility(View.GONE);
        LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingParams.topMargin = Math.round(60 * density);
        addView(mTvLoading, loadingParams);

        mTvShowUrl = new TextView(context);
        mTvShowUrl.setTextColor(Color.WHITE);
        mTvShowUrl.setSingleLine(true);
        mTvShowUrl.setEllipsize(TextUtils.TruncateAt.END);
        mTvShowUrl.setVisibility(View.GONE);
        LayoutParams urlParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        urlParams.leftMargin = Math.round(10 * density);
        urlParams.bottomMargin = Math.round(10 * density);
        addView(mTvShowUrl, urlParams);
    }

    /**
     * setUp of the player, plus the url to name on the player (none when empty).
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title, String showUrl) {
        mTvShowUrl.setText(showUrl);
        updateShowUrl();
        boolean result = setUp(url, cacheWithPlay, title);
        updateLoading();
        return result;
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        updateLoading();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mTvLoading != null) {
            updateLoading();
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        updateLoading();
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        updateLoading();
    }

    /**
     * Sets the loading text; it is shown only while the video is being prepared.
     */
    public void setTvLoadingText(String text) {
        mTvLoading.setText(text);
        updateLoading();
    }

    /**
     * Shows (true) or hides (false) the shown-url line.
     */
    public void setVisibility(boolean visible) {
        mShowUrlVisible = visible;
        updateShowUrl();
    }

    private void updateLoading() {
        mTvLoading.setVisibility(mCurrentState == CURRENT_STATE_PREPAREING ? View.VISIBLE : View.GONE);
    }

    private void updateShowUrl() {
        boolean show = mShowUrlVisible && !TextUtils.isEmpty(mTvShowUrl.getText());
        mTvShowUrl.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
