/*
 * Model for fetching short videos by tag and submenu id; the nested Callback receives the parsed
 * result or an error.
 */
package com.torbevik.www.uimvp.model;

import com.talsavel.mvp.model.Model;
import com.torbevik.www.model.ShortVideo;

import java.util.Map;

public interface GoodFilmListModel extends Model {
    void videoShortVideo(String tag, String submenuId, Map<String, String> params);

    interface Callback {
        void onVideoShortVideoSuccess(ShortVideo model);

        void onVideoShortVideoFail(String msg);
    }
}
