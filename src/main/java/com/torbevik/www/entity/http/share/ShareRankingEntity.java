/*
 * Carries a ranking page: an error code and a ShareData with a background image address, an
 * integral sum, rule text and the list of ranked entries. Unlike the sibling entities, it does not
 * map error codes itself. It hands the code to HttpHelper.getMsg after turning null into "".
 */
package com.torbevik.www.entity.http.share;

import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * 邀请队排行实体类
 */
public class ShareRankingEntity {
    private String error_code;

    /**
     * May be null when the server reported an error; getShareBean returns it as is.
     */
    private ShareData shareBean;

    public static class RankingBean {
        public int ranking_id;
        public String nickname;
        public long integral;
        public String vip_day;
        public String yk_headimgurl;

        public RankingBean(int ranking_id, String nickname, long integral, String vip_day, String yk_headimgurl) {
            this.ranking_id = ranking_id;
            this.nickname = nickname;
            this.integral = integral;
            this.vip_day = vip_day;
            this.yk_headimgurl = yk_headimgurl;
        }
    }

    public static class ShareData {
        public String bg_img_url;
        public String integral_sum;
        public String rule;
        /**
         * Stored as passed in; it is neither copied nor null-checked here.
         */
        public List<RankingBean> rankingList;

        public ShareData(String bg_img_url, String integral_sum, String rule, List<RankingBean> rankingList) {
            this.bg_img_url = bg_img_url;
            this.integral_sum = integral_sum;
            this.rule = rule;
            this.rankingList = rankingList;
        }
    }

    public ShareRankingEntity(String error_code, ShareData shareBean) {
        this.error_code = error_code;
        this.shareBean = shareBean;
    }

    public String getError_code() {
        return error_code == null ? "" : error_code;
    }

    /**
     * getError_code runs first, so HttpHelper.getMsg receives "" instead of null.
     */
    public String getMsg() {
        return HttpHelper.getMsg(getError_code());
    }

    public ShareData getShareBean() {
        return shareBean;
    }
}
