/*
 * Generic response envelope that pairs a string error code with a payload of type T.
 */
package com.torbevik.www.api.model;

public class CommonResponse<T> {

    private String error_code;
    private T data;
}
