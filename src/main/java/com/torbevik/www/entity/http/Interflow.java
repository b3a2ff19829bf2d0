package com.torbevik.www.entity.http;

/**
 * Has no constructor besides the default, so uid starts null.
 */
public class Interflow {
    public String uid;

}
