/*
 * Builds server base URLs from a protocol and a host kept in shared preferences through SPUtils.
 * The static URL fields are filled once, when the class loads, and always use http. getMyBaseUrl
 * instead reads the saved protocol and host again on every call. saveCurProtocal and saveCurServer
 * therefore change what later getMyBaseUrl calls return, but they leave the static fields as they
 * were.
 */
package com.torbevik.www.api;

import com.blankj.utilcode.util.SPUtils;

public class HttpUrl {

    /**
     * 调试环境
     */
    public static final int ENV_DEBUG = 0;
    /**
     * 测试环境
     */
    public static final int ENV_BETA = 1;
    /**
     * 演示环境
     */
    public static final int ENV_RELEASE_DEMO = 2;
    /**
     * 线上环境
     */
    public static final int ENV_RELEASE = 3;

    public static final String PROTOCOL_HTTPS = "https";

    public static final String PROTOCOL_HTTP = "http";
    private static final String KEY_CUR_PROTOCAL = "key_cur_protocal";
    private static final String KEY_CUR_SERVER = "key_cur_server";

    /**
     * 根据不同环境，定义不同的地址
     */
    private static String URL_BASE_IP = getIp();
    public static String URL_BASE_API = getBaseApiUrl();
    public static String URL_BASE_URL = getBaseUrl();

    private static String getBaseApiUrl(){
        return PROTOCOL_HTTP+"://"+getIp()+"/api";
    }

    private static String getBaseUrl(){
        return PROTOCOL_HTTP+"://"+getIp();
    }

    private static String getHttpsBaseUrl(){
        return PROTOCOL_HTTPS+"://"+getIp();
    }

    private static String getCurProtocal(){
        return SPUtils.getInstance().getString(KEY_CUR_PROTOCAL, PROTOCOL_HTTPS);
    }

    public static void saveCurProtocal(String protocal){
         SPUtils.getInstance().put(KEY_CUR_PROTOCAL, protocal);
    }

    private static String getCurServer(){
        return SPUtils.getInstance().getString(KEY_CUR_SERVER, "www.service.example/");
    }

    public static void saveCurServer(String server){
        SPUtils.getInstance().put(KEY_CUR_SERVER, server);
    }

    public static String getMyBaseUrl(){

        String protocal = getCurProtocal();
        // Built for the saved protocol and server, read afresh on each call.
        switch (protocal){
            case PROTOCOL_HTTPS:
                return getHttpsBaseUrl();
            case PROTOCOL_HTTP:
            // Any saved string other than exactly "https" takes the http branch.
            default:
                return getBaseUrl();
        }
    }

    private static String getIp() {
        switch (ENV_RELEASE) {
            case ENV_DEBUG:
                URL_BASE_IP = getCurServer();
                break;
            case ENV_BETA:
                URL_BASE_IP = "mobile.service.example:52361/";
                break;
            case ENV_RELEASE_DEMO:
                URL_BASE_IP = "mobile.service.example:52361/";
                break;
            case ENV_RELEASE:
                URL_BASE_IP = getCurServer();
                break;
            default:
                URL_BASE_IP = "www.service-main.example/";
                break;
        }
        return URL_BASE_IP;
    }
}
