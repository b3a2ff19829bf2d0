/*
 * Builds the shared signed parameter map for form requests: the version, the stored uid and token,
 * the device type, a timestamp in seconds, a six-character random code, and an MD5 sign over all
 * of these except the version.
 */
package com.torbevik.www.api;

import com.torbevik.www.app.MyApp;
import com.torbevik.www.util.CommonUtils;
import com.torbevik.www.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonRequestHelper {
    public static Map<String, String> genRequestParam() {
        Map<String, String> paramsMap = new HashMap<>(16);

        paramsMap.put("version_code", String.valueOf(MyApp.sVersionCode));

        // A missing uid or token becomes "0" here, whereas ApiHelper's own signing uses an empty
        // string. The sign is computed from whichever value was used.
        String uid = (String) SpUtils.get("uid", "0");
        paramsMap.put("uid", uid);

        String token = (String) SpUtils.get("token", "0");
        paramsMap.put("token", token);

        String devtype = "1";
        paramsMap.put("devtype", devtype);

        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        paramsMap.put("timestamp", timestamp);

        String randomString = CommonUtils.getRandomString(6);
        paramsMap.put("randcode", randomString);

        String rawStr = uid + token + devtype + timestamp + "yoyo" + randomString;
        String sign = CommonUtils.md5(rawStr);
        paramsMap.put("sign", sign);

        return paramsMap;
    }
}
