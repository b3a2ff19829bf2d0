package com.torbevik.www.uimvp.helper;

/**
 * Describe:渠道相关帮助类
 */
public class ChannelHelper {
    // the build channel "29" is fixed at compile time
    public static boolean isHudieTeamChannel() {
        // Every comparison uses the literal "29", so this always returns true.
        return "29".equals("29") || "30".equals("29") || "31".equals("29");
    }
}
