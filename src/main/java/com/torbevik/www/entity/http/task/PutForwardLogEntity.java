/*
 * History of withdrawals as a list of PutForwardLogBean rows. Each row holds an id, an add time,
 * money as text, an int status and a zfb value, all copied straight from the constructor. The
 * error code is private and reaches callers only through getMsg, which uses the shared six-code
 * mapping.
 */
package com.torbevik.www.entity.http.task;

import java.util.List;

/**
 * 提现 日志
 */
public class PutForwardLogEntity {
    private String error_code;
    public List<PutForwardLogBean> mPutForwardLogBeanList;

    public static class PutForwardLogBean{
        public String withdraw_id;
        public long addtime;
        public String money;
        /**
         * Kept as a raw int; this class defines no meaning for its values.
         */
        public int status;
        public String zfb;

        public PutForwardLogBean(String withdraw_id, long addtime, String money, int status, String zfb) {
            this.withdraw_id = withdraw_id;
            this.addtime = addtime;
            this.money = money;
            this.status = status;
            this.zfb = zfb;
        }
    }

    /**
     * Null becomes "", so the equals chain in getMsg never runs on null.
     */
    private String getError_code() {
        return error_code == null ? "" : error_code;
    }

    public PutForwardLogEntity(String error_code, List<PutForwardLogBean> mPutForwardLogBeanList) {
        this.error_code = error_code;
        this.mPutForwardLogBeanList = mPutForwardLogBeanList;
    }

    /**
     * Example: "40004" yields the text asking the user to log out and log in again, followed by
     * "_40004".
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
