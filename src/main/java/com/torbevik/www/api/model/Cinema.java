package com.torbevik.www.api.model;

import java.util.List;

/**
 * Reply of /api/v2/home/video/cinema/: {"error_code", "msg", "data": {recommend, video_list,
 * search_key}}. The list getters read through data.
 */
public class Cinema {
    private String error_code;
    private DataBean data;

    public static class DataBean {
        private List<RecommendBean> recommend;
        private List<VideoListBean> video_list;
        private String search_key;
    }

    /**
     * A banner video. score is number text ("8.0").
     */
    public static class RecommendBean {
        private String video_id;
        private String name;
        private String img;
        private String score;

        public String getVideo_id() {
            return video_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getScore() {
            return score;
        }
    }

    public static class VideoListBean {
        private String video_id;
        private String name;
        private String img;
        private String score;

        public String getVideo_id() {
            return video_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getScore() {
            return score;
        }
    }

    public String getError_code() {
        return error_code;
    }

    public List<RecommendBean> getRecommend() {
        return data == null ? null : data.recommend;
    }

    public List<VideoListBean> getVideo_list() {
        return data == null ? null : data.video_list;
    }

    public String getSearch_key() {
        return data == null ? null : data.search_key;
    }
}
