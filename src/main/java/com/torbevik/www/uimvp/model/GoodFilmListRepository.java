/*
 * Fetches short videos by tag and submenu through ApiHelper. It reports to the callback given at
 * construction.
 */
package com.torbevik.www.uimvp.model;

import com.blankj.utilcode.util.NetworkUtils;
import com.torbevik.www.api.ApiHelper;

import java.util.Map;

public class GoodFilmListRepository implements GoodFilmListModel {
    private Callback mCallback;

    public GoodFilmListRepository(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void videoShortVideo(String tag, String submenuId, Map<String, String> params) {
        // Without a connection no request is sent and the callback fails at once with a
        // check-your-network message.
        if (!NetworkUtils.isConnected()) {
            mCallback.onVideoShortVideoFail("请检查你的网络");
            return;
        }
        ApiHelper.videoShortVideo(tag, submenuId, params, mCallback);
    }
}
