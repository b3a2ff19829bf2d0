package com.torbevik.www.api;

import b.a.ab;

import c.c.c_2;
import c.c.d_2;
import c.c.e;
import c.c.f;
import c.c.l;
import c.c.o;
import c.c.q;
import c.c.x;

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
 * Most methods post to a fixed path. getUrlHtml and getMovieM3U8 instead take a full address built
 * per call, and uploadAvatar takes its target address from ApiHelper's stored upload value.
 * reportMp4 returns the raw body as a String, not a model, which is why ApiHelper compares that
 * body directly with "0". homeVideoTwoLevelMenu is shared by both of ApiHelper's overloads.
 * videoSpecialDetails names its first argument labelId, but ApiHelper passes a special id.
 */
public interface ApiService {
    /**
     * 主页精彩电影-筛选
     * /api/v2/home/video/cinema/
     */
    @e
    @o(a = "/api/v2/home/video/cinema/")
    ab<Cinema> homeVideoCinema(@d_2 Map<String, String> paramsMap);

    /**
     * 主页-二级菜单
     * /api/v2/home/video/two_level_menu/
     */
    @e
    @o(a = "/api/v2/home/video/two_level_menu/")
    ab<RecommendTwoLevelMenu> homeVideoTwoLevelMenu(@c_2(a = "type") String type, @d_2 Map<String, String> paramsMap);

    /**
     * 主页精彩电影-列表
     * /api/v2/home/video/special/list/
     */
    @e
    @o(a = "/api/v2/home/video/special/list/")
    ab<WonderfulFilm> videoSpecialList(@c_2(a = "page") String page, @c_2(a = "id") String labelId, @d_2 Map<String, String> paramsMap);

    /**
     * 主页精彩电影-详情
     * /api/v2/home/video/special/details/
     */
    @e
    @o(a = "/api/v2/home/video/special/details/")
    ab<WonderfulFilmDetail> videoSpecialDetails(@c_2(a = "special_id") String labelId, @d_2 Map<String, String> paramsMap);

    /**
     * 短视频-列表
     * /api/v2/home/video/short_video/
     */
    @e
    @o(a = "/api/v2/home/video/short_video/")
    ab<ShortVideo> videoShortVideo(@c_2(a = "page") String page, @c_2(a = "id") String labelId, @d_2 Map<String, String> paramsMap);

    /**
     * 重生
     * /api/user/rebirth/
     */
    @e
    @o(a = "/api/user/rebirth/")
    ab<UserRebirth> userRebirth(@d_2 Map<String, String> paramsMap);

    /**
     * 统计mp4地址上报
     * /api/web/report_mp4/
     */
    @e
    @o(a = "/api/web/report_mp4/")
    ab<String> reportMp4(@d_2 Map<String, String> paramsMap);

    /**
     * 根据播放地址抓取后台html
     *
     * @param url 播放地址
     */
    @f
    ab<String> getUrlHtml(@x String url);

    /**
     * 匹配出来的地址后缀以三方抓取接口获取真实播放链接（后台返回就是真实播放链接的情况下不需要此接口获取真实链接）
     *
     * @param url 播放地址
     */
    @f
    ab<M3U8> getMovieM3U8(@x String url);

    /**
     * 激励视频奖励
     * /api/user/incentive/reward/
     */
    @e
    @o(a = "/api/user/incentive/reward/")
    ab<Reward> incentiveReward(@d_2 Map<String, String> paramsMap);

    /**
     * 头像上传
     *
     * @param headimg_upload 上传地址
     * @param file           资源文件
     */
    @l
    @o
    ab<UploadAvatar> uploadAvatar(@x String headimg_upload, @q MultipartBody.Part file);

    /**
     * 设置用户相关资料
     * /api/user/update/
     */
    @e
    @o(a = "/api/user/update/")
    ab<UserUpdate> userUpdate(@d_2 Map<String, String> paramsMap);
}
