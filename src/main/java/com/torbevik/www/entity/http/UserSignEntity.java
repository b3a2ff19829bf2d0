package com.torbevik.www.entity.http;

//用户签到
public class UserSignEntity {
    public String error_code;
    public int count;
    public long integral;
    public String msg;

    /**
     * count is an int and integral a long; both are stored as passed.
     */
    public UserSignEntity(String error_code, int count, long integral, String msg) {
        this.error_code = error_code;
        this.count = count;
        this.integral = integral;
        this.msg = msg;
    }
}
