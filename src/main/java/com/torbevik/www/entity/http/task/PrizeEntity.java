/*
 * Holds a list of prize entries with an error code. PrizeBean has two constructors that fill
 * different sets of fields. One sets the display fields (id, image, name, status, time), and the
 * other sets the value fields (expiry, growth value, integral, grade, money). Both set itemType,
 * and any field the chosen constructor skips keeps its Java default of null or 0.
 */
package com.torbevik.www.entity.http.task;

import java.util.List;

/**
 * 奖品返回实体类
 */
public class PrizeEntity {

    private String error_code;
    public List<PrizeBean> mPrizeBeanList;

    public static class PrizeBean {
        public String lg_id;
        public String img;
        public String prize_name;
        public String status_txt;
        public long time;
        public int grade;
        /**
         * Set by both constructors, so it is the one field always assigned.
         */
        public int itemType;
        public long expiretime;
        public long experience_val; //成长值
        public long integral;
        public String money;

        /**
         * Leaves grade, expiretime, experience_val and integral at 0 and money null.
         */
        public PrizeBean(String lg_id, String img, String prize_name, String status_txt, long time, int itemType) {
            this.lg_id = lg_id;
            this.img = img;
            this.prize_name = prize_name;
            this.status_txt = status_txt;
            this.time = time;
            this.itemType = itemType;
        }


        /**
         * Leaves lg_id, img, prize_name and status_txt null and time 0.
         */
        public PrizeBean(int itemType, long expiretime, long experience_val, long integral, int grade, String money) {
            this.itemType = itemType;
            this.expiretime = expiretime;
            this.experience_val = experience_val;
            this.integral = integral;
            this.grade = grade;
            this.money = money;
        }
    }

    private String getError_code() {
        return error_code == null ? "" : error_code;
    }

    public PrizeEntity(String error_code, List<PrizeBean> mPrizeBeanList) {
        this.error_code = error_code;
        this.mPrizeBeanList = mPrizeBeanList;
    }

    /**
     * Same mapping as the other task entities; the code is read through the private getter, so a
     * null input yields "".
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
