/*
 * Result of a draw: the error code and one DrawLotteryBean with a log id, a numeric result,
 * display text, a button label and an integral amount. The bean field is public, so callers read
 * it directly. getMsg converts the code to text with the same six-way mapping used across these
 * entities.
 */
package com.torbevik.www.entity.http.task;

/**
 * 抽奖返回实体类
 */
public class DrawLotteryEntity {

    private String error_code;
    /**
     * Public and mutable, and may be null; no getter guards it.
     */
    public DrawLotteryBean mDrawLotteryBean;

    public static class DrawLotteryBean {
        public String lucky_log_id;
        /**
         * Stored as given; this class assigns no meaning to its values.
         */
        public int result;
        public String content;
        public String button_txt;
        public long integral;

        public DrawLotteryBean(String lucky_log_id, int result, String content, String button_txt, long integral) {
            this.lucky_log_id = lucky_log_id;
            this.result = result;
            this.content = content;
            this.button_txt = button_txt;
            this.integral = integral;
        }
    }

    public DrawLotteryEntity(String error_code, DrawLotteryBean mDrawLotteryBean) {
        this.error_code = error_code;
        this.mDrawLotteryBean = mDrawLotteryBean;
    }


    public String getError_code() {
        return error_code == null ? "" : error_code;
    }

    /**
     * Checks run top to bottom and stop at the first match. 40003 and 40004 get their own texts,
     * while 40000 to 40002 and 40005 share one.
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
