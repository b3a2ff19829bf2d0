package com.torbevik.www.model.user;

/**
 * Reply of /api/user/update/; only error_code is read.
 */
public class UserUpdate {
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
