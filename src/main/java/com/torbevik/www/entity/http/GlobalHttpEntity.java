package com.torbevik.www.entity.http;

/**
 * 全局实体类 包含http请求标识符/错误码/信息
 */

public class GlobalHttpEntity {
    public String http_tag;
    public String error_code;
    public String msg;

    /**
     * All three values are stored unchecked; any of them may be null.
     */
    public GlobalHttpEntity(String http_tag, String error_code, String msg) {
        this.http_tag = http_tag;
        this.error_code = error_code;
        this.msg = msg;
    }
}
