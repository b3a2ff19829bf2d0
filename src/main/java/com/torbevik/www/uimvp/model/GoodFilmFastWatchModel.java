/*
 * Model for fetching a second-level menu by tag id; the nested Callback receives the parsed menu
 * or an error message.
 */
package com.torbevik.www.uimvp.model;

import com.talsavel.mvp.model.Model;
import com.torbevik.www.api.model.RecommendTwoLevelMenu;

import java.util.Map;

public interface GoodFilmFastWatchModel extends Model {
    void homeVideoTwoLevelMenu(String tagId, Map<String, String> params);

    interface Callback {
        void onHomeVideoTwoLevelMenuSuccess(RecommendTwoLevelMenu model);

        void onHomeVideoTwoLevelMenuFail(String msg);
    }
}
