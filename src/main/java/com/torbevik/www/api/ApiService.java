/*
 * Declares the backend endpoints as a Retrofit interface. Each method returns an RxJava Observable
 * that makes the HTTP request when subscribed, which ApiHelper does on the IO scheduler.
 * Form-encoded endpoints send every paramsMap entry as a form field and add any @Field parameters
 * under fixed names. getUrlHtml, getMovieM3U8 and uploadAvatar take a full address through @Url
 * instead of a fixed path.
 */
package com.torbevik.www.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import com.torbevik.www.api.model.Cinema;
import com.torbevik.www.api.model.RecommendTwoLevelMenu;
import com.torbevik.www.api.model.player.M3U8;
import com.torbevik.www.model.ShortVideo;
import com.torbevik.www.model.WonderfulFilm;
import com.torbevik.www.model.WonderfulFilmDetail;
import com.torbevik.www.model.user.Reward;
import com.torbevik.www.model.user.UploadAvatar;
import com.torbevik.www.model.user.UserRebirth;
import com.torbevik.www.model.user.UserUpdate;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The fixed paths begin with "/", so Retrofit resolves them against the host of the base URL and
 * drops any path the base URL has. reportMp4 and getUrlHtml decode the body as a plain String, and
 * the others decode it into model objects. homeVideoTwoLevelMenu sends its first argument as
 * "type", the list calls add "page" and "id", and the detail call adds "special_id". uploadAvatar
 * sends its file as a multipart part, not as a form field.
 */
public interface ApiService {
    /**
     * 主页精彩电影-筛选
     * /api/v2/home/video/cinema/
     */
    @FormUrlEncoded
    @POST("/api/v2/home/video/cinema/")
    Observable<Cinema> homeVideoCinema(@FieldMap Map<String, String> paramsMap);

    /**
     * 主页-二级菜单
     * /api/v2/home/video/two_level_menu/
     */
    @FormUrlEncoded
    @POST("/api/v2/home/video/two_level_menu/")
    Observable<RecommendTwoLevelMenu> homeVideoTwoLevelMenu(@Field("type") String type, @FieldMap Map<String, String> paramsMap);

    /**
     * 主页精彩电影-列表
     * /api/v2/home/video/special/list/
     */
    @FormUrlEncoded
    @POST("/api/v2/home/video/special/list/")
    Observable<WonderfulFilm> videoSpecialList(@Field("page") String page, @Field("id") String labelId, @FieldMap Map<String, String> paramsMap);

    /**
     * 主页精彩电影-详情
     * /api/v2/home/video/special/details/
     */
    @FormUrlEncoded
    @POST("/api/v2/home/video/special/details/")
    Observable<WonderfulFilmDetail> videoSpecialDetails(@Field("special_id") String labelId, @FieldMap Map<String, String> paramsMap);

    /**
     * 短视频-列表
     * /api/v2/home/video/short_video/
     */
    @FormUrlEncoded
    @POST("/api/v2/home/video/short_video/")
    Observable<ShortVideo> videoShortVideo(@Field("page") String page, @Field("id") String labelId, @FieldMap Map<String, String> paramsMap);

    /**
     * 重生
     * /api/user/rebirth/
     */
    @FormUrlEncoded
    @POST("/api/user/rebirth/")
    Observable<UserRebirth> userRebirth(@FieldMap Map<String, String> paramsMap);

    /**
     * 统计mp4地址上报
     * /api/web/report_mp4/
     */
    @FormUrlEncoded
    @POST("/api/web/report_mp4/")
    Observable<String> reportMp4(@FieldMap Map<String, String> paramsMap);

    /**
     * 根据播放地址抓取后台html
     *
     * @param url 播放地址
     */
    @GET
    Observable<String> getUrlHtml(@Url String url);

    /**
     * 匹配出来的地址后缀以三方抓取接口获取真实播放链接（后台返回就是真实播放链接的情况下不需要此接口获取真实链接）
     *
     * @param url 播放地址
     */
    @GET
    Observable<M3U8> getMovieM3U8(@Url String url);

    /**
     * 激励视频奖励
     * /api/user/incentive/reward/
     */
    @FormUrlEncoded
    @POST("/api/user/incentive/reward/")
    Observable<Reward> incentiveReward(@FieldMap Map<String, String> paramsMap);

    /**
     * 头像上传
     *
     * @param headimg_upload 上传地址
     * @param file           资源文件
     */
    @Multipart
    @POST
    Observable<UploadAvatar> uploadAvatar(@Url String headimg_upload, @Part MultipartBody.Part file);

    /**
     * 设置用户相关资料
     * /api/user/update/
     */
    @FormUrlEncoded
    @POST("/api/user/update/")
    Observable<UserUpdate> userUpdate(@FieldMap Map<String, String> paramsMap);
}
