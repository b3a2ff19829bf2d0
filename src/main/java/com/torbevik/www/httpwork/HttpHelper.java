/*
 * Maps response code strings to user-facing error texts, with each known code's text ending in "_"
 * plus the code itself.
 */
package com.torbevik.www.httpwork;

public class HttpHelper {
    public static final String HTTP_CODE_SUCCESS = "0";

    /**
     * 根据code获取响应文本
     */
    public static String getMsg(String code) {
        // Switching on a String throws NullPointerException for a null code. For example, "40004"
        // yields its message followed by "_40004".
        switch (code) {
            case "40000":
                code = "抱歉,发生网络错误_" +code ;
                break;
            case "40001":
                code = "抱歉,发生网络错误_" +code ;
                break;
            case "40002":
                code = "抱歉,发生网络错误_" +code ;
                break;
            case "40003":
                code = "抱歉,网络请求错误_" +code ;
                break;
            case "40004":
                code = "抱歉,账号异常,请退出账号重新登录_" +code ;
                break;
            case "40005":
                code = "抱歉,发生网络错误_" +code ;
                break;
            // Any other code, including HTTP_CODE_SUCCESS, is returned unchanged.
            default:
                break;
        }
        return code;
    }

}
