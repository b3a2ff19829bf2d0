/*
 * Wraps a list of share log records together with an error code. getList never returns null.
 * getMsg maps the code to text the same way as the other entities in this package: codes 40000 to
 * 40005 gain a fixed prefix, and any other code passes through.
 */
package com.torbevik.www.entity.http.share;

import java.util.ArrayList;
import java.util.List;

public class ShareMyEntity {


    private String error_code;

    private List<ShareLog> mList;

    /**
     * One log row; the fields are public and set only through the constructor, with no range
     * checks on type or day.
     */
    public static class ShareLog{
        public String share_id;
        public long addtime;
        public int type;
        public long integral;
        public int day;

        public ShareLog(String share_id, long addtime, int type, long integral, int day) {
            this.share_id = share_id;
            this.addtime = addtime;
            this.type = type;
            this.integral = integral;
            this.day = day;
        }
    }

    public ShareMyEntity(String error_code, List<ShareLog> mList) {
        this.error_code = error_code;
        this.mList = mList;
    }

    /**
     * When the list is null, each call returns a fresh empty ArrayList, so adding to it does not
     * change this entity.
     */
    public List<ShareLog> getList() {
        if (mList==null)
            return new ArrayList<>();
        return mList;
    }

    public String getError_code() {
        return error_code == null ? "" : error_code;
    }

    /**
     * Reads the code through getError_code, so a null code yields "" rather than a
     * NullPointerException.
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
