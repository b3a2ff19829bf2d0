package com.torbevik.www.entity.http.main.home.searh;

import com.torbevik.www.entity.http.main.MainHomeEntity;
import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * Reply of the video search (data object). With no video found, iqiyi_search names the VIP site
 * to search instead.
 */
public class SearhEntity {
    public String error_code;
    private List<VideoBean> video;
    private MainHomeEntity.VipwebBean iqiyi_search;

    public static class VideoBean {
        private String video_id;
        private String name;
        private String img_url;
        private String type;
        /**
         * Number text, read with Double.valueOf.
         */
        private String score;
        private String daoyan;
        private String zhuyan;
        private String region;
        private String uptime;

        public String getVideo_id() {
            return video_id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getType() {
            return type;
        }

        public String getScore() {
            return score;
        }

        public String getDaoyan() {
            return daoyan;
        }

        public String getZhuyan() {
            return zhuyan;
        }

        public String getRegion() {
            return region;
        }

        public String getUptime() {
            return uptime;
        }
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public MainHomeEntity.VipwebBean getIqiyi_search() {
        return iqiyi_search;
    }

    public String getMsg() {
        return HttpHelper.getMsg(error_code == null ? "" : error_code);
    }
}
