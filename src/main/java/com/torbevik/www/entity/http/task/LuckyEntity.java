/*
 * Data for a lottery page: a list of AwardBean winners, each a nickname and prize text, and one
 * LuckyBean describing the draw by id, title, integral amount and top prize. Both are public
 * fields filled only by the constructor. getError_code is private, so getMsg is the only way
 * callers see the code, already mapped to text for 40000 to 40005.
 */
package com.torbevik.www.entity.http.task;

import java.util.List;

/**
 * 抽奖页的实体类
 */
public class LuckyEntity {

    private String error_code;
    /**
     * Stored as given and may be null; unlike ShareMyEntity.getList, there is no empty-list
     * fallback.
     */
    public List<AwardBean> mPrizeBeanList;
    public LuckyBean mLuckyBean;

    public static class AwardBean{
        public String nickname;
        public String prize;

        public AwardBean(String nickname, String prize) {
            this.nickname = nickname;
            this.prize = prize;
        }
    }

    public static class LuckyBean {
        public String lucky_id;
        public String title;
        public long integral;
        public String max_prize;

        public LuckyBean(String lucky_id, String title, long integral, String max_prize) {
            this.lucky_id = lucky_id;
            this.title = title;
            this.integral = integral;
            this.max_prize = max_prize;
        }
    }

    /**
     * Private, so outside code cannot read the raw code, only the text from getMsg.
     */
    private String getError_code() {
        return error_code == null ? "" : error_code;
    }

    public LuckyEntity(String error_code, List<AwardBean> mPrizeBeanList, LuckyBean mLuckyBean) {
        this.error_code = error_code;
        this.mPrizeBeanList = mPrizeBeanList;
        this.mLuckyBean = mLuckyBean;
    }

    /**
     * An unlisted or successful code comes back unchanged, so in that case callers receive the raw
     * code string rather than a message.
     */
    public String getMsg() {


        String error_code = getError_code();
        if (error_code.equals("40000")) {
            error_code = "抱歉,发生网络错误_" + error_code;
        } else if (error_code.equals("40001")) {
            error_code = "抱歉,发生网络错误_" + error_code;
        } else if (error_code.equals("40002")) {
            error_code = "抱歉,发生网络错误_" + error_code;
        } else if (error_code.equals("40003")) {
            error_code = "抱歉,网络请求错误_" + error_code;
        } else if (error_code.equals("40004")) {
            error_code = "抱歉,账号异常,请退出账号重新登录_" + error_code;
        } else if (error_code.equals("40005")) {
            error_code = "抱歉,发生网络错误_" + error_code;
        }

        return error_code;
    }

}
