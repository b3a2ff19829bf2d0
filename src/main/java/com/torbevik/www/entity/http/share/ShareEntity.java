/*
 * Holds the outcome of a share request: an error code plus either a callback message or a share
 * payload, depending on which constructor built it. getError_code turns a null code into an empty
 * string. getMsg builds on that, mapping codes 40000 to 40005 to user-facing text and passing any
 * other code through unchanged. The two beans are plain public-field holders with no checks.
 */
package com.torbevik.www.entity.http.share;

public class ShareEntity {
    private String error_code;
    private String msg;

    private CallbackBean callbackBean;
    private ShareBean shareBean;

    /**
     * Starts true and is set to true again by the share constructor; nothing in this class reads
     * or clears it.
     */
    public boolean isLaunch = true;

    public static class CallbackBean {
        public String msg;

        public CallbackBean(String msg) {
            this.msg = msg;
        }
    }

    public static class ShareBean {

        public String share_id;
        public String url;
        public String icon_url;
        public String title;
        public String content;

        public ShareBean(String share_id, String url, String icon_url, String title, String content) {
            this.share_id = share_id;
            this.url = url;
            this.icon_url = icon_url;
            this.title = title;
            this.content = content;
        }
    }


    /**
     * Leaves shareBean null, so callers of getShareBean must expect null on this path.
     */
    public ShareEntity(String error_code, CallbackBean callbackBean) {
        this.error_code = error_code;
        this.msg = msg;
        this.callbackBean = callbackBean;
    }


    /**
     * Leaves callbackBean null, the reverse of the other constructor.
     */
    public ShareEntity(String error_code, ShareBean shareBean) {
        this.error_code = error_code;
        this.shareBean = shareBean;
        isLaunch = true;
    }


    /**
     * Turning null into "" lets getMsg call equals without a null check.
     */
    public String getError_code() {
        return error_code == null ? "" : error_code;
    }

    /**
     * Example: code "40004" yields the account-error text followed by "_40004". A null code yields
     * "", and an unlisted code such as "0" comes back as "0".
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


    public ShareBean getShareBean() {
        return shareBean;
    }

    public CallbackBean getCallbackBean() {
        return callbackBean;
    }


}
