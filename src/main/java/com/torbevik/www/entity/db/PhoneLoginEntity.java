package com.torbevik.www.entity.db;

import org.litepal.crud.DataSupport;

/**
 * LitePal row for a phone number that has logged in. Looked up by the mobile column.
 */
public class PhoneLoginEntity extends DataSupport {
    private String mobile;

    public PhoneLoginEntity(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
