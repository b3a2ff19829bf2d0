/*
 * Fetches a second-level menu through ApiHelper. It reports the outcome to the callback given at
 * construction.
 */
package com.torbevik.www.uimvp.model;

import com.blankj.utilcode.util.NetworkUtils;
import com.torbevik.www.api.ApiHelper;

import java.util.Map;

public class WonderfulFilmRepository implements WonderfulFilmModel {
    private Callback mCallback;

    public WonderfulFilmRepository(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void homeVideoTwoLevelMenu(String tagId, Map<String, String> params) {
        // Without a connection no request is sent and the callback fails at once with a
        // check-your-network message.
        if (!NetworkUtils.isConnected()) {
            mCallback.onHomeVideoTwoLevelMenuFail("请检查你的网络");
            return;
        }
        ApiHelper.homeVideoTwoLevelMenu(tagId, params, mCallback);
    }
}
