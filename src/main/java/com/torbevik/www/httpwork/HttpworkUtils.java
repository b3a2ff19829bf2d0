package com.torbevik.www.httpwork;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torbevik.www.api.CommonRequestHelper;
import com.torbevik.www.api.gson.DoubleDefault0Adapter;
import com.torbevik.www.api.model.user.User;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.entity.db.ChatMsgEntity;
import com.torbevik.www.entity.db.ChatMsgEntity_Son;
import com.torbevik.www.entity.db.NewsItemEntity;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.entity.event.JsEvent;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.CardReceiveEntity;
import com.torbevik.www.entity.http.CollectionListEntity;
import com.torbevik.www.entity.http.CookieEntity;
import com.torbevik.www.entity.http.DownloadEverybodyEntity;
import com.torbevik.www.entity.http.DownloadHotListEntity;
import com.torbevik.www.entity.http.DownloadHotListItemEntity;
import com.torbevik.www.entity.http.GetlistEntity;
import com.torbevik.www.entity.http.GetlistEntity_tag;
import com.torbevik.www.entity.http.GlobalHttpEntity;
import com.torbevik.www.entity.http.LoginEntity;
import com.torbevik.www.entity.http.SvipplayEntity;
import com.torbevik.www.entity.http.UserSignEntity;
import com.torbevik.www.entity.http.VideoEntity;
import com.torbevik.www.entity.http.main.MainHomeEntity;
import com.torbevik.www.entity.http.main.MainPopupEntity;
import com.torbevik.www.entity.http.main.UpdateAppEntity;
import com.torbevik.www.entity.http.main.find.FindItemEntity;
import com.torbevik.www.entity.http.main.find.RecommendMenuEntity;
import com.torbevik.www.entity.http.main.home.HomeEntity;
import com.torbevik.www.entity.http.main.home.chip.ChipLibraryEntity;
import com.torbevik.www.entity.http.main.home.chip.ChipLibraryTopEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsAnthologyEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsMainEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsMovieEntity;
import com.torbevik.www.entity.http.main.home.searh.SearhEntity;
import com.torbevik.www.entity.http.main.home.searh.SearhHotEntity;
import com.torbevik.www.entity.http.main.svip.PlayListEntity;
import com.torbevik.www.entity.http.share.ShareEntity;
import com.torbevik.www.entity.http.share.ShareMyEntity;
import com.torbevik.www.entity.http.share.ShareRankingEntity;
import com.torbevik.www.entity.http.task.DrawLotteryEntity;
import com.torbevik.www.entity.http.task.LuckeInfoEntity;
import com.torbevik.www.entity.http.task.LuckyEntity;
import com.torbevik.www.entity.http.task.LuckyLogEntity;
import com.torbevik.www.entity.http.task.PrizeEntity;
import com.torbevik.www.entity.http.task.PutForwardEntity;
import com.torbevik.www.entity.http.task.PutForwardLogEntity;
import com.torbevik.www.entity.http.task.TaskCenter;
import com.torbevik.www.global.GlobalData;
import com.torbevik.www.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP layer: form POSTs to the HttpUrls paths, the reply {"error_code","msg","data"}
 * turned into the entities the screens subscribe to and posted on EventBus on the main thread.
 * Each request is tagged, so cancelHttp(tag) stops it.
 */
public class HttpworkUtils {

    private static final String TAG = "HttpworkUtils";
    private static final String OK = HttpHelper.HTTP_CODE_SUCCESS;

    /** Device id, sent as imei and put into svip urls; set by getIemi(). */
    public static String UU_IMEI;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(GlobalData.TIME_OUT_DEFAULT, TimeUnit.MILLISECONDS)
            .readTimeout(GlobalData.TIME_OUT_DEFAULT, TimeUnit.MILLISECONDS)
            .writeTimeout(GlobalData.TIME_OUT_DEFAULT, TimeUnit.MILLISECONDS)
            .build();
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
            .create();

    /** Handles one reply: code is error_code ("" when absent), data the "data" object ({} when absent). */
    private interface Reply {
        void on(String code, JSONObject data, JSONObject json) throws Exception;

        /** No reply, or one that is not JSON, or the handler failed on it. */
        default void fail(String tag) {
            post(new NetworkExceptionEvent(tag));
        }
    }

    /** For requests nobody waits on: a failure only hides a waiting dialog, without a toast. */
    private interface Quiet extends Reply {
        @Override
        default void fail(String tag) {
            post(new NetworkExceptionEvent(tag + "_" + NetworkExceptionEvent.TAG_OTHER_HIDE_DIALOG));
        }
    }

    private static final Quiet IGNORE = (code, data, json) -> {
    };

    private interface Item<T> {
        T of(JSONObject o) throws Exception;
    }

    // ---------------------------------------------------------------- transport

    /**
     * Replies reach EventBus on the main thread: a screen whose onCreate sent the request has
     * registered by then (posted from the network thread, a quick reply could come first and be lost).
     */
    private static void post(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }

    /** The common parameters (CommonRequestHelper's signed set plus appid) and the given pairs. */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> params = CommonRequestHelper.genRequestParam();
        params.put("appid", GlobalData.CONFIG_APP_ID);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    /** params() plus the device fields sent by login and app start. */
    private static Map<String, String> deviceParams(String... keyValues) {
        Map<String, String> params = params(keyValues);
        params.put("channel_id", (String) SpUtils.get("channel_id", "0"));
        params.put("model", Build.BRAND + "_" + Build.MODEL);
        params.put("imei", getIemi());
        params.put("syversion", Build.VERSION.RELEASE);
        params.put("umeng_version", MyApp.sUmengChannelName);
        return params;
    }

    private static void request(String url, String tag, Map<String, String> params, Reply reply) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, url, e);
                if (!call.isCanceled()) {
                    reply.fail(tag);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    JSONObject json = new JSONObject(body.string());
                    reply.on(s(json, "error_code"), obj(json, "data"), json);
                } catch (Exception e) {
                    Log.w(TAG, url, e);
                    if (!call.isCanceled()) {
                        reply.fail(tag);
                    }
                }
            }
        });
    }

    public static void cancelHttp(String tag) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    // ---------------------------------------------------------------- reply helpers

    private static String s(JSONObject o, String key) {
        return o.isNull(key) ? "" : o.optString(key);
    }

    private static JSONObject obj(JSONObject o, String key) {
        JSONObject value = o.optJSONObject(key);
        return value == null ? new JSONObject() : value;
    }

    /** The reply's text: data.msg, else the envelope's msg. */
    private static String msg(JSONObject data, JSONObject json) {
        return data.has("msg") ? s(data, "msg") : s(json, "msg");
    }

    private static <T> ArrayList<T> list(JSONObject data, String key, Item<T> item) throws Exception {
        ArrayList<T> list = new ArrayList<>();
        JSONArray array = data.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            T value = o == null ? null : item.of(o);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    private static <T> T gson(JSONObject o, Class<T> type) {
        return GSON.fromJson(o.toString(), type);
    }

    private static void putStrings(JSONObject data, String... keys) {
        for (String key : keys) {
            if (data.has(key)) {
                SpUtils.put(key, s(data, key));
            }
        }
    }

    /** ok → okEvent, another code → ErrorCodeEvent(code, tag). */
    private static Reply simple(String tag, Object okEvent) {
        return (code, data, json) -> post(OK.equals(code) ? okEvent : new ErrorCodeEvent(code, tag));
    }

    private static Reply login(String tag) {
        return (code, data, json) -> {
            if (!OK.equals(code)) {
                post(new ErrorCodeEvent(code, tag));
                return;
            }
            putStrings(data, "uid", "token", "mobile", "channel_id", "openid", "nickname", "headimgurl", "logintype", "user_name");
            post(new LoginEntity(s(data, "uid"), s(data, "token"), s(data, "channel_id"), s(data, "mobile"),
                    s(data, "openid"), s(data, "nickname"), s(data, "headimgurl"), s(data, "logintype")));
        };
    }

    private static SparseArray<GetlistEntity> cards(JSONObject data, String cardType) throws Exception {
        SparseArray<GetlistEntity> array = new SparseArray<>();
        for (GetlistEntity card : list(data, "list", o -> {
            GetlistEntity entity = new GetlistEntity(s(o, "cid"), s(o, "usetime"), s(o, "expirationtime"), s(o, "name"),
                    s(o, "title"), s(o, "info"), s(o, "type"), s(o, "val"), cardType);
            entity.receive = s(o, "receive");
            entity.activity_id = s(o, "activity_id");
            return entity;
        })) {
            array.put(array.size(), card);
        }
        return array;
    }

    private static Reply svip(String tag) {
        return (code, data, json) -> {
            SvipplayEntity entity = gson(data, SvipplayEntity.class);
            entity.error_code = code;
            entity.httpTag = tag;
            post(entity);
        };
    }

    // ---------------------------------------------------------------- helpers without a request

    public static String getIemi() {
        if (UU_IMEI == null) {
            String id = Settings.Secure.getString(MyApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            UU_IMEI = id == null ? "" : id;
        }
        return UU_IMEI;
    }

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String date(String unixSeconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(unixSeconds.trim()) * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatTime(String unixSeconds) {
        return date(unixSeconds, "yyyy-MM-dd HH:mm");
    }

    /** VIP end date text, or "" when expiretime is empty or past. */
    public static String timestampFormatDate(String expiretime) {
        return isVip(expiretime) ? "VIP时长至: " + date(expiretime, "yyyy-MM-dd") : "";
    }

    public static boolean isVip(String expiretime) {
        try {
            return Long.parseLong(expiretime.trim()) > System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return false;
        }
    }

    /** Parses a /api/v2/home/video/index/ reply (live or cached) into a HomeEntity. */
    public static void homeVideoIndex(String httpTag, String json, boolean fromCache) {
        try {
            JSONObject reply = new JSONObject(json);
            JSONObject data = obj(reply, "data");
            List<HomeEntity.RollImg> rolls = list(data, "roll_img", o -> new HomeEntity.RollImg(
                    s(o, "img_url"), s(o, "title"), s(o, "video_id"), o.optInt("type")));
            List<HomeEntity.BaseHomeEntity> items = list(data, "list", o -> {
                switch (o.optInt("item_type")) {
                    case HomeEntity.BaseHomeEntity.ITEM_TYPE_AD:
                        return new HomeEntity.GDT_AD(o.optInt("pos"));
                    case HomeEntity.BaseHomeEntity.ITEM_TYPE_DIVIDE:
                        return new HomeEntity.DivideAD(s(o, "left_title"), s(o, "right_ad_title"), s(o, "right_ad_url"));
                    case HomeEntity.BaseHomeEntity.ITEM_TYPE_MAIN:
                        return new HomeEntity.Video(s(o, "video_id"), s(o, "name"), s(o, "img_url"), o.optDouble("score", 0));
                    case HomeEntity.BaseHomeEntity.ITEM_TYPE_MORE:
                        return new HomeEntity.MoreItem(s(o, "bottom_title"), s(o, "search_key"));
                    case HomeEntity.BaseHomeEntity.ITEM_TYPE_TYPE:
                        return new HomeEntity.Type(s(o, "color"), s(o, "name"), s(o, "search_key"), o.optInt("type_id"));
                    default:
                        return null;
                }
            });
            post(new HomeEntity(httpTag, s(reply, "error_code"), rolls, items));
        } catch (Exception e) {
            Log.w(TAG, httpTag, e);
            if (!fromCache) {
                post(new NetworkExceptionEvent(httpTag));
            }
        }
    }

    // ---------------------------------------------------------------- user

    public static void doHttpWork(Map<String, String> params, String url, String tag) {
        request(url, tag, params, login(tag));
    }

    public static void getPhoneNumber(String mobile, String code) {
        request(HttpUrls.USER_LOGIN, "login", deviceParams("logintype", "1", "mobile", mobile, "code", code), login("login"));
    }

    public static void postAccountLogin(String userName, String pwd) {
        request(HttpUrls.USER_LOGIN, "login", deviceParams("logintype", "5", "user_name", userName, "password", pwd), login("login"));
    }

    public static void getCheckCode(String mobile, String type) {
        request(HttpUrls.USER_GETSMSCODE, "http_tag_sendSms", params("mobile", mobile, "type", type),
                simple("http_tag_sendSms", new EventObject(EventObject.TAG_SEND_SMS_SUCCESS)));
    }

    public static void getInfofeedback(String content, String vweb, String type, String url) {
        request(HttpUrls.USER_INFOFEEDBACK, "http_tag_infofeedback", params("content", content, "vweb", vweb, "type", type, "url", url),
                simple("http_tag_infofeedback", new EventObject(EventObject.TAG_SEND_INFOFEEDBACK_SUCCESS)));
    }

    /** Binds a phone (type "1": account = mobile, nameOrCode = sms code) or WeChat/QQ ("2"/"3": openid, nickname). */
    public static void postAccountInterflow(String type, String account, String nameOrCode, String headimgurl) {
        String tag = "http_tag_user_interflow";
        Map<String, String> params = "1".equals(type)
                ? params("type", type, "mobile", account, "code", nameOrCode)
                : params("type", type, "openid", account, "nickname", nameOrCode, "headimgurl", headimgurl);
        request(HttpUrls.USER_INTERFLOW, tag, params, (code, data, json) -> {
            if (!OK.equals(code)) {
                post(new ErrorCodeEvent(code, tag));
                return;
            }
            String key = "1".equals(type) ? "mobile" : "2".equals(type) ? "wx_nickname" : "3".equals(type) ? "qq_nickname" : null;
            if (key != null) {
                SpUtils.put(key, "1".equals(type) ? account : nameOrCode);
            }
            post(new GlobalEvent(tag, type));
        });
    }

    /** action "reg" or "updatepwd"; the last two arguments (always "") are not sent. */
    public static void postUserAccount(String action, String userName, String pwd, String p4, String p5) {
        String tag = "http_tag_user_account";
        request(HttpUrls.USER_ACCOUNT, tag, params("action", action, "user_name", userName, "password", pwd),
                simple(tag, new GlobalEvent(GlobalEvent.TAG_ACTION, action)));
    }

    public static void getUserInfo() {
        if (TextUtils.isEmpty((String) SpUtils.get("token", ""))) {
            return;
        }
        request(HttpUrls.USER_GET_INFO, "http_tag_user_get_info", params(), (code, data, json) -> {
            if (!OK.equals(code)) {
                return;
            }
            User user = gson(data, User.class);
            putStrings(data, "nickname", "headimgurl", "expiretime", "integral", "mobile", "openid", "wx_nickname",
                    "qq_nickname", "user_name", "logintype", "regtime", "watchsumtime");
            SpUtils.put("signcount", user.getSigncount());
            SpUtils.put("user_experience_val_int", user.getExperience_val());
            SpUtils.put("user_level_min_val_int", user.getLevel_min_val());
            SpUtils.put("user_level_max_val_int", user.getLevel_max_val());
            SpUtils.put("user_grade_int", user.getGrade());
            post(user);
        });
    }

    public static void postUserSign() {
        request(HttpUrls.USER_SIGN, "http_tag_user_sign", params(), (code, data, json) -> {
            int count = data.optInt("count");
            long integral = data.optLong("integral");
            if (OK.equals(code)) {
                SpUtils.put("signcount", count);
                SpUtils.put("integral", String.valueOf(Long.parseLong((String) SpUtils.get("integral", "0")) + integral));
            }
            post(new UserSignEntity(code, count, integral, msg(data, json)));
        });
    }

    public static void postRecord(long seconds) {
        request(HttpUrls.WEB_RECORD_URL, "http_tag_web_record_url", params("time", String.valueOf(seconds)), IGNORE);
    }

    // ---------------------------------------------------------------- cards

    public static void getExchangeCode(String code) {
        String tag = "http_tag_activationcode";
        request(HttpUrls.EXCHANGE_CARD, tag, params("code", code), (err, data, json) ->
                post(OK.equals(err) ? new GlobalEvent(tag, msg(data, json)) : new ErrorCodeEvent(err, tag)));
    }

    public static void getCardReceive(String cid) {
        String tag = "http_tag_cardreceive";
        request(HttpUrls.CARD_RECEIVE, tag, params("cid", cid), (code, data, json) -> post(OK.equals(code)
                ? new CardReceiveEntity(s(data, "cid"), s(data, "type"), s(data, "val")) : new ErrorCodeEvent(code, tag)));
    }

    public static void getGetnewlist() {
        request(HttpUrls.CARD_GETNEWLIST, "http_tag_cardgetnewlist", params(), (code, data, json) -> {
            if (OK.equals(code)) {
                post(cards(data, "freecoupon"));
            }
        });
    }

    public static void getUse(String cid) {
        request(HttpUrls.CARD_USE, "http_tag_carduse", params("cid", cid),
                simple("http_tag_carduse", new EventObject(EventObject.TAG_SEND_USEFRAGMENT_USE_SUCCESS)));
    }

    public static void getGetlist(String type, String tag) {
        request(HttpUrls.CARD_GETLIST, tag, params("type", type), (code, data, json) -> {
            if (OK.equals(code)) {
                post(new GetlistEntity_tag(cards(data, type), tag));
            }
        });
    }

    // ---------------------------------------------------------------- share, lucky, withdraw, tasks

    public static void postShareLaunch(String shareType, String findKey, String findId) {
        request(HttpUrls.USER_SHARE_LAUNCH, "http_tag_user_share_launch", params("type", shareType, "find_key", findKey, "find_id", findId),
                (code, data, json) -> post(new ShareEntity(code, OK.equals(code) ? new ShareEntity.ShareBean(s(data, "share_id"),
                        s(data, "url"), s(data, "icon_url"), s(data, "title"), s(data, "content")) : null)));
    }

    public static void postShareCallback(String shareId) {
        request(HttpUrls.USER_SHARE_CALLBACK, "http_tag_user_share_callback", params("share_id", shareId), (code, data, json) -> {
            ShareEntity entity = new ShareEntity(code, new ShareEntity.CallbackBean(msg(data, json)));
            entity.isLaunch = false;
            post(entity);
        });
    }

    public static void postShareList(int page) {
        request(HttpUrls.USER_SHARE_LIST, "http_tag_user_share_list", params("page", String.valueOf(page)), (code, data, json) ->
                post(new ShareMyEntity(code, list(data, "list", o -> new ShareMyEntity.ShareLog(s(o, "share_id"),
                        o.optLong("addtime"), o.optInt("type"), o.optLong("integral"), o.optInt("day"))))));
    }

    public static void postShareRanking() {
        request(HttpUrls.USER_SHARE_RANKING, "http_tag_share_ranking", params(), (code, data, json) ->
                post(new ShareRankingEntity(code, !OK.equals(code) ? null : new ShareRankingEntity.ShareData(
                        s(data, "bg_img_url"), s(data, "integral_sum"), s(data, "rule"),
                        list(data, "ranking_list", o -> new ShareRankingEntity.RankingBean(o.optInt("ranking_id"),
                                s(o, "nickname"), o.optLong("integral"), s(o, "vip_day"), s(o, "yk_headimgurl")))))));
    }

    /** action "get" (balance and info) or "extract" (withdraw money to the Alipay account). */
    public static void postWithdrawIndex(String money, String action, String account) {
        request(HttpUrls.USER_WITHDRAW_INDEX_URL, "http_tag_user_withdraw_index_url", params("money", money, "action", action, "zfb", account),
                (code, data, json) -> post(new PutForwardEntity(code,
                        OK.equals(code) ? new PutForwardEntity.PutForwardBean(s(data, "money"), s(data, "info")) : null)));
    }

    public static void postWithdrawLog(int page) {
        request(HttpUrls.USER_WITHDRAW_LOG_URL, "http_tag_user_withdraw_log_url", params("page", String.valueOf(page)), (code, data, json) ->
                post(new PutForwardLogEntity(code, list(data, "list", o -> new PutForwardLogEntity.PutForwardLogBean(
                        s(o, "withdraw_id"), o.optLong("addtime"), s(o, "money"), o.optInt("status"), s(o, "zfb"))))));
    }

    public static void postLuckyIndex() {
        request(HttpUrls.USER_LUCKY_INDEX, "http_tag_user_lucky_index", params(), (code, data, json) -> {
            JSONObject lucky = data.optJSONObject("lucky");
            post(new LuckyEntity(code, list(data, "award_list", o -> new LuckyEntity.AwardBean(s(o, "nickname"), s(o, "prize"))),
                    lucky == null ? null : new LuckyEntity.LuckyBean(s(lucky, "lucky_id"), s(lucky, "title"),
                            lucky.optLong("integral"), s(lucky, "max_prize"))));
        });
    }

    public static void postLuckyDrawLottery(String luckyId) {
        request(HttpUrls.USER_LUCKY_DRAW_LOTTERY, "http_tag_user_lucky_draw_lottery", params("lucky_id", luckyId), (code, data, json) ->
                post(new DrawLotteryEntity(code, !OK.equals(code) ? null : new DrawLotteryEntity.DrawLotteryBean(
                        s(data, "lucky_log_id"), data.optInt("result"), s(data, "content"), s(data, "button_txt"), data.optLong("integral")))));
    }

    /** list[]: one header row (itemType 0) and prize rows (itemType 1). */
    public static void postLuckyPrizeList() {
        request(HttpUrls.USER_LUCKY_PRIZE_LIST, "http_tag_user_lucky_prize_list_url", params(), (code, data, json) ->
                post(new PrizeEntity(code, list(data, "list", o -> o.optInt("itemType") == 0
                        ? new PrizeEntity.PrizeBean(0, o.optLong("expiretime"), o.optLong("experience_val"), o.optLong("integral"),
                        o.optInt("grade"), s(o, "money"))
                        : new PrizeEntity.PrizeBean(s(o, "lg_id"), s(o, "img"), s(o, "prize_name"), s(o, "status_txt"),
                        o.optLong("time"), o.optInt("itemType"))))));
    }

    /** The draw log (DetailsPrizeActivity): list[] of lg_id, status_txt, prize_name, time, integral. */
    public static void postLuckyLog(int page) {
        request(HttpUrls.USER_LUCKY_LOG, "http_tag_user_lucky_log_url", params("page", String.valueOf(page)), (code, data, json) ->
                post(new LuckyLogEntity(code, list(data, "list", o -> new LuckyLogEntity.LuckLogBean(s(o, "lg_id"),
                        s(o, "status_txt"), s(o, "prize_name"), o.optLong("time"), o.optLong("integral"))))));
    }

    /** One won prize (LuckAddressActivity); a non-empty msg sends the user's claim details first. */
    public static void postLuckyInfo(String lgId, String msg) {
        request(HttpUrls.USER_LUCKY_INFO, "http_tag_user_lucky_info_url", params("lg_id", lgId, "msg", msg), (code, data, json) ->
                post(new LuckeInfoEntity(code, !OK.equals(code) ? null : new LuckeInfoEntity.LuckInfoBean(s(data, "lg_id"),
                        s(data, "img"), s(data, "status_txt"), s(data, "prize_name"), data.optLong("time"), data.optLong("integral"),
                        s(data, "msg"), s(data, "reply"), s(data, "info")))));
    }

    public static void postTaskList(int page) {
        request(HttpUrls.USER_TASK_LIST, "http_tag_user_task_list", params("page", String.valueOf(page)), (code, data, json) ->
                post(new TaskCenter(code, OK.equals(code) ? gson(data, TaskCenter.DataBean.class) : null)));
    }

    public static void postTaskReceive(long taskId) {
        request(HttpUrls.USER_TASK_RECEIVE, "http_tag_user_task_receive", params("task_id", String.valueOf(taskId)), (code, data, json) ->
                post(new TaskCenter(code, new TaskCenter.MsgBean(msg(data, json)))));
    }

    // ---------------------------------------------------------------- collections, downloads

    public static void postWebCollectionList(long page) {
        request(HttpUrls.WEB_COLLECTION_LIST, "http_tag_web_collection_list", params("page", String.valueOf(page)), (code, data, json) ->
                post(new CollectionListEntity(code, msg(data, json), data.optInt("page", (int) page), list(data, "list",
                        o -> new CollectionListEntity.Data(o.optLong("collection_id"), s(o, "vweb"), o.optInt("type"),
                                s(o, "title"), s(o, "url"), o.optLong("addtime"))))));
    }

    /** collectionId 0 clears all. */
    public static void postWebCollectionDelete(long collectionId) {
        String tag = "http_tag_web_collection_delete";
        request(HttpUrls.WEB_COLLECTION_DELETE, tag, params("collection_id", String.valueOf(collectionId)), (code, data, json) ->
                post(new GlobalHttpEntity(tag, code, msg(data, json))));
    }

    public static void postWebCollectionAdd(String vweb, String title, String url) {
        String tag = "http_tag_web_collection_add";
        request(HttpUrls.WEB_COLLECTION_ADD, tag, params("vweb", vweb, "title", title, "url", url), (code, data, json) ->
                post(new GlobalHttpEntity(tag, code, msg(data, json))));
    }

    public static void postDownloadHotList(long page) {
        request(HttpUrls.DOWNLOAD_HOT_LIST, "http_tag_download_hot_list", params("page", String.valueOf(page)), (code, data, json) ->
                post(new DownloadHotListEntity(code, msg(data, json), data.optLong("page", page), list(data, "list",
                        o -> new DownloadHotListItemEntity(s(o, "down_id"), s(o, "restype"), s(o, "name"), s(o, "content"),
                                s(o, "url"), s(o, "img_url"), s(o, "down_count"), s(o, "size"), s(o, "down_url"), s(o, "use_adk"))))));
    }

    public static void postEverybodyDownload() {
        request(HttpUrls.WEB_EVERYBODY_DOWNLOAD, "http_tag_web_everybody_download", params(), (code, data, json) ->
                post(new DownloadEverybodyEntity(code, msg(data, json), list(data, "list",
                        o -> new DownloadEverybodyEntity.Item(s(o, "recomm_down_id"), s(o, "restype"), s(o, "name"), s(o, "content"),
                                s(o, "url"), s(o, "img_url"), s(o, "down_count"), s(o, "size"), s(o, "use_sdk"), s(o, "down_url"))))));
    }

    // ---------------------------------------------------------------- home, search, details, play

    public static void postMainHome() {
        request(HttpUrls.V2_MIAN_HOME_URL, "http_tag_v2_mian_home_url", params(), (code, data, json) -> {
            if (OK.equals(code)) {
                post(gson(data, MainHomeEntity.class));
            }
        });
    }

    /** The raw reply is kept under httpTag so PublicFragment can show it before the next reply. */
    public static void postHomeVideoIndex(int position, String httpTag) {
        request(HttpUrls.V2_HOME_VIDEO_INDEX_URL, httpTag, params("type", String.valueOf(position)), (code, data, json) -> {
            if (OK.equals(code)) {
                SpUtils.put(httpTag, json.toString());
            }
            homeVideoIndex(httpTag, json.toString(), false);
        });
    }

    public static void postHomeVideoGetCondition(String searchKey) {
        request(HttpUrls.V2_HOME_VIDEO_GET_CONDITION_URL, "http_tag_v2_home_video_get_condition_url", params("search_key", searchKey),
                (code, data, json) -> {
                    ChipLibraryTopEntity entity = gson(data, ChipLibraryTopEntity.class);
                    entity.error_code = code;
                    post(entity);
                });
    }

    /** page starts at 1; each filter is sent as its own parameter (key_name=value). */
    public static void postHomeVideoVideoList(String searchKey, int page, Map<String, String> filters) {
        Map<String, String> params = params("search_key", searchKey, "page", String.valueOf(page));
        if (filters != null) {
            params.putAll(filters);
        }
        request(HttpUrls.V2_HOME_VIDEO_VIDEO_LIST_URL, "http_tag_v2_home_video_video_list_url", params, (code, data, json) ->
                post(new ChipLibraryEntity(code, list(data, "list", o -> {
                    switch (o.optInt("item_type")) {
                        case ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_AD:
                            return new ChipLibraryEntity.ChipAD(o.optInt("pos"));
                        case ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_MAIN:
                            return new ChipLibraryEntity.ChipVideo(s(o, "video_id"), s(o, "name"), s(o, "img_url"), o.optDouble("score", 0));
                        default:
                            return null;
                    }
                }), data.optInt("page", page))));
    }

    public static void postHomeVideoSearchInfo() {
        request(HttpUrls.V2_HOME_VIDEO_SEARCH_INFO_URL, "http_tag_v2_home_video_search_info_url", params(), (code, data, json) -> {
            SearhHotEntity entity = gson(data, SearhHotEntity.class);
            entity.error_code = code;
            post(entity);
        });
    }

    public static void postHomeVideoSearch(String keyword) {
        request(HttpUrls.V2_HOME_VIDEO_SEARCH_URL, "http_tag_v2_home_video_search_url", params("keyword", keyword), (code, data, json) -> {
            SearhEntity entity = gson(data, SearhEntity.class);
            entity.error_code = code;
            post(entity);
        });
    }

    public static void getCookie(String vweb) {
        request(HttpUrls.WEB_GETINFO, "http_tag_web_getinfo", params("vweb", vweb), (code, data, json) -> {
            if (!OK.equals(code)) {
                return;
            }
            SparseArray<CookieEntity.CookieDataEntity> cookies = new SparseArray<>();
            for (CookieEntity.CookieDataEntity cookie : list(data, "cookies", o -> new CookieEntity.CookieDataEntity(s(o, "domain"),
                    s(o, "visit"), s(o, "path"), s(o, "secure"), s(o, "expirtime"), s(o, "name"), s(o, "content")))) {
                cookies.put(cookies.size(), cookie);
            }
            post(new CookieEntity(s(data, "groupid"), s(data, "user_agent"), s(data, "svip_js_2"), s(data, "svip_upload_url"),
                    data.optBoolean("isOpenCookie"), cookies));
        });
    }

    public static void postVideoDetailInfo(String videoId) {
        request(HttpUrls.V2_HOME_VIDEO_VIDEO_INFO_URL, "http_tag_v2_home_video_video_info_url", params("video_id", videoId), (code, data, json) ->
                post(new DetailsMovieEntity(code, gson(obj(data, "video"), DetailsMovieEntity.VideoBean.class),
                        list(data, "anthology", o -> gson(o, DetailsAnthologyEntity.class)),
                        list(data, "video_list", o -> gson(o, DetailsMainEntity.class)))));
    }

    /** By episode id (vl_id), or by title and page url; tag_data is kept for PlayVideoPopupWindow.getLineList. */
    public static void postGetPlayList(String videoId, String videoName, String url) {
        request(HttpUrls.V2_GET_PLAY_LIST_URL, "http_tag_v2_get_play_list_url", params("vl_id", videoId, "title", videoName, "url", url),
                (code, data, json) -> {
                    JSONObject tagData = data.optJSONObject("tag_data");
                    if (tagData != null) {
                        SPUtils.getInstance().put("tagData", tagData.toString());
                    }
                    if (data.has("incentive_info")) {
                        SPUtils.getInstance().put("incentive_info", s(data, "incentive_info"));
                    }
                    PlayListEntity entity = gson(data, PlayListEntity.class);
                    entity.error_code = code;
                    post(entity);
                });
    }

    public static void postSvipPlay(int line, String videoName, String url) {
        request(HttpUrls.V2_SVIP_CONFIG_URL, "http_tag_v2_svip_config_url",
                params("line", String.valueOf(line), "title", videoName, "url", url), svip("http_tag_v2_svip_config_url"));
    }

    public static void postSvipPlay_Anthology(int line, String title, String url) {
        request(HttpUrls.V2_SVIP_CONFIG_URL, "http_tag_v2_svip_config_anthology_url",
                params("line", String.valueOf(line), "title", title, "url", url), svip("http_tag_v2_svip_config_anthology_url"));
    }

    public static void postSvipPlay_Refresh(int line, String title, String url) {
        request(HttpUrls.V2_SVIP_CONFIG_URL, "http_tag_v2_svip_config_refresh_url",
                params("line", String.valueOf(line), "title", title, "url", url), svip("http_tag_v2_svip_config_refresh_url"));
    }

    public static void getWebViewJs(String loadjs) {
        String tag = "http_tag_webview_js";
        request(HttpUrls.WEBVIEW_JS, tag, params("loadjs", loadjs), (code, data, json) -> {
            if (OK.equals(code)) {
                post(new JsEvent(s(data, "js_1"), s(data, "js_2"), tag));
            }
        });
    }

    // ---------------------------------------------------------------- find, small videos

    public static void postFindNewGetMenu() {
        request(HttpUrls.V2_HOME_FIND_NEW_GET_MENU_URL, "http_tag_v2_home_find_new_get_menu_url", params(), (code, data, json) ->
                post(new RecommendMenuEntity(code, list(data, "menu", o -> new RecommendMenuEntity.Menu(s(o, "name"), s(o, "key"), o.optInt("type"))))));
    }

    /** page starts at 1. */
    public static void postFindNewGetContent(String findKey, int page) {
        String tag = "http_tag_v2_home_find_new_get_content_url" + findKey;
        request(HttpUrls.V2_HOME_FIND_NEW_GET_CONTENT_URL, tag, params("key", findKey, "page", String.valueOf(page)), (code, data, json) ->
                post(new FindItemEntity(code, list(data, "list", o -> new FindItemEntity.Content(s(o, "find_id"), o.optInt("type"),
                        s(o, "video_id"), s(o, "name"), s(o, "icon"), s(o, "content"), s(o, "img_url"), s(o, "video_url"),
                        s(o, "time"), o.optLong("dianzan"))), data.optInt("page", page), tag)));
    }

    public static void postFindFabulous(String findId) {
        request(HttpUrls.V2_HOME_FIND_NEW_DIANZAN_URL, "http_tag_v2_home_find_new_dianzan_url", params("find_id", findId), IGNORE);
    }

    /** page starts at 0; a non-empty page is posted as a raw ArrayList of VideoEntity. */
    public static void postVideoList(int page, long findId) {
        String tag = "http_tag_smallvideo_getlist" + findId;
        request(HttpUrls.VIDEO_LIST, tag, params("page", String.valueOf(page), "find_id", String.valueOf(findId)), (code, data, json) -> {
            if (!OK.equals(code)) {
                post(new ErrorCodeEvent(code, tag));
                return;
            }
            ArrayList<VideoEntity> videos = list(data, "list", o -> new VideoEntity(findId, s(o, "vid"), s(o, "type"), s(o, "from"),
                    s(o, "nickname"), s(o, "headimgurl"), s(o, "title"), s(o, "coverimgurl"), s(o, "videourl"),
                    o.optLong("playcount_str"), s(o, "timelong_str"), s(o, "displaytype")));
            if (!videos.isEmpty()) {
                post(videos);
            }
        });
    }

    public static void postSmallVideo_Request(String vid) {
        request(HttpUrls.SMALLVIDEO_REQUEST_URL, "http_tag_smallvideo_request_url", params("vid", vid), IGNORE);
    }

    // ---------------------------------------------------------------- news

    /**
     * Friends with messages newer than the saved time; their unread counts are added to the rows, on
     * the main thread, where the screens mark them read.
     */
    public static void postNewsFriendsList() {
        long last = (Long) SpUtils.get("sp_long_news_friends_list", 0L);
        request(HttpUrls.NEWS_FRIENDS_LIST, "http_tag_news_friends_list", params("lasttime", String.valueOf(last)), (Quiet) (code, data, json) -> {
            if (!OK.equals(code)) {
                return;
            }
            List<JSONObject> rows = list(data, "list", o -> o);
            new Handler(Looper.getMainLooper()).post(() -> {
                long newest = last;
                for (JSONObject o : rows) {
                    String friendsId = String.valueOf(o.optLong("friends_id"));
                    NewsItemEntity old = DataSupport.where("friends_id = ?", friendsId).findLast(NewsItemEntity.class);
                    // a late reply to an overlapping request (login's, answered after the My tab's own) counts no message twice
                    long count = old != null && old.getTime() >= o.optLong("time") ? old.getCount()
                            : o.optLong("count") + (old == null ? 0 : old.getCount());
                    DataSupport.deleteAll(NewsItemEntity.class, "friends_id = ?", friendsId);
                    new NewsItemEntity(o.optLong("friends_id"), s(o, "name"), s(o, "headimgurl"), s(o, "title"), o.optLong("time"),
                            count, s(o, "url"), s(o, "open_reply")).save();
                    newest = Math.max(newest, o.optLong("time"));
                }
                SpUtils.put("sp_long_news_friends_list", newest);
                EventBus.getDefault().post(new EventObject(EventObject.TAG_SEND_DB_FRENDER_LIST_SUCCESS));
                EventBus.getDefault().post(new EventObject(EventObject.TAG_SEND_NEWS_TOTAL));
            });
        });
    }

    /** This friend's messages newer than the saved time: stored (with their children) and posted as a raw ArrayList. */
    public static void postNewsFriendsNews(long friendsId) {
        String key = friendsId + "sp_news_get_friends_news_lastrequest";
        long last = (Long) SpUtils.get(key, 0L);
        request(HttpUrls.NEWS_GET_FRIENDS_NEWS, "http_tag_news_get_friends_news",
                params("friends_id", String.valueOf(friendsId), "lasttime", String.valueOf(last)), (Quiet) (code, data, json) -> {
                    if (!OK.equals(code)) {
                        return;
                    }
                    long newest = last;
                    ArrayList<ChatMsgEntity> added = new ArrayList<>();
                    for (JSONObject o : list(data, "list", o -> o)) {
                        long fnid = o.optLong("fnid");
                        long addtime = o.optLong("addtime");
                        newest = Math.max(newest, addtime);
                        // message numbers count per friend
                        if (!DataSupport.where("fnid = ? and friends_id = ?", String.valueOf(fnid), String.valueOf(friendsId))
                                .find(ChatMsgEntity.class).isEmpty()) {
                            continue;
                        }
                        ChatMsgEntity message = new ChatMsgEntity(fnid, friendsId, s(o, "type"), s(o, "title"), s(o, "img_url"),
                                s(o, "content"), s(o, "url"), addtime, "1", s(o, "user_agent"), s(o, "js_1"), s(o, "js_2"));
                        message.save();
                        for (JSONObject c : list(o, "children", c -> c)) {
                            new ChatMsgEntity_Son(fnid, friendsId, addtime, s(c, "content"), s(c, "url"), s(c, "img_url")).save();
                        }
                        added.add(message);
                    }
                    SpUtils.put(key, newest);
                    if (!added.isEmpty()) {
                        post(added);
                    }
                });
    }

    public static void postNewsSendnews(String friendsId, String content) {
        request(HttpUrls.NEWS_SENDNEWS, "http_tag_news_sendnews", params("friends_id", friendsId, "content", content), IGNORE);
    }

    // ---------------------------------------------------------------- app

    public static void postCommonUpdateApp() {
        request(HttpUrls.V2_COMMON_APP_UPDATE_URL, "http_tag_v2_common_app_update_url", params(), (code, data, json) ->
                post(new UpdateAppEntity(code, gson(data, UpdateAppEntity.UpdateAppBean.class))));
    }

    public static void postCommonPopup(String popupId) {
        request(HttpUrls.V2_COMMON_POPUP_URL, "http_tag_v2_common_popup_url", params("popup_id", popupId), (code, data, json) -> {
            MainPopupEntity entity = gson(data, MainPopupEntity.class);
            entity.error_code = code;
            post(entity);
        });
    }

    /**
     * App start: sends the module versions and device, stores every plain value of the reply's data
     * under its own key (the *_pingtime ones as Long, incentive_info in blankj SPUtils), then always
     * posts tag_init_complete.
     */
    public static void postAppStartData() {
        Map<String, String> params = deviceParams();
        for (String key : new String[]{"atid", "findmenu_v", "ucenter_v", "notice_v", "carousel_v", "recserve_v", "vweb_v", "remind_v"}) {
            params.put(key, (String) SpUtils.get(key, "0"));
        }
        request(HttpUrls.V2_COMMON_GETCONFIG, "http_tag_v2_common_getconfig", params, new Reply() {
            @Override
            public void on(String code, JSONObject data, JSONObject json) {
                if (OK.equals(code)) {
                    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = data.opt(key);
                        if (value instanceof JSONObject || value instanceof JSONArray || data.isNull(key)) {
                            continue;
                        }
                        if (key.endsWith("_pingtime")) {
                            SpUtils.put(key, data.optLong(key));
                        } else if (key.equals("incentive_info")) {
                            SPUtils.getInstance().put(key, String.valueOf(value));
                        } else {
                            SpUtils.put(key, String.valueOf(value));
                        }
                    }
                }
                post(new EventObject(EventObject.TAG_INIT_COMPLETE));
            }

            @Override
            public void fail(String tag) {
                Reply.super.fail(tag);
                post(new EventObject(EventObject.TAG_INIT_COMPLETE));
            }
        });
    }
}
