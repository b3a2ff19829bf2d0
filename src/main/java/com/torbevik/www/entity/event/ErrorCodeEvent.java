/*
 * An event carrying an error code string and a tag for its source. The nested interface lists the
 * known codes as implicitly public static final strings.
 */
package com.torbevik.www.entity.event;

public class ErrorCodeEvent {
    public String errorCode;
    public String errorTag;

    public ErrorCodeEvent(String errorCode, String errorTag) {
        this.errorCode = errorCode;
        this.errorTag = errorTag;
    }

    public interface ErrorCode {
        String errorCode_100 = "100";
        String errorCode_0 = "0";
        /**
         * The constant names have one digit fewer than their values: errorCode_4000 holds "40000",
         * and so on up to errorCode_4008 holding "40008".
         */
        String errorCode_4000 = "40000";
        String errorCode_4001 = "40001";
        String errorCode_4002 = "40002";
        String errorCode_4003 = "40003";
        String errorCode_4004 = "40004";
        String errorCode_4005 = "40005";
        String errorCode_4006 = "40006";
        String errorCode_4007 = "40007";
        String errorCode_4008 = "40008";
    }

}
