package com.torbevik.www.model;

import java.util.List;

/**
 * Reply of /api/v2/home/video/special/list/: {"error_code", "msg", "data": {special_list}}.
 */
public class WonderfulFilm {
    private String error_code;
    private DataBean data;

    public static class DataBean {
        private List<SpecialListBean> special_list;
    }

    /**
     * A film series; special_id opens its details.
     */
    public static class SpecialListBean {
        private String special_id;
        private String name;
        private String img_url;
        private String introduce;

        public String getSpecial_id() {
            return special_id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIntroduce() {
            return introduce;
        }
    }

    public String getError_code() {
        return error_code;
    }

    public List<SpecialListBean> getSpecial_list() {
        return data == null ? null : data.special_list;
    }
}
