/*
 * Data for a withdrawal page: a PutForwardBean with money and info text, plus an error code. The
 * bean is a public field set only by the constructor. getMsg is the only public view of the code;
 * it maps 40000 to 40005 to messages and passes other codes through.
 */
package com.torbevik.www.entity.http.task;

/**
 * 提现页面 接收数据
 */
public class PutForwardEntity {
    private String error_code;

    public PutForwardBean mPutForwardBean;

    private String getError_code() {
        return error_code == null ? "" : error_code;
    }

    public PutForwardEntity(String error_code, PutForwardBean mPutForwardBean) {
        this.error_code = error_code;
        this.mPutForwardBean = mPutForwardBean;
    }

    public String getMsg() {


        // The local variable shadows the field, and this method never changes the field itself.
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

    public static class PutForwardBean {
        /**
         * Money is kept as a String, so no numeric parsing or rounding happens here.
         */
        public String money;
        public String info;

        public PutForwardBean(String money, String info) {
            this.money = money;
            this.info = info;
        }

    }
}
