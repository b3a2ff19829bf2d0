/*
 * Model for fetching cinema home data; results reach the nested Callback as a Cinema object or an
 * error message.
 */
package com.torbevik.www.uimvp.model;

import com.talsavel.mvp.model.Model;
import com.torbevik.www.api.model.Cinema;

import java.util.Map;

public interface CinemaModel extends Model {
    void homeVideoCinema(Map<String, String> params);

    interface Callback {
        void onHomeVideoCinemaSuccess(Cinema model);

        void onHomeVideoCinemaFail(String msg);
    }
}
