package com.torbevik.www.api.model.user;

import java.util.List;

/**
 * The user info (data object of /api/user/getinfo/), posted on EventBus for MyFragment.
 * expiretime is the VIP end in seconds, as text. The int fields are what HttpworkUtils stores
 * in SpUtils.
 */
public class User {
    private String uid;
    private String nickname;
    private String headimgurl;
    private String expiretime;
    private List<UserClassBean> user_class;
    private List<RecommendBean> recommend;
    private int signcount;
    private int experience_val;
    private int level_min_val;
    private int level_max_val;
    private int grade;

    /**
     * An entry of the user's class grid; active "1" marks it selected.
     */
    public static class UserClassBean {
        private String name;
        private String title;
        private String url;
        private String active;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getActive() {
            return active;
        }
    }

    /**
     * A recommended entry of the My tab (the first one is the download row).
     */
    public static class RecommendBean {
        private String icon;
        private String name;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public List<UserClassBean> getUser_class() {
        return user_class;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public int getSigncount() {
        return signcount;
    }

    public int getExperience_val() {
        return experience_val;
    }

    public int getLevel_min_val() {
        return level_min_val;
    }

    public int getLevel_max_val() {
        return level_max_val;
    }

    public int getGrade() {
        return grade;
    }
}
