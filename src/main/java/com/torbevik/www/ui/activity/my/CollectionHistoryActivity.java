package com.torbevik.www.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.ui.fragment.my.collection.CollectionFragment;
import com.torbevik.www.ui.fragment.my.collection.HistoryFragment;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.other.SvipPlayerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观看历史(page 0) and 我的收藏(page 1) as two tabs. "清空" asks the page shown to clear itself, and
 * a tapped item opens in the play popup.
 */
public class CollectionHistoryActivity extends BaseEventbusActivity {

    private static final String BUNDLE_KEY_POSITION = "bundle_key_position";
    private static final String[] TITLES = {"观看历史", "我的收藏"};

    private final Fragment[] mFragments = {new HistoryFragment(), new CollectionFragment()};
    private LinearLayout rootLayout;
    private ViewPager mViewPager;
    private PlayVideoPopupWindow mPlayVideoPopupWindow;

    /**
     * @param position 0 观看历史, 1 我的收藏
     */
    public static void startCollectionHistoryActivity(Activity activity, int position) {
        Intent intent = new Intent(activity, CollectionHistoryActivity.class);
        intent.putExtra(BUNDLE_KEY_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        rootLayout = findViewById(R.id.rootLayout);
        findViewById(R.id.rl_topback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment of the page shown asks for confirmation and clears its list.
                EventBus.getDefault().post(new EventObject(mViewPager.getCurrentItem() == 0
                        ? EventObject.TAG_CLICK_CLEAR_ALL_HISTORY : EventObject.TAG_CLICK_CLEAR_ALL_COLLECTION));
            }
        });
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        mViewPager.setOffscreenPageLimit(1);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(getIntent().getIntExtra(BUNDLE_KEY_POSITION, 0));
    }

    /**
     * 启动播放视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        if (EventObject.TAG_SEND_URL_OPEN_SVIP_PLAYER.equals(eventObject.tag) && isResume) {
            if (mPlayVideoPopupWindow == null) {
                mPlayVideoPopupWindow = SvipPlayerUtils.showSvipListPopup(CollectionHistoryActivity.this);
            }
            SvipPlayerUtils.updateSvipListPopup(mPlayVideoPopupWindow, rootLayout, "", eventObject.param2, eventObject.param1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissWaitingDialog();
    }

    @Override
    protected void onDestroy() {
        if (mPlayVideoPopupWindow != null) {
            mPlayVideoPopupWindow.release();
        }
        super.onDestroy();
    }
}
