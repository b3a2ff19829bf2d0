package com.torbevik.www.entity.http.main.home.searh;

import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * Reply of search_info (data object): hot keywords and the text ad of the search screen.
 */
public class SearhHotEntity {
    public String error_code;
    /**
     * "1" shows the ad views.
     */
    private String ad_open;
    private List<AdBean> ad;
    private List<String> hot_search;

    public static class AdBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public String getAd_open() {
        return ad_open;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    public List<String> getHot_search() {
        return hot_search;
    }

    public String getMsg() {
        return HttpHelper.getMsg(error_code == null ? "" : error_code);
    }
}
