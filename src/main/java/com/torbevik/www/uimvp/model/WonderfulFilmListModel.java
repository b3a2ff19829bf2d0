/*
 * Model for fetching film collections by tag and submenu id; the nested Callback receives the
 * parsed list or an error.
 */
package com.torbevik.www.uimvp.model;

import com.talsavel.mvp.model.Model;
import com.torbevik.www.model.WonderfulFilm;

import java.util.Map;

public interface WonderfulFilmListModel extends Model {
    void videoSpecialList(String tag, String submenuId, Map<String, String> params);

    interface Callback {
        void onVideoSpecialListSuccess(WonderfulFilm model);

        void onVideoSpecialListFail(String msg);
    }
}
