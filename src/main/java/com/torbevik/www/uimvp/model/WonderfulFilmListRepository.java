/*
 * Fetches film collections by tag and submenu through ApiHelper. It reports to the callback given
 * at construction.
 */
package com.torbevik.www.uimvp.model;

import com.blankj.utilcode.util.NetworkUtils;
import com.torbevik.www.api.ApiHelper;

import java.util.Map;

public class WonderfulFilmListRepository implements WonderfulFilmListModel {
    private Callback mCallback;

    public WonderfulFilmListRepository(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void videoSpecialList(String tag, String submenuId, Map<String, String> params) {
        // Without a connection no request is sent and the callback fails at once with a
        // check-your-network message.
        if (!NetworkUtils.isConnected()) {
            mCallback.onVideoSpecialListFail("请检查你的网络");
            return;
        }
        ApiHelper.videoSpecialList(tag, submenuId, params, mCallback);
    }
}
