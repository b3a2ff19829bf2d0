/*
 * Holds the detail page response: a VideoBean describing one video, an anthology list of
 * DetailsAnthologyEntity rows, a list of DetailsMainEntity rows and the error code. VideoBean
 * keeps its fields private behind plain getters and setters. The outer class exposes public fields
 * that its constructor sets once. getMsg replaces a null error code with an empty string and
 * passes it to HttpHelper.getMsg.
 */
package com.torbevik.www.entity.http.main.home.details;

import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * 详情页实体类
 */

public class DetailsMovieEntity {

    /**
     * VideoBean has only the default no-argument constructor, so callers fill it field by field
     * through the setters; any field left unset stays null, 0 or 0.0.
     */
    public static class VideoBean {

        /**
         * Meant to be compared with getVideo_type(); no other video_type value has a constant in
         * this class.
         */
        public static final int VIDEO_TYPE_VARIETY = 3;//综艺类

        private String daoyan;
        private int display_play;
        private String img_url;
        private String introduce;
        private String leixing;
        private String name;
        private String region;
        private double score;
        private String show_info;
        private String uptime;
        private String video_id;
        /**
         * Defaults to 0 when never set, which matches no named constant here.
         */
        private int video_type;
        private String zhuyan;


        /**
         * Wraps every field in single quotes, numeric ones included, so a score of 8.5 prints as
         * score='8.5' and an unset string prints as 'null'.
         */
        @Override
        public String toString() {
            return "VideoBean{" +
                    "daoyan='" + daoyan + '\'' +
                    ", display_play='" + display_play + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", introduce='" + introduce + '\'' +
                    ", leixing='" + leixing + '\'' +
                    ", name='" + name + '\'' +
                    ", region='" + region + '\'' +
                    ", score='" + score + '\'' +
                    ", show_info='" + show_info + '\'' +
                    ", uptime='" + uptime + '\'' +
                    ", video_id='" + video_id + '\'' +
                    ", video_type='" + video_type + '\'' +
                    ", zhuyan='" + zhuyan + '\'' +
                    '}';
        }

        public String getDaoyan() {
            return daoyan;
        }

        public void setDaoyan(String daoyan) {
            this.daoyan = daoyan;
        }

        public int getDisplay_play() {
            return display_play;
        }

        public void setDisplay_play(int display_play) {
            this.display_play = display_play;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getLeixing() {
            return leixing;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getShow_info() {
            return show_info;
        }

        public void setShow_info(String show_info) {
            this.show_info = show_info;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        public String getZhuyan() {
            return zhuyan;
        }

        public void setZhuyan(String zhuyan) {
            this.zhuyan = zhuyan;
        }
    }

    /**
     * Stays null when no code was given; getMsg handles that case.
     */
    public String error_code;
    public VideoBean videoBean;
    public List<DetailsAnthologyEntity> anthologyList;
    public List<DetailsMainEntity> videoList;

    /**
     * The anthologyEntityList argument is stored in anthologyList, and both lists and the bean are
     * kept by reference.
     */
    public DetailsMovieEntity(String error_code, VideoBean videoBean,
                              List<DetailsAnthologyEntity> anthologyEntityList, List<DetailsMainEntity> videoList) {
        this.error_code = error_code;
        this.videoBean = videoBean;
        this.anthologyList = anthologyEntityList;
        this.videoList = videoList;
    }

    /**
     * Turns null into an empty string, so HttpHelper.getMsg always receives a non-null code.
     */
    private String getError_code() {
        return this.error_code == null ? "" : error_code;
    }

    public String getMsg() {
        return HttpHelper.getMsg(getError_code());
    }

}
