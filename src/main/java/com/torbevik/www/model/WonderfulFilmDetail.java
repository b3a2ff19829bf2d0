package com.torbevik.www.model;

import com.torbevik.www.api.model.WonderfulFilmDetailEntity;

import java.util.List;

/**
 * Reply of /api/v2/home/video/special/details/: {"error_code", "msg", "data": {special,
 * video_list, special_list}}. The beans are rows of the details grid; their no-argument
 * constructors (also used by Gson) fix the row type.
 */
public class WonderfulFilmDetail {
    private String error_code;
    private DataBean data;

    public static class DataBean {
        private SpecialBean special;
        private List<VideoListBean> video_list;
        private List<SpecialListBean> special_list;
    }

    /**
     * The series itself; as a row it is the title.
     */
    public static class SpecialBean extends WonderfulFilmDetailEntity {
        private String name;
        private String img_url;
        private String introduce;

        public SpecialBean() {
            super(ITEM_TYPE_TITLE);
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

    /**
     * A video of the series. score is number text.
     */
    public static class VideoListBean extends WonderfulFilmDetailEntity {
        private String video_id;
        private String name;
        private String img;
        private String score;

        public VideoListBean() {
            super(ITEM_TYPE_VIDEO);
        }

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

    /**
     * A related series.
     */
    public static class SpecialListBean extends WonderfulFilmDetailEntity {
        private String special_id;
        private String name;
        private String img_url;
        private String introduce;

        public SpecialListBean() {
            super(ITEM_TYPE_SPECIAL);
        }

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

    public SpecialBean getSpecial() {
        return data == null ? null : data.special;
    }

    public List<VideoListBean> getVideo_list() {
        return data == null ? null : data.video_list;
    }

    public List<SpecialListBean> getSpecial_list() {
        return data == null ? null : data.special_list;
    }
}
