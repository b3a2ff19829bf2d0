/*
 * Holds a history of draws as a list of LuckLogBean rows, each with a log id, status text, prize
 * name, time and integral amount. The list is a public field that may be null. The error code is
 * exposed only through getMsg, after codes 40000 to 40005 are mapped to message text.
 */
package com.torbevik.www.entity.http.task;

import java.util.List;

/**
 * 抽奖日志
 */
public class LuckyLogEntity {
    private String error_code;
    public List<LuckLogBean> mLogBeanList;

    public static class LuckLogBean{
        public String lg_id;
        public String status_txt;
        public String prize_name;
        public long time;
        /**
         * Stored as a long; no sign or range check is made.
         */
        public long integral;

        public LuckLogBean(String lg_id, String status_txt, String prize_name, long time, long integral) {
            this.lg_id = lg_id;
            this.status_txt = status_txt;
            this.prize_name = prize_name;
            this.time = time;
            this.integral = integral;
        }
    }

    /**
     * Private, so only getMsg uses the null-to-empty conversion.
     */
    private String getError_code() {
        return error_code == null ? "" : error_code;
    }

    public LuckyLogEntity(String error_code, List<LuckLogBean> mLogBeanList) {
        this.error_code = error_code;
        this.mLogBeanList = mLogBeanList;
    }

    /**
     * Example: a null code becomes "" via getError_code, matches none of the six cases, and "" is
     * returned.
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
