package com.torbevik.www.entity.http.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the home index (data object), and the bean types of the home screen modules.
 */
public class MainHomeEntity {
    /**
     * Search keywords for the marquee.
     */
    @SerializedName("keyword")
    public List<String> mKeyWordList;

    /**
     * A VIP video site.
     */
    public static class VipwebBean {
        public String vweb;
        public String name;
        public String img_url;
    }

    public static class Carousel_AdBean {
        public String img_url;
    }

    public static class Notice_AdBean {
        public String title;
        public String url;
    }

    /**
     * A recommended service provider.
     */
    public static class RecserveBean {
        public String img_url;
        public String title;
        public String yk_name;
    }

    public static class VipwebAd {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * Top corner ad: an image and the url it opens.
     */
    public static class RemindBean {
        public String img_url;
        public String url;
    }
}
