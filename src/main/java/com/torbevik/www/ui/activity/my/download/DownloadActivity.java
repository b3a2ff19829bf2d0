/*
 * Hosts two tabs, download management and a hot list, in a ViewPager linked to a TabLayout. It
 * reacts to event-bus messages. An ObjectEvent with a hot-item or "everybody" button tag opens
 * param2 as the url and param1 as the title. An EventObject tagged tag_send_url_open_svip_player
 * creates PlayVideoPopupWindow once and updates it, anchored to rootLayout. onDestroy releases the
 * popup and clears the static sArrayMap.
 */
package com.torbevik.www.ui.activity.my.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.download.DownloadViewpageAdapter;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.ObjectEvent;
import com.torbevik.www.ui.fragment.my.download.DownloadHotListFragment;
import com.torbevik.www.ui.fragment.my.download.DownloadManageFragment;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.other.SvipPlayerUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends BaseEventbusActivity {

    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Static, so its entries outlive a single instance until onDestroy clears them.
     */
    public static ArrayMap<String, Boolean> sArrayMap = new ArrayMap<>();

    PlayVideoPopupWindow mPlayVideoPopupWindow;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //初始化fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        DownloadManageFragment manageFragment = new DownloadManageFragment();
        fragments.add(manageFragment);
        DownloadHotListFragment hotlistFragment = new DownloadHotListFragment();
        fragments.add(hotlistFragment);
        DownloadViewpageAdapter viewpageAdapter = new DownloadViewpageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(viewpageAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(1);//预加载
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.rl_topback})
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any waiting dialog so it does not stay on screen once this activity leaves the
        // foreground.
        dismissWaitingDialog();
    }

    @Override
    protected void onDestroy() {
        // The popup is released before super.onDestroy. The pager is then emptied and dropped.
        if (mPlayVideoPopupWindow != null) {
            mPlayVideoPopupWindow.release();
        }
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(null);
            mViewPager.removeAllViews();
            mViewPager = null;
        }
        if (sArrayMap != null) {
            sArrayMap.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handler(ObjectEvent objectEvent) {
        if (objectEvent != null) {
            String tag = objectEvent.tag;
            // Both tags are handled the same way: param2 goes in the url position and param1 in
            // the title position of openUrlAction.
            if (tag.equals("download_host_item_click") || tag.equals("download_everybody_btn_click")) {
                SvipPlayerUtils.openUrlAction(this, objectEvent.param2, objectEvent.param1, "0", "", "", "", "", "0");
            }
        }
    }

    /**
     * 传入网络加载的地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        String tag = eventObject.tag;
        if (tag.equals("tag_send_url_open_svip_player")) {
            // The resume check applies only after the tag matches; events with other tags are
            // ignored either way.
            if (!isResume) {
                return;
            }
            // The popup is created on the first such event and reused for later ones; each event
            // only updates its contents.
            if (mPlayVideoPopupWindow == null) {
                mPlayVideoPopupWindow = SvipPlayerUtils.showSvipListPopup(DownloadActivity.this);
            }
            SvipPlayerUtils.updateSvipListPopup(mPlayVideoPopupWindow, rootLayout, "", eventObject.param2, eventObject.param1);
        }
    }

    /**
     * 跳转下载页面
     *
     * @param activity activity
     */
    public static void startDownloadActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DownloadActivity.class));
    }
}
