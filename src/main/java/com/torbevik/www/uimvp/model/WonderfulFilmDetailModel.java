/*
 * Model for fetching one film collection's details by id; the nested Callback receives the detail
 * model or an error message.
 */
package com.torbevik.www.uimvp.model;

import com.talsavel.mvp.model.Model;
import com.torbevik.www.model.WonderfulFilmDetail;

import java.util.Map;

public interface WonderfulFilmDetailModel extends Model {
    void videoSpecialDetails(String id, Map<String, String> params);

    interface Callback {
        void onVideoSpecialDetailsSuccess(WonderfulFilmDetail model);

        void onVideoSpecialDetailsFail(String msg);
    }
}
