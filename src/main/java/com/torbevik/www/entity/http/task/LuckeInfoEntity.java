/*
 * Details of a single prize record from the server, wrapped with an error code. LuckInfoBean
 * copies nine constructor arguments into public fields, including time and integral as longs and
 * several text fields. getError_code is public here, and getMsg relies on it so a null code never
 * reaches equals.
 */
package com.torbevik.www.entity.http.task;

/**
 * 奖品返回实体类
 */
public class LuckeInfoEntity {

    private String error_code;
    /**
     * Null unless the caller passes a bean; nothing here replaces a null.
     */
    public LuckInfoBean mLuckInfoBean;

    public static class LuckInfoBean{
        public String lg_id;
        public String img;
        public String status_txt;
        public String prize_name;
        public long time;
        public long integral;
        /**
         * A server-provided text kept inside the bean, separate from the entity-level getMsg
         * result.
         */
        public String msg;
        public String reply;
        public String info;

        public LuckInfoBean(String lg_id, String img, String status_txt, String prize_name, long time, long integral, String msg, String reply, String info) {
            this.lg_id = lg_id;
            this.img = img;
            this.status_txt = status_txt;
            this.prize_name = prize_name;
            this.time = time;
            this.integral = integral;
            this.msg = msg;
            this.reply = reply;
            this.info = info;
        }
    }

    public String getError_code() {
        return error_code == null ? "" : error_code;
    }

    public LuckeInfoEntity(String error_code, LuckInfoBean mLuckInfoBean) {
        this.error_code = error_code;
        this.mLuckInfoBean = mLuckInfoBean;
    }

    /**
     * Example: "40001" becomes the network-error prefix plus "_40001". "40006" is outside the
     * table and is returned unchanged.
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
