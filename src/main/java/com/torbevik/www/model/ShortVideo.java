package com.torbevik.www.model;

import java.util.List;

/**
 * Reply of /api/v2/home/video/short_video/: {"error_code", "msg", "data": {short_video_list}}.
 */
public class ShortVideo {
    private String error_code;
    private DataBean data;

    public static class DataBean {
        private List<ShortVideoListBean> short_video_list;
    }

    public static class ShortVideoListBean {
        private String title;
        /**
         * Shown as is, next to the title.
         */
        private String play_count;
        private String nickname;
        private String headportrait;
        private String img_url;
        private String mp4_url;

        public String getTitle() {
            return title;
        }

        public String getPlay_count() {
            return play_count;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadportrait() {
            return headportrait;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getMp4_url() {
            return mp4_url;
        }
    }

    public String getError_code() {
        return error_code;
    }

    public List<ShortVideoListBean> getShort_video_list() {
        return data == null ? null : data.short_video_list;
    }
}
