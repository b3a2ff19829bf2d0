/*
 * Wraps each backend call from ApiService in the same RxJava pipeline: the request runs on the IO
 * scheduler, the result arrives on the Android main thread, and a callback object gets either
 * success or failure. Endpoints whose responses carry an error_code treat only the string "0" as
 * success and pass any other code to the fail method. The HTML, M3U8, reward and avatar calls pass
 * every parsed response to onSuccess. A network or parsing exception always reaches the fail
 * method as its message, so fail methods get either a server code or an exception message in the
 * same String parameter. incentiveReward and userUpdate sign their own parameters, and the other
 * form calls send only what the caller puts in paramsMap.
 */
package com.torbevik.www.api;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.blankj.utilcode.util.LogUtils;
import com.torbevik.www.api.retrofit.RetrofitHelper;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.uimvp.model.CinemaModel;
import com.torbevik.www.uimvp.model.GoodFilmFastWatchModel;
import com.torbevik.www.uimvp.model.GoodFilmListModel;
import com.torbevik.www.uimvp.model.WonderfulFilmDetailModel;
import com.torbevik.www.uimvp.model.WonderfulFilmListModel;
import com.torbevik.www.uimvp.model.WonderfulFilmModel;
import com.torbevik.www.util.CommonUtils;
import com.torbevik.www.util.SpUtils;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 接口帮助类
 */
public class ApiHelper {
    /**
     * Asks the RetrofitHelper singleton for the service on every request instead of caching it
     * here.
     */
    private static ApiService getApiService() {
        return RetrofitHelper.getInstence().getApiService();
    }

    private static boolean hasDialogShow = false;

    /**
     * 回调错误码校验
     *
     * @param errorCode 错误码
     * @return true:成功或与登录无关的错误码 false:登录过期、在其他设备登录或未登录
     */
    private static boolean errorCodeVerification(int errorCode) {
        if (errorCode == ErrorCode.SUCCECC.getCode()) {
            return true;
        }

        // Only the three login-state codes give false. Success and every other error code give
        // true, so an unknown code counts as unrelated to login.
        if (errorCode == ErrorCode.LOGON_EXPIRES.getCode()
                || errorCode == ErrorCode.LOGON_OTHER_DEVICE.getCode()
                || errorCode == ErrorCode.NOT_LOGGED_IN.getCode()) {
            return false;
        }

        return true;
    }

    private static String exceptionHandle(Throwable throwable) {
        // Returns only the message text, which is null for a Throwable created without one, so
        // fail callbacks can receive null.
        return throwable.getMessage();
    }

    /**
     * 主页热播电影-筛选
     * /api/v2/home/video/cinema/
     *
     * @param paramsMap 接口请求参数集合
     */
    @SuppressLint("CheckResult")
    public static void homeVideoCinema(Map<String, String> paramsMap, CinemaModel.Callback
            callback) {
        // The Disposable returned by subscribe is not kept, which is why CheckResult is
        // suppressed. This request cannot be cancelled from here, and the callback runs whenever
        // the response arrives.
        getApiService().homeVideoCinema(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    // Every response is logged through its toString before it is dispatched.
                    LogUtils.i("commonResponse = " + commonResponse);
                    // Writing it as "0".equals(...) tolerates a null error_code, which then goes
                    // to the fail branch with null as the code.
                    if ("0".equals(commonResponse.getError_code())) {
                        callback.onHomeVideoCinemaSuccess(commonResponse);
                    } else {
                        callback.onHomeVideoCinemaFail(commonResponse.getError_code());
                    }
                }, throwable -> {
                    String errorMsg = exceptionHandle(throwable);
                    callback.onHomeVideoCinemaFail(errorMsg);
                });
    }

    /**
     * 主页热播电影-二级菜单
     * /api/v2/home/video/two_level_menu/
     *
     * @param paramsMap 接口请求参数集合
     */
    @SuppressLint("CheckResult")
    public static void homeVideoTwoLevelMenu(String seclabeIid, Map<String, String> paramsMap, WonderfulFilmModel.Callback
            callback) {
        // seclabeIid is sent as the form field "type". This overload is chosen when the callback's
        // static type is WonderfulFilmModel.Callback.
        getApiService().homeVideoTwoLevelMenu(seclabeIid, paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    if ("0".equals(commonResponse.getError_code())) {
                        callback.onHomeVideoTwoLevelMenuSuccess(commonResponse);
                    } else {
                        callback.onHomeVideoTwoLevelMenuFail(commonResponse.getError_code());
                    }
                }, throwable -> {
                    String errorMsg = exceptionHandle(throwable);
                    callback.onHomeVideoTwoLevelMenuFail(errorMsg);
                });
    }

    /**
     * 主页热播电影-二级菜单
     * /api/v2/home/video/two_level_menu/
     *
     * @param paramsMap 接口请求参数集合
     */
    @SuppressLint("CheckResult")
    public static void homeVideoTwoLevelMenu(String seclabeIid, Map<String, String> paramsMap, GoodFilmFastWatchModel.Callback
            callback) {
        // This is the same request as the overload above. Java picks this one for a
        // GoodFilmFastWatchModel.Callback, so only the callback target differs.
        getApiService().homeVideoTwoLevelMenu(seclabeIid, paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    if ("0".equals(commonResponse.getError_code())) {
                        callback.onHomeVideoTwoLevelMenuSuccess(commonResponse);
                    } else {
                        callback.onHomeVideoTwoLevelMenuFail(commonResponse.getError_code());
                    }
                }, throwable -> {
                    String errorMsg = exceptionHandle(throwable);
                    callback.onHomeVideoTwoLevelMenuFail(errorMsg);
                });
    }

    /**
     * 主页精彩电影-列表
     * /api/v2/home/video/special/list/
     *
     * @param paramsMap 接口请求参数集合
     */
    @SuppressLint("CheckResult")
    public static void videoSpecialList(String page, String labelId, Map<String, String> paramsMap, WonderfulFilmListModel.Callback
            callback) {
        // page and labelId become the form fields "page" and "id", next to whatever paramsMap
        // holds.
        getApiService().videoSpecialList(page, labelId, paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    if ("0".equals(commonResponse.getError_code())) {
                        callback.onVideoSpecialListSuccess(commonResponse);
                    } else {
                        callback.onVideoSpecialListFail(commonResponse.getError_code());
                    }
                }, throwable -> {
                    String errorMsg = exceptionHandle(throwable);
                    callback.onVideoSpecialListFail(errorMsg);
                });
    }

    /**
     * 主页精彩电影-详情
     * /api/v2/home/video/special/details/
     *
     * @param paramsMap 接口请求参数集合
     */
    @SuppressLint("CheckResult")
    public static void videoSpecialDetails(String specialId, Map<String, String> paramsMap, WonderfulFilmDetailModel.Callback
            callback) {
        // specialId is sent as the form field "special_id".
        getApiService().videoSpecialDetails(specialId, paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    if ("0".equals(commonResponse.getError_code())) {
                        callback.onVideoSpecialDetailsSuccess(commonResponse);
                    } else {
                        callback.onVideoSpecialDetailsFail(commonResponse.getError_code());
                    }
                }, throwable -> {
                    String errorMsg = exceptionHandle(throwable);
                    callback.onVideoSpecialDetailsFail(errorMsg);
                });
    }

    /**
     * 短视频-列表
     * /api/v2/home/video/short_video/
     *
     * @param paramsMap 接口请求参数集合
     */
    @SuppressLint("CheckResult")
    public static void videoShortVideo(String page, String labelId, Map<String, String> paramsMap, GoodFilmListModel.Callback
            callback) {
        // Uses the same field mapping as videoSpecialList, but the body is decoded as a ShortVideo
        // response.
        getApiService().videoShortVideo(page, labelId, paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    if ("0".equals(commonResponse.getError_code())) {
                        callback.onVideoShortVideoSuccess(commonResponse);
                    } else {
                        callback.onVideoShortVideoFail(commonResponse.getError_code());
                    }
                }, throwable -> {
                    String errorMsg = exceptionHandle(throwable);
                    callback.onVideoShortVideoFail(errorMsg);
                });
    }

    /**
     * 重生
     * /api/user/rebirth/
     *
     * @param paramsMap 接口请求参数集合
     */
    @SuppressLint("CheckResult")
    public static void userRebirth(Map<String, String> paramsMap, CommonCallback
            callback) {
        // Adds no signing fields itself, so a signed request needs a map like the one
        // CommonRequestHelper.genRequestParam builds.
        getApiService().userRebirth(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    if ("0".equals(commonResponse.getError_code())) {
                        callback.onSuccess(commonResponse);
                    } else {
                        callback.onFail(commonResponse.getError_code());
                    }
                }, throwable -> {
                    String errorMsg = exceptionHandle(throwable);
                    callback.onFail(errorMsg);
                });
    }

    /**
     * 统计mp4地址上报
     * /api/web/report_mp4/
     *
     * @param paramsMap 接口请求参数集合
     */
    @SuppressLint("CheckResult")
    public static void reportMp4(Map<String, String> paramsMap, CommonCallback
            callback) {
        getApiService().reportMp4(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    // Here the response is the raw body String, not an object with error_code.
                    // Success means the whole body equals "0", and any other body is handed to
                    // onFail as the message.
                    if ("0".equals(commonResponse)) {
                        callback.onSuccess(commonResponse);
                    } else {
                        callback.onFail(commonResponse);
                    }
                }, throwable -> {
                    String errorMsg = exceptionHandle(throwable);
                    callback.onFail(errorMsg);
                });
    }

    /**
     * 根据播放地址抓取后台html
     *
     * @param url 播放地址
     */
    @SuppressLint("CheckResult")
    public static void getUrlHtml(String url, CommonCallback callback) {
        // url is a full address that replaces the base URL. The fetched body goes to onSuccess
        // with no status check, so any parsing is left to the callback.
        getApiService().getUrlHtml(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    callback.onSuccess(commonResponse);
                }, throwable -> {
                    LogUtils.i("throwable = " + throwable);
                    String errorMsg = exceptionHandle(throwable);
                    callback.onFail(errorMsg);
                });
    }

    /**
     * 匹配出来的地址后缀以三方抓取接口获取真实播放链接（后台返回就是真实播放链接的情况下不需要此接口获取真实链接）
     *
     * @param m3u8sub 匹配出来的后缀
     */
    @SuppressLint("CheckResult")
    public static void getMovieM3U8(String m3u8sub, CommonCallback callback) {
        // m3u8sub is appended unchanged after "&jx=", so it must already be fit to place in a
        // query string.
        String baseUrl = "https://z1.m1907.cn/api/v/?z=YOUR_API_KEY";
        String m3u8sub_ = "&jx=" + m3u8sub;
        String url = baseUrl + m3u8sub_;

        getApiService().getMovieM3U8(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    // Any decoded M3U8 response counts as success, because there is no error_code
                    // check as there is on the form endpoints.
                    callback.onSuccess(commonResponse);
                }, throwable -> {
                    LogUtils.i("throwable = " + throwable);
                    String errorMsg = exceptionHandle(throwable);
                    callback.onFail(errorMsg);
                });
    }

    /**
     * 获取激励视频奖励
     */
    @SuppressLint("CheckResult")
    public static void incentiveReward(CommonCallback callback) {
        // When uid or token is not stored, it defaults to an empty string, and that empty value is
        // still signed and sent.
        String uid = (String) SpUtils.get("uid", "");
        String token = (String) SpUtils.get("token", "");
        String devtype = "1";
        // Seconds since the epoch: 1234567 ms becomes "1234".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Six random characters make two requests sent in the same second differ in randcode and
        // therefore in sign.
        String randomString = CommonUtils.getRandomString(6);
        // The sign is the MD5 of uid, token, devtype, timestamp, a fixed literal and the random
        // code, joined with no separators. For example, uid "12", token "ab" and timestamp "1000"
        // give "12ab11000", then the literal, then a randcode such as "q7x2kp". The same five
        // values also go into the form below.
        String rawStr = uid + token + devtype + timestamp + "yoyo" + randomString;
        String sign = CommonUtils.md5(rawStr);

        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // version_code is sent but is not part of the sign.
        paramsMap.put("version_code", String.valueOf(MyApp.sVersionCode));
        paramsMap.put("uid", uid);
        paramsMap.put("token", token);
        paramsMap.put("devtype", devtype);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("randcode", randomString);
        paramsMap.put("sign", sign);
        // The reward response is passed on without an error_code check, so a rejected claim also
        // arrives at onSuccess and the callback has to inspect it.
        getApiService().incentiveReward(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    callback.onSuccess(commonResponse);
                }, throwable -> {
                    LogUtils.i("throwable = " + throwable);
                    String errorMsg = exceptionHandle(throwable);
                    callback.onFail(errorMsg);
                });
    }

    /**
     * 头像上传
     */
    @SuppressLint("CheckResult")
    public static void uploadAvatar(File file, CommonCallback callback) {
        // The upload address comes from stored preferences, not from a fixed ApiService path. It
        // is passed as @Url, so it must be stored before this call.
        String headimg_upload = (String) SpUtils.get("headimg_upload", "");
        // The part is always labelled image/png and named "file" with the file's own name,
        // whatever format the file really has.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        getApiService().uploadAvatar(headimg_upload, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    // Any parsed UploadAvatar counts as success, and the callback reads the result
                    // itself.
                    callback.onSuccess(commonResponse);
                }, throwable -> {
                    LogUtils.i("throwable = " + throwable);
                    String errorMsg = exceptionHandle(throwable);
                    callback.onFail(errorMsg);
                });
    }

    /**
     * 设置用户相关资料 /api/user/update/
     *
     * @param headimg  头像地址
     * @param userName 昵称
     */
    @SuppressLint("CheckResult")
    public static void userUpdate(String headimg, String userName, CommonCallback callback
    ) {
        String uid = (String) SpUtils.get("uid", "");
        String token = (String) SpUtils.get("token", "");
        String devtype = "1";
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String randomString = CommonUtils.getRandomString(6);
        String rawStr = uid + token + devtype + timestamp + "yoyo" + randomString;
        String sign = CommonUtils.md5(rawStr);

        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // headimg_url and nickname are sent as form fields but are not in the signed string, which
        // covers the same five values as in incentiveReward.
        paramsMap.put("headimg_url", headimg);
        paramsMap.put("nickname", userName);
        paramsMap.put("version_code", String.valueOf(MyApp.sVersionCode));
        paramsMap.put("uid", uid);
        paramsMap.put("token", token);
        paramsMap.put("devtype", devtype);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("randcode", randomString);
        paramsMap.put("sign", sign);
        getApiService().userUpdate(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    LogUtils.i("commonResponse = " + commonResponse);
                    // Unlike incentiveReward, this call checks error_code, so any code other than
                    // "0" goes to onFail.
                    if ("0".equals(commonResponse.getError_code())) {
                        callback.onSuccess(commonResponse);
                    } else {
                        callback.onFail(commonResponse.getError_code());
                    }
                }, throwable -> {
                    String errorMsg = exceptionHandle(throwable);
                    callback.onFail(errorMsg);
                });
    }
}
