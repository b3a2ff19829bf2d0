// Stand-in for the app's backend server, which can't be had here: every endpoint the app calls
// (httpwork.HttpworkUtils and the Retrofit api.ApiService), on the JDK's com.sun.net.httpserver at
// 127.0.0.1. Requests are routed by path only, whatever the host (the app reaches it through the
// JVM's http proxy properties). Each reply is computed from one JSON data file and the request; user
// state (accounts, tokens, SMS codes, cards, shares ...) lives in memory. It never grants VIP by
// itself, and activation-code exchange always refuses.
package com.torbevik.www.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class StubServer {
    private static final int PAGE = 10;
    private static final long DAY = 86400;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private final Random random;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, StubUser> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    private final List<JsonObject> awards = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private long nextId = 10000;
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private long clockOffset;
    private final Map<String, Semaphore> holds = new ConcurrentHashMap<>();

    private interface Handler {
        Object handle(Req r) throws IOException;
    }

    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        String path;
        byte[] body;
        String type = "";
        String msg = "成功";

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        long num(String k) {
            try {
                return (long) Double.parseDouble(get(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        JsonElement data = JsonNull.INSTANCE;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ---------------------------------------------------------------- public API for tests

    public static StubServer start(String dataJsonPath) throws IOException {
        try (InputStream in = new FileInputStream(dataJsonPath)) {
            return start(in);
        }
    }

    public static StubServer start(InputStream dataJson) throws IOException {
        return new StubServer(JsonParser.parseReader(new InputStreamReader(dataJson, StandardCharsets.UTF_8)).getAsJsonObject(), 0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Sends the JVM's plain-http traffic (OkHttp, HttpURLConnection) to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The parameters of each request the server got on this path, oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    /** Replaces one top-level part of the data (e.g. "update") with the given JSON, for one test. */
    public synchronized void setData(String key, String json) {
        data.add(key, JsonParser.parseString(json));
    }

    /** How far the server's clock runs ahead of the host's (the time the popup reply tells the phone). */
    public synchronized void setClockOffset(long millis) {
        clockOffset = millis;
    }

    /** Keeps the next request on this path unanswered until the gate is released (a slow reply). */
    public void holdNext(String path, Semaphore gate) {
        holds.put(path, gate);
    }

    /** For a try by hand: java ... StubServer data.json [port] */
    public static void main(String[] args) throws IOException {
        try (InputStream in = new FileInputStream(args[0])) {
            JsonObject d = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            StubServer s = new StubServer(d, args.length > 1 ? Integer.parseInt(args[1]) : 0);
            System.out.println("[stub-server] listening on 127.0.0.1:" + s.port());
        }
    }

    // ---------------------------------------------------------------- plumbing

    private StubServer(JsonObject data, int port) throws IOException {
        this.data = data;
        this.random = new Random(n(data, "seed"));
        route();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            String path = ex.getRequestURI().getPath();
            r.path = path;
            form(ex.getRequestURI().getRawQuery(), r.p);
            r.body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            r.type = type == null ? "" : type;
            if (!r.type.startsWith("multipart/")) {
                form(new String(r.body, StandardCharsets.UTF_8), r.p);
            }
            Handler h = routes.get(path.endsWith("/") ? path : path + "/");
            if (h == null && path.startsWith("/files/")) {
                h = this::file;
            }
            if (h == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Semaphore hold = holds.remove(path.endsWith("/") ? path : path + "/");
            if (hold != null) {
                hold.acquireUninterruptibly();
            }
            Object out;
            String code = "0";
            synchronized (this) {
                received.computeIfAbsent(path.endsWith("/") ? path : path + "/", k -> new ArrayList<>()).add(new HashMap<>(r.p));
                try {
                    out = h.handle(r);
                } catch (Fail f) {
                    code = f.code;
                    r.msg = f.getMessage();
                    out = f.data;
                }
            }
            if (out instanceof Raw) {
                send(ex, 200, ((Raw) out).type, ((Raw) out).bytes);
            } else {
                JsonObject env = o("error_code", code, "msg", r.msg, "data", out == null ? new JsonObject() : out);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException ignored) {
                // not form data
            }
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return j;
    }

    private static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long n(JsonObject j, String k) {
        try {
            return (long) Double.parseDouble(s(j, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject obj(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray arr(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> objs(JsonObject j, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(j, k)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject x : l) {
            if (!value.isEmpty() && s(x, key).equals(value)) {
                return x;
            }
        }
        return null;
    }

    /** A copy of the given keys; a missing key becomes "" so the app never sees null strings. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) {
            JsonElement e = src.get(k);
            j.add(k, e == null || e.isJsonNull() ? GSON.toJsonTree("") : e.deepCopy());
        }
        return j;
    }

    private static JsonObject with(JsonObject j, String k, Object v) {
        j.add(k, v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        return j;
    }

    private static JsonArray page(List<JsonObject> l, long page, boolean oneBased) {
        JsonArray out = new JsonArray();
        long from = (oneBased ? page - 1 : page) * PAGE;
        for (long i = Math.max(0, from); i < l.size() && i < from + PAGE; i++) {
            out.add(l.get((int) i));
        }
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static long cents(String yuan) {
        try {
            return new BigDecimal(yuan).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return -1;
        }
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    // ---------------------------------------------------------------- users

    private StubUser userOrNull(Req r) {
        StubUser u = users.get(r.get("uid"));
        return u != null && !u.token.isEmpty() && u.token.equals(r.get("token")) ? u : null;
    }

    private StubUser user(Req r) {
        StubUser u = userOrNull(r);
        if (u == null) {
            throw new Fail("40004", "账号异常,请退出账号重新登录");
        }
        return u;
    }

    private StubUser findUser(String field, String value) {
        for (StubUser u : users.values()) {
            String v = field.equals("mobile") ? u.mobile : field.equals("wx") ? u.wxOpenid : field.equals("qq") ? u.qqOpenid
                    : field.equals("imei") ? u.imei : u.userName;
            if (!value.isEmpty() && value.equals(v)) {
                return u;
            }
        }
        return null;
    }

    private StubUser newUser() {
        StubUser u = new StubUser(newId(), now());
        users.put(u.uid, u);
        return u;
    }

    private void earn(StubUser u, long integral) {
        u.integral += integral;
        u.experience += integral;
    }

    private JsonObject level(StubUser u) {
        for (JsonObject l : objs(obj(data, "user"), "levels")) {
            if (u.experience >= n(l, "min") && u.experience < n(l, "max")) {
                return l;
            }
        }
        return o("grade", 1, "min", 0, "max", Math.max(1, u.experience + 1));
    }

    private boolean isVip(StubUser u) {
        return u != null && u.expiretime > now();
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new Fail("40005", "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    // ---------------------------------------------------------------- routes

    private void route() {
        routes.put("/api/user/getsmscode/", this::smsCode);
        routes.put("/api/user/login/", this::login);
        routes.put("/api/user/account/", this::account);
        routes.put("/api/user/interflow/", this::interflow);
        routes.put("/api/user/rebirth/", this::rebirth);
        routes.put("/api/user/getinfo/", this::userInfo);
        routes.put("/api/user/update/", this::userUpdate);
        routes.put("/api/user/upload_headimg/", this::upload);
        routes.put("/api/user/sign/", this::sign);
        routes.put("/api/user/infofeedback/", this::feedback);
        routes.put("/api/user/task/list/", this::taskList);
        routes.put("/api/user/task/receive/", this::taskReceive);
        routes.put("/api/user/lucky/index/", this::luckyIndex);
        routes.put("/api/user/lucky/draw_lottery/", this::draw);
        routes.put("/api/user/lucky/prize_list/", this::prizeList);
        routes.put("/api/user/lucky/log/", r -> o("list", page(user(r).draws, r.num("page"), false)));
        routes.put("/api/user/lucky/info/", this::luckyInfo);
        routes.put("/api/user/withdraw/index/", this::withdraw);
        routes.put("/api/user/withdraw/log/", r -> o("list", page(user(r).withdrawals, r.num("page"), false)));
        routes.put("/api/user/share/launch/", this::shareLaunch);
        routes.put("/api/user/share/callback/", this::shareCallback);
        routes.put("/api/user/share/list/", this::shareList);
        routes.put("/api/user/share/ranking/", this::shareRanking);
        routes.put("/api/user/incentive/reward/", this::incentive);
        routes.put("/api/card/getnewlist/", this::cardNewList);
        routes.put("/api/card/receive/", this::cardReceive);
        routes.put("/api/card/use/", this::cardUse);
        routes.put("/api/card/getlist/", this::cardList);
        routes.put("/api/card/exchange/", r -> {
            user(r);
            throw new Fail("40007", "激活码错误");
        });
        routes.put("/api/web/record/", this::record);
        routes.put("/api/web/collection/list/", r -> o("page", r.num("page"), "list", page(user(r).collections, r.num("page"), false)));
        routes.put("/api/web/collection/add/", this::collectionAdd);
        routes.put("/api/web/collection/del/", this::collectionDel);
        routes.put("/api/news/get_friends_list/", this::friendsList);
        routes.put("/api/news/get_friends_news/", this::friendsNews);
        routes.put("/api/news/sendnews/", this::sendNews);
        routes.put("/api/v2/common/getconfig/", r -> obj(data, "config"));
        routes.put("/api/v2/common/popup/", this::popup);
        routes.put("/api/v2/common/appupdate/", r -> obj(data, "update"));
        routes.put("/api/v2/home/index/", r -> o("keyword", arr(data, "hot_words")));
        routes.put("/api/v2/home/video/index/", this::homeIndex);
        routes.put("/api/v2/home/video/get_condition/", this::condition);
        routes.put("/api/v2/home/video/video_list/", this::videoList);
        routes.put("/api/v2/home/video/search_info/", r -> o("ad_open", s(obj(data, "search"), "ad_open"),
                "ad", arr(obj(data, "search"), "ad"), "hot_search", arr(data, "hot_words")));
        routes.put("/api/v2/home/video/search/", this::search);
        routes.put("/api/web/getinfo/", this::cookie);
        routes.put("/api/v2/home/video/video_info/", this::videoInfo);
        routes.put("/api/web/v2/get_play_list/", this::playList);
        routes.put("/api/web/v2/svip_config/", this::svipConfig);
        Handler js = r -> {
            JsonObject j = obj(obj(data, "js"), r.get("loadjs"));
            if (j == null) {
                throw new Fail("40005", "脚本不存在");
            }
            return pick(j, "js_1", "js_2");
        };
        routes.put("/api/js/load/", js);
        routes.put("/api/web/loadjs/", js);
        routes.put("/api/web/report_mp4/", r -> new Raw("text/plain", "0".getBytes(StandardCharsets.UTF_8)));
        routes.put("/api/v2/home/find_new/get_menu/", r -> o("menu", arr(data, "find_menus")));
        routes.put("/api/v2/home/find_new/get_content/", this::findContent);
        routes.put("/api/v2/home/find_new/dianzan/", r -> bump("like:" + r.get("find_id")));
        routes.put("/api/smallvideo/getlist/", this::smallVideos);
        routes.put("/api/smallvideo/request/", r -> bump("play:" + r.get("vid")));
        routes.put("/api/web/downfile/getlist/", r -> o("page", r.num("page"), "list", page(objs(data, "downloads"), r.num("page"), false)));
        routes.put("/api/web/downfile/recommdown/", r -> o("list", arr(data, "recomm_downloads")));
        routes.put("/api/web/downfile/getdownurl/", r -> {
            JsonObject d = find(objs(data, "downloads"), "down_id", r.get("down_id"));
            if (d == null) {
                throw new Fail("40005", "资源不存在");
            }
            return pick(d, "down_id", "down_url");
        });
        routes.put("/api/v2/home/video/cinema/", this::cinema);
        routes.put("/api/v2/home/video/two_level_menu/", r -> o("menu_list", arr(obj(data, "menus"), r.get("type"))));
        routes.put("/api/v2/home/video/special/list/", this::specialList);
        routes.put("/api/v2/home/video/special/details/", this::specialDetails);
        routes.put("/api/v2/home/video/short_video/", this::shortVideos);
    }

    private Object bump(String key) {
        Long v = counters.get(key);
        counters.put(key, v == null ? 1 : v + 1);
        return null;
    }

    private long counter(String key) {
        Long v = counters.get(key);
        return v == null ? 0 : v;
    }

    // ---------------------------------------------------------------- account

    private Object smsCode(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("40007", "短信发送失败");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stub-server] SMS code for " + mobile + " (type " + r.get("type") + "): " + code);
        return null;
    }

    private Object login(Req r) {
        String type = r.get("logintype");
        StubUser u;
        if ("1".equals(type)) {
            checkCode(r.get("mobile"), r.get("code"));
            u = findUser("mobile", r.get("mobile"));
            if (u == null) {
                u = newUser();
                u.mobile = r.get("mobile");
                u.bump("bind_phone", 1, today());
            }
        } else if ("2".equals(type) || "3".equals(type)) {
            String key = "2".equals(type) ? "wx" : "qq";
            if (r.get("openid").isEmpty()) {
                throw new Fail("40005", "授权失败");
            }
            u = findUser(key, r.get("openid"));
            if (u == null) {
                u = newUser();
                u.nickname = r.get("nickname").isEmpty() ? u.nickname : r.get("nickname");
                u.headimgurl = r.get("headimgurl");
                if ("wx".equals(key)) {
                    u.wxOpenid = r.get("openid");
                    u.wxNickname = r.get("nickname");
                } else {
                    u.qqOpenid = r.get("openid");
                    u.qqNickname = r.get("nickname");
                }
            }
            u.openid = r.get("openid");
        } else if ("4".equals(type)) {
            u = findUser("imei", r.get("imei"));
            if (u == null) {
                u = newUser();
                u.imei = r.get("imei").isEmpty() ? "tourist" + u.uid : r.get("imei");
            }
        } else if ("5".equals(type)) {
            u = findUser("user_name", r.get("user_name"));
            if (u == null || !u.password.equals(r.get("password"))) {
                throw new Fail("40005", "账号或密码错误");
            }
        } else {
            throw new Fail("40001", "登录方式不支持");
        }
        u.logintype = type;
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        return o("uid", u.uid, "token", u.token, "mobile", u.mobile, "channel_id", r.p.containsKey("channel_id") ? r.get("channel_id") : "0",
                "openid", u.openid, "nickname", u.nickname, "headimgurl", u.headimgurl, "logintype", type, "user_name", u.userName);
    }

    private Object account(Req r) {
        String name = r.get("user_name");
        if (name.isEmpty() || r.get("password").length() < 6) {
            throw new Fail("40005", "账号或密码格式不正确");
        }
        if ("reg".equals(r.get("action"))) {
            if (findUser("user_name", name) != null) {
                throw new Fail("40006", "账号已存在");
            }
            StubUser u = newUser();
            u.userName = name;
            u.password = r.get("password");
        } else if ("updatepwd".equals(r.get("action"))) {
            StubUser u = user(r);
            if (!name.equals(u.userName)) {
                throw new Fail("40004", "账号异常,请退出账号重新登录");
            }
            u.password = r.get("password");
        } else {
            throw new Fail("40001", "未知操作");
        }
        return null;
    }

    private Object interflow(Req r) {
        StubUser u = user(r);
        String type = r.get("type");
        if ("1".equals(type)) {
            checkCode(r.get("mobile"), r.get("code"));
            StubUser other = findUser("mobile", r.get("mobile"));
            if (other != null && other != u) {
                throw new Fail("40006", "该手机号已绑定其他账号");
            }
            u.mobile = r.get("mobile");
            u.bump("bind_phone", 1, today());
        } else if ("2".equals(type) || "3".equals(type)) {
            StubUser other = findUser("2".equals(type) ? "wx" : "qq", r.get("openid"));
            if (r.get("openid").isEmpty() || other != null && other != u) {
                throw new Fail("40006", "该账号已绑定其他用户");
            }
            if ("2".equals(type)) {
                u.wxOpenid = r.get("openid");
                u.wxNickname = r.get("nickname");
            } else {
                u.qqOpenid = r.get("openid");
                u.qqNickname = r.get("nickname");
            }
            if (u.headimgurl.isEmpty()) {
                u.headimgurl = r.get("headimgurl");
            }
        } else {
            throw new Fail("40001", "未知绑定类型");
        }
        return o("uid", u.uid);
    }

    private Object rebirth(Req r) {
        StubUser u = findUser("mobile", r.get("account"));
        u = u != null ? u : findUser("user_name", r.get("account"));
        if (u == null) {
            throw new Fail("40005", "账号不存在");
        }
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        return o("uid", u.uid, "token", u.token);
    }

    private Object userInfo(Req r) {
        StubUser u = user(r);
        JsonObject l = level(u);
        return o("uid", u.uid, "nickname", u.nickname, "headimgurl", u.headimgurl, "expiretime", String.valueOf(u.expiretime),
                "user_class", arr(obj(data, "user"), "user_class"), "recommend", arr(obj(data, "user"), "recommend"),
                "integral", String.valueOf(u.integral), "mobile", u.mobile, "openid", u.openid, "wx_nickname", u.wxNickname,
                "qq_nickname", u.qqNickname, "user_name", u.userName, "logintype", u.logintype, "regtime", String.valueOf(u.regtime),
                "watchsumtime", String.valueOf(u.watchSeconds), "signcount", u.signCount, "experience_val", u.experience,
                "level_min_val", n(l, "min"), "level_max_val", n(l, "max"), "grade", n(l, "grade"), "money", yuan(u.money));
    }

    private Object userUpdate(Req r) {
        StubUser u = user(r);
        if (!r.get("headimg_url").isEmpty()) {
            u.headimgurl = r.get("headimg_url");
        }
        if (!r.get("nickname").isEmpty()) {
            u.nickname = r.get("nickname");
        }
        return null;
    }

    /** Multipart part "file"; the reply has no envelope: {"msg":"200","url":..}. */
    private Object upload(Req r) {
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int b = r.type.indexOf("boundary=");
        String boundary = b < 0 ? "" : "--" + r.type.substring(b + 9).replace("\"", "");
        int start = body.indexOf("name=\"file\"");
        start = start < 0 ? -1 : body.indexOf("\r\n\r\n", start);
        int end = start < 0 || boundary.length() == 2 ? -1 : body.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) {
            return new Raw("application/json", GSON.toJson(o("msg", "400", "url", "")).getBytes(StandardCharsets.UTF_8));
        }
        String name = "avatar-" + newId() + ".png";
        uploads.put(name, body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        String url = "http://api.streamhub.example/files/" + name;
        return new Raw("application/json", GSON.toJson(o("msg", "200", "url", url)).getBytes(StandardCharsets.UTF_8));
    }

    /** Uploaded files, or a small file whose bytes are computed from its name (downloads, the update APK). */
    private Object file(Req r) {
        String name = r.path.length() > 7 ? r.path.substring(7) : "file";
        byte[] bytes = uploads.get(name);
        if (bytes == null) {
            bytes = new byte[4096 + Math.abs(name.hashCode() % 4096)];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (name.charAt(i % name.length()) ^ i);
            }
        }
        return new Raw(name.endsWith(".apk") ? "application/vnd.android.package-archive" : name.endsWith(".png") ? "image/png"
                : "application/octet-stream", bytes);
    }

    private Object feedback(Req r) {
        // the player's feedback may be only the ticked problems (type) without text
        if (r.get("content").isEmpty() && r.get("type").isEmpty()) {
            throw new Fail("40006", "请填写反馈内容");
        }
        StubUser u = userOrNull(r);
        feedback.add(o("uid", u == null ? "" : u.uid, "content", r.get("content"), "vweb", r.get("vweb"), "type", r.get("type"),
                "url", r.get("url"), "addtime", now()));
        if (u != null) {
            u.bump("feedback", 1, today());
        }
        return null;
    }

    // ---------------------------------------------------------------- sign, tasks, lucky draw, withdrawal

    private Object sign(Req r) {
        StubUser u = user(r);
        if (today().equals(u.signDay)) {
            throw new Fail("40006", "今天已经签到过了");
        }
        u.signCount = LocalDate.now().minusDays(1).toString().equals(u.signDay) ? u.signCount % 7 + 1 : 1;
        u.signDay = today();
        JsonArray rewards = arr(obj(data, "sign"), "rewards");
        long got = rewards.size() == 0 ? 0 : rewards.get(Math.min(u.signCount, rewards.size()) - 1).getAsLong();
        earn(u, got);
        u.bump("sign", 1, today());
        r.msg = "签到成功,获得" + got + "积分";
        return o("count", u.signCount, "integral", got, "msg", r.msg);
    }

    private int taskState(StubUser u, JsonObject t) {
        boolean daily = n(t, "task_type") == 1;
        if (u.received.contains(s(t, "task_id") + (daily ? ":" + today() : ""))) {
            return 2;
        }
        String goal = s(t, "goal") + (daily ? ":" + today() : "");
        return u.count(goal) >= Math.max(1, n(t, "target")) ? 4 : 1;
    }

    private Object taskList(Req r) {
        StubUser u = user(r);
        JsonArray list = new JsonArray();
        if (r.num("page") <= 1) {
            list.add(o("item_type", 0, "grade", n(level(u), "grade"), "integral", u.integral, "experience_val", u.experience,
                    "expiretime", u.expiretime));
            for (int type = 0; type <= 2; type++) {
                boolean head = false;
                for (JsonObject t : objs(data, "tasks")) {
                    if (n(t, "task_type") != type) {
                        continue;
                    }
                    if (!head) {
                        list.add(o("item_type", 1, "task_type", type));
                        head = true;
                    }
                    JsonObject row = pick(t, "task_id", "title", "info", "icon", "reward", "url");
                    list.add(with(with(with(row, "item_type", 2), "task_type", type), "task_state", taskState(u, t)));
                }
            }
            list.add(o("item_type", 3));
        }
        return o("list", list);
    }

    private Object taskReceive(Req r) {
        StubUser u = user(r);
        JsonObject t = find(objs(data, "tasks"), "task_id", r.get("task_id"));
        if (t == null) {
            throw new Fail("40005", "任务不存在");
        }
        if (taskState(u, t) != 4) {
            throw new Fail("40006", "任务未完成或奖励已领取");
        }
        u.received.add(s(t, "task_id") + (n(t, "task_type") == 1 ? ":" + today() : ""));
        earn(u, n(t, "integral"));
        r.msg = "领取成功,获得" + n(t, "integral") + "积分";
        return o("msg", r.msg);
    }

    private Object luckyIndex(Req r) {
        StubUser u = user(r);
        JsonObject l = obj(data, "lucky");
        return o("lucky", o("lucky_id", s(l, "lucky_id"), "title", s(l, "title"), "integral", u.integral, "max_prize", s(l, "max_prize")),
                "award_list", GSON.toJsonTree(awards.subList(0, Math.min(20, awards.size()))));
    }

    private Object draw(Req r) {
        StubUser u = user(r);
        JsonObject l = obj(data, "lucky");
        List<JsonObject> prizes = objs(l, "prizes");
        if (prizes.isEmpty() || !s(l, "lucky_id").equals(r.get("lucky_id"))) {
            throw new Fail("40005", "抽奖活动不存在");
        }
        if (u.integral < n(l, "cost")) {
            throw new Fail("40006", "积分不足");
        }
        u.integral -= n(l, "cost");
        u.bump("draw", 1, today());
        long total = 0;
        for (JsonObject p : prizes) {
            total += Math.max(0, n(p, "weight"));
        }
        long pickAt = total <= 0 ? 0 : (long) (random.nextDouble() * total);
        JsonObject p = prizes.get(prizes.size() - 1);
        for (JsonObject x : prizes) {
            pickAt -= Math.max(0, n(x, "weight"));
            if (pickAt < 0) {
                p = x;
                break;
            }
        }
        String id = newId();
        boolean win = n(p, "result") == 1;
        if (win) {
            u.integral += n(p, "integral");
            u.money += Math.max(0, cents(s(p, "money")));
            u.prizes.add(0, o("lg_id", id, "img", s(p, "img"), "prize_name", s(p, "prize_name"), "status_txt", s(p, "status_txt"), "time", now()));
            awards.add(0, o("nickname", u.nickname, "prize", s(p, "prize_name")));
        }
        u.draws.add(0, o("lg_id", id, "status_txt", win ? s(p, "status_txt") : "未中奖", "prize_name", s(p, "prize_name"),
                "time", now(), "integral", n(l, "cost")));
        return o("lucky_log_id", id, "result", win ? 1 : 0, "content", win ? "恭喜您抽中 " + s(p, "prize_name") : s(p, "prize_name"),
                "button_txt", s(p, "button_txt"), "integral", u.integral);
    }

    private Object luckyInfo(Req r) {
        StubUser u = user(r);
        for (JsonObject p : u.prizes) {
            if (s(p, "lg_id").equals(r.get("lg_id"))) {
                if (!r.get("msg").isEmpty()) {
                    p.addProperty("msg", r.get("msg"));
                    r.msg = "领奖信息已提交";
                }
                return with(with(p.deepCopy(), "reply", ""), "info", "请填写收货人、电话和地址");
            }
        }
        throw new Fail("40005", "奖品不存在");
    }

    private Object prizeList(Req r) {
        StubUser u = user(r);
        JsonArray list = new JsonArray();
        list.add(o("itemType", 0, "grade", n(level(u), "grade"), "experience_val", u.experience, "integral", u.integral,
                "expiretime", u.expiretime, "money", yuan(u.money)));
        for (JsonObject p : u.prizes) {
            list.add(with(p.deepCopy(), "itemType", 1));
        }
        return o("list", list);
    }

    private Object withdraw(Req r) {
        StubUser u = user(r);
        JsonObject w = obj(data, "withdraw");
        if (!"extract".equals(r.get("action"))) {
            return o("money", yuan(u.money), "info", s(w, "info"));
        }
        long amount = cents(r.get("money"));
        String zfb = r.get("zfb");
        if (amount <= 0 || zfb.isEmpty()) {
            throw new Fail("40005", "提现金额或支付宝账号不正确");
        }
        if (amount > u.money) {
            throw new Fail("40006", "余额不足");
        }
        if (amount < cents(s(w, "min"))) {
            throw new Fail("40006", "最低提现金额为" + s(w, "min") + "元");
        }
        u.money -= amount;
        u.withdrawals.add(0, o("withdraw_id", newId(), "addtime", now(), "money", yuan(amount), "status", 0, "zfb", zfb));
        r.msg = "提现申请已提交";
        return o("money", yuan(u.money), "info", r.msg);
    }

    // ---------------------------------------------------------------- shares, incentive, cards, record, collections

    private Object shareLaunch(Req r) {
        StubUser u = user(r);
        JsonObject sh = obj(data, "share");
        JsonObject v = find(objs(data, "videos"), "video_id", r.get("find_id"));
        String id = newId();
        u.shares.add(0, o("share_id", id, "type", r.num("type"), "find_key", r.get("find_key"), "find_id", r.get("find_id"),
                "addtime", now(), "integral", 0, "day", 0, "done", false));
        return o("share_id", id, "url", s(sh, "url") + id, "icon_url", s(sh, "icon_url"),
                "title", v == null ? s(sh, "title") : s(v, "name"), "content", s(sh, "content"));
    }

    private Object shareCallback(Req r) {
        StubUser u = user(r);
        JsonObject row = find(u.shares, "share_id", r.get("share_id"));
        if (row == null) {
            throw new Fail("40005", "分享不存在");
        }
        if (row.get("done").getAsBoolean()) {
            throw new Fail("40006", "该分享已领取过奖励");
        }
        long got = n(obj(data, "share"), "integral");
        with(with(row, "done", true), "integral", got);
        earn(u, got);
        u.bump("share", 1, today());
        r.msg = "分享成功,获得" + got + "积分";
        return o("msg", r.msg);
    }

    private Object shareList(Req r) {
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject row : user(r).shares) {
            if (row.get("done").getAsBoolean()) {
                done.add(row);
            }
        }
        return o("list", page(done, r.num("page"), false));
    }

    private long shareSum(StubUser u) {
        long sum = 0;
        for (JsonObject row : u.shares) {
            sum += n(row, "integral");
        }
        return sum;
    }

    private Object shareRanking(Req r) {
        StubUser me = user(r);
        List<StubUser> list = new ArrayList<>();
        for (StubUser u : users.values()) {
            if (shareSum(u) > 0) {
                list.add(u);
            }
        }
        list.sort((a, b) -> Long.compare(shareSum(b), shareSum(a)));
        JsonArray ranking = new JsonArray();
        for (int i = 0; i < list.size() && i < 20; i++) {
            StubUser u = list.get(i);
            ranking.add(o("ranking_id", i + 1, "nickname", u.nickname, "integral", shareSum(u), "vip_day", "0", "yk_headimgurl", u.headimgurl));
        }
        JsonObject sh = obj(data, "share");
        return o("bg_img_url", s(sh, "bg_img_url"), "integral_sum", String.valueOf(shareSum(me)), "rule", s(sh, "rule"), "ranking_list", ranking);
    }

    private Object incentive(Req r) {
        StubUser u = user(r);
        JsonObject in = obj(data, "incentive");
        u.freePlays += (int) n(in, "plays");
        return o("show_info", s(in, "show_info"));
    }

    private JsonObject couponCard(JsonObject coupon) {
        JsonObject t = find(objs(data, "card_templates"), "card_id", s(coupon, "card_id"));
        return t == null ? null : pick(t, "name", "title", "info", "type", "val");
    }

    private long validDays(JsonObject coupon) {
        return Math.max(1, n(find(objs(data, "card_templates"), "card_id", s(coupon, "card_id")), "valid_days"));
    }

    private boolean activeCoupon(JsonObject c) {
        return n(c, "start") <= now() && (n(c, "end") == 0 || n(c, "end") > now());
    }

    private Object cardNewList(Req r) {
        StubUser u = userOrNull(r);
        JsonArray list = new JsonArray();
        for (JsonObject c : objs(data, "coupons")) {
            JsonObject card = couponCard(c);
            if (card != null && activeCoupon(c)) {
                boolean got = u != null && find(u.cards, "activity_id", s(c, "activity_id")) != null;
                // usetime "0" offers the coupon; anything else shows it as claimed
                list.add(with(with(with(with(with(card, "cid", s(c, "cid")), "activity_id", s(c, "activity_id")), "usetime", got ? "1" : "0"),
                        "expirationtime", String.valueOf(n(c, "end") > 0 ? n(c, "end") : now() + validDays(c) * DAY)), "receive", got ? "1" : "0"));
            }
        }
        return o("list", list);
    }

    private Object cardReceive(Req r) {
        StubUser u = user(r);
        JsonObject c = find(objs(data, "coupons"), "cid", r.get("cid"));
        JsonObject card = c == null ? null : couponCard(c);
        if (card == null || !activeCoupon(c)) {
            throw new Fail("40005", "卡券无效");
        }
        if (find(u.cards, "activity_id", s(c, "activity_id")) != null) {
            throw new Fail("40006", "已领取过该卡券");
        }
        String cid = "c" + newId();
        u.cards.add(0, with(with(with(with(card, "cid", cid), "activity_id", s(c, "activity_id")), "usetime", "0"),
                "expirationtime", String.valueOf(now() + validDays(c) * DAY)));
        return o("cid", cid, "type", s(card, "type"), "val", s(card, "val"));
    }

    private Object cardUse(Req r) {
        StubUser u = user(r);
        JsonObject card = find(u.cards, "cid", r.get("cid"));
        if (card == null || n(card, "expirationtime") <= now()) {
            throw new Fail("40005", "卡券无效或已过期");
        }
        if (!"0".equals(s(card, "usetime"))) {
            throw new Fail("40006", "卡券已使用");
        }
        for (JsonObject other : u.cards) {
            if (s(other, "activity_id").equals(s(card, "activity_id")) && !"0".equals(s(other, "usetime"))) {
                throw new Fail("40006", "每个活动只能使用一张卡券");
            }
        }
        long days = n(card, "val") * ("3".equals(s(card, "type")) ? 365 : "2".equals(s(card, "type")) ? 30 : 1);
        u.expiretime = Math.max(now(), u.expiretime) + days * DAY;
        with(card, "usetime", String.valueOf(now()));
        return null;
    }

    private Object cardList(Req r) {
        StubUser u = user(r);
        boolean expired = "3".equals(r.get("type"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : u.cards) {
            boolean gone = "0".equals(s(c, "usetime")) && n(c, "expirationtime") <= now();
            if (gone == expired) {
                l.add(c);
            }
        }
        return o("list", GSON.toJsonTree(l));
    }

    private Object record(Req r) {
        StubUser u = user(r);
        long t = Math.max(0, r.num("time"));
        u.watchSeconds += t;
        u.bump("watch", t, today());
        return null;
    }

    private Object collectionAdd(Req r) {
        StubUser u = user(r);
        if (r.get("url").isEmpty()) {
            throw new Fail("40005", "地址不能为空");
        }
        JsonObject old = find(u.collections, "url", r.get("url"));
        if (old != null) {
            return o("collection_id", n(old, "collection_id"));
        }
        long id = Long.parseLong(newId());
        u.collections.add(0, o("collection_id", id, "vweb", r.get("vweb"), "type", r.num("type"), "title", r.get("title"),
                "url", r.get("url"), "addtime", now()));
        return o("collection_id", id);
    }

    private Object collectionDel(Req r) {
        StubUser u = user(r);
        if (r.num("collection_id") == 0) {
            u.collections.clear();
        } else if (!u.collections.remove(find(u.collections, "collection_id", r.get("collection_id")))) {
            throw new Fail("40005", "收藏不存在");
        }
        r.msg = "删除成功";
        return null;
    }

    // ---------------------------------------------------------------- messages

    private List<JsonObject> messages(JsonObject friend, long since) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : objs(friend, "messages")) {
            if (n(m, "addtime") > since) {
                JsonObject row = pick(m, "fnid", "type", "title", "img_url", "content", "url", "addtime", "user_agent", "js_1", "js_2");
                l.add(with(with(row, "friends_id", n(friend, "friends_id")), "children", arr(m, "children").deepCopy()));
            }
        }
        l.sort((a, b) -> Long.compare(n(a, "addtime"), n(b, "addtime")));
        return l;
    }

    private Object friendsList(Req r) {
        StubUser u = user(r);
        long since = r.p.containsKey("lasttime") ? r.num("lasttime") : u.newsCursor;
        JsonArray list = new JsonArray();
        for (JsonObject f : objs(data, "friends")) {
            // only the friends with messages newer than lasttime
            if (messages(f, since).isEmpty()) {
                continue;
            }
            List<JsonObject> all = messages(f, 0);
            JsonObject last = all.isEmpty() ? null : all.get(all.size() - 1);
            JsonObject row = pick(f, "friends_id", "name", "headimgurl", "url", "open_reply");
            with(row, "title", last == null ? "" : s(last, "content").isEmpty() ? s(last, "title") : s(last, "content"));
            list.add(with(with(row, "time", last == null ? 0 : n(last, "addtime")), "count", messages(f, since).size()));
        }
        u.newsCursor = now();
        return o("list", list, "time", now());
    }

    private Object friendsNews(Req r) {
        user(r);
        JsonObject f = find(objs(data, "friends"), "friends_id", r.get("friends_id"));
        if (f == null) {
            throw new Fail("40005", "好友不存在");
        }
        return o("list", GSON.toJsonTree(messages(f, r.num("lasttime"))), "time", now());
    }

    private Object sendNews(Req r) {
        StubUser u = user(r);
        JsonObject f = find(objs(data, "friends"), "friends_id", r.get("friends_id"));
        if (f == null || "0".equals(s(f, "open_reply"))) {
            throw new Fail("40005", "该好友不接收消息");
        }
        if (r.get("content").isEmpty()) {
            throw new Fail("40006", "消息不能为空");
        }
        u.sent.add(o("friends_id", r.get("friends_id"), "content", r.get("content"), "addtime", now()));
        return null;
    }

    private Object popup(Req r) {
        JsonObject p = obj(data, "popup");
        String id = s(p, "popup_id");
        return o("popup_id", id, "popup", id.equals(r.get("popup_id")) ? JsonNull.INSTANCE : p.get("popup"),
                "remind", arr(p, "remind"), "timestamp", System.currentTimeMillis() + clockOffset);
    }

    // ---------------------------------------------------------------- catalogue

    private List<JsonObject> videos(String searchKey, JsonObject tags) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : objs(data, "videos")) {
            boolean ok = searchKey.isEmpty() || s(v, "search_key").equals(searchKey);
            for (Map.Entry<String, JsonElement> e : tags == null ? new JsonObject().entrySet() : tags.entrySet()) {
                String want = e.getValue().getAsString();
                ok &= want.isEmpty() || want.equals(s(obj(v, "tags"), e.getKey()));
            }
            if (ok) {
                l.add(v);
            }
        }
        return l;
    }

    private static JsonObject gridVideo(JsonObject v) {
        return with(pick(v, "video_id", "name", "img_url", "score"), "item_type", 3);
    }

    private static JsonObject cinemaVideo(JsonObject v) {
        return o("video_id", s(v, "video_id"), "name", s(v, "name"), "img", s(v, "img_url"), "score", s(v, "score"));
    }

    private Object homeIndex(Req r) {
        String pos = r.get("type").isEmpty() ? r.get("position") : r.get("type");
        JsonObject tab = obj(obj(data, "tabs"), pos);
        if (tab == null) {
            throw new Fail("40005", "栏目不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : objs(tab, "types")) {
            list.add(with(pick(t, "color", "name", "search_key", "type_id"), "item_type", 5));
        }
        for (JsonObject sec : objs(tab, "sections")) {
            list.add(with(pick(sec, "left_title", "right_ad_title", "right_ad_url"), "item_type", 2));
            List<JsonObject> vs = videos(s(sec, "search_key"), obj(sec, "tags"));
            for (int i = 0; i < vs.size() && i < Math.max(1, n(sec, "count")); i++) {
                list.add(gridVideo(vs.get(i)));
            }
            list.add(with(pick(sec, "bottom_title", "search_key"), "item_type", 4));
        }
        JsonArray roll = new JsonArray();
        for (JsonObject b : objs(tab, "roll_img")) {
            roll.add(pick(b, "img_url", "title", "video_id", "type"));
        }
        return o("roll_img", roll, "list", list);
    }

    private Object condition(Req r) {
        JsonObject c = obj(obj(data, "conditions"), r.get("search_key"));
        if (c == null) {
            throw new Fail("40005", "分类不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement row : arr(c, "rows")) {
            JsonArray out = new JsonArray();
            for (JsonElement item : row.getAsJsonArray()) {
                out.add(with(pick(item.getAsJsonObject(), "name", "key_name", "value"), "selector", out.size() == 0));
            }
            rows.add(out);
        }
        return o("title", s(c, "title"), "condition", rows);
    }

    private Object videoList(Req r) {
        JsonObject tags = new JsonObject();
        for (JsonElement row : arr(obj(obj(data, "conditions"), r.get("search_key")), "rows")) {
            for (JsonElement item : row.getAsJsonArray()) {
                String key = s(item.getAsJsonObject(), "key_name");
                tags.addProperty(key, r.get(key));
            }
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : videos(r.get("search_key"), tags)) {
            l.add(gridVideo(v));
        }
        return o("page", r.num("page"), "list", page(l, r.num("page"), true));
    }

    private Object search(Req r) {
        String k = r.get("keyword").toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonObject v : objs(data, "videos")) {
            String text = (s(v, "name") + "|" + s(v, "daoyan") + "|" + s(v, "zhuyan") + "|" + s(v, "leixing")).toLowerCase();
            if (!k.isEmpty() && text.contains(k)) {
                JsonObject row = pick(v, "video_id", "name", "img_url", "daoyan", "zhuyan", "region", "uptime");
                list.add(with(with(row, "type", s(v, "leixing")), "score", s(v, "score")));
            }
        }
        return o("video", list, "iqiyi_search", obj(obj(data, "search"), "iqiyi_search"));
    }

    private Object cookie(Req r) {
        JsonObject c = obj(obj(data, "vweb"), r.get("vweb"));
        return c != null ? c : o("groupid", "", "user_agent", "", "svip_js_2", "", "svip_upload_url", "", "isOpenCookie", false, "cookies", new JsonArray());
    }

    private Object videoInfo(Req r) {
        JsonObject v = find(objs(data, "videos"), "video_id", r.get("video_id"));
        if (v == null) {
            throw new Fail("40005", "影片不存在");
        }
        JsonArray anthology = new JsonArray();
        for (JsonObject e : objs(v, "episodes")) {
            anthology.add(pick(e, "number", "vl_id"));
        }
        JsonArray related = new JsonArray();
        for (JsonObject x : videos(s(v, "search_key"), null)) {
            if (x != v && related.size() < 6) {
                related.add(pick(x, "video_id", "name", "img_url", "score"));
            }
        }
        JsonObject video = pick(v, "video_id", "name", "img_url", "score", "daoyan", "zhuyan", "leixing", "region", "uptime",
                "introduce", "show_info", "display_play", "video_type");
        return o("video", video, "anthology", anthology, "video_list", related);
    }

    /** The episode holding vl_id, or one of whose sources has the page url; [video, episode, source]. */
    private JsonObject[] episode(String vlId, String url) {
        for (JsonObject v : objs(data, "videos")) {
            for (JsonObject e : objs(v, "episodes")) {
                if (!vlId.isEmpty() && s(e, "vl_id").equals(vlId)) {
                    return new JsonObject[]{v, e, objs(e, "sources").isEmpty() ? null : objs(e, "sources").get(0)};
                }
                for (JsonObject src : objs(e, "sources")) {
                    if (vlId.isEmpty() && s(src, "url").equals(url)) {
                        return new JsonObject[]{v, e, src};
                    }
                }
            }
        }
        return null;
    }

    private Object playList(Req r) {
        String vl = r.get("vl_id").isEmpty() ? r.get("video_id") : r.get("vl_id");
        JsonObject[] hit = episode(vl, r.get("url"));
        JsonArray list = new JsonArray();
        String name;
        String first;
        if (hit != null) {
            name = s(hit[0], "name") + " " + s(hit[1], "title");
            for (JsonObject src : objs(hit[1], "sources")) {
                list.add(o("url", s(src, "url"), "videoName", name, "title", s(src, "title"), "icon_url", s(src, "icon_url")));
            }
            first = hit[2] == null ? "" : s(hit[2], "url");
        } else if (!vl.isEmpty()) {
            throw new Fail("40005", "剧集不存在");
        } else {
            // a page found on the web: the app sends its url and title
            first = r.get("url");
            name = r.get("title");
            list.add(o("url", first, "videoName", name, "title", "默认线路", "icon_url", ""));
        }
        JsonArray lines = new JsonArray();
        for (JsonObject g : objs(data, "lines")) {
            JsonArray child = new JsonArray();
            for (JsonObject c : objs(g, "child")) {
                child.add(with(pick(c, "name", "key"), "url", first));
            }
            lines.add(o("name", s(g, "name"), "child", child));
        }
        return o("tag", 0, "tag_data", o("url", first, "title", name, "line_list", lines), "info", s(obj(data, "play"), "info"),
                "list", list);
    }

    private Object svipConfig(Req r) {
        JsonObject[] hit = episode("", r.get("url"));
        StubUser u = userOrNull(r);
        JsonObject play = obj(data, "play");
        if (hit == null) {
            // not in the catalogue: the app's web player opens the page itself
            return o("play_type", "1", "play_url", "", "url", r.get("url"), "js_1", "", "js_2", "", "show_url", "", "user_agent", "",
                    "down_url", "", "special_src", "", "shield_src", "", "release_src", "", "svip_ad_open", s(play, "svip_ad_open"),
                    "url_status", "1", "incentive_info", "", "anthology", new JsonArray());
        }
        List<JsonObject> urls = new ArrayList<>();
        // an episode with a web_url plays that page in the app's web player on line 1, its files on the lines after
        if (!s(hit[1], "web_url").isEmpty()) {
            urls.add(o("web", s(hit[1], "web_url")));
        }
        for (JsonElement e : arr(hit[1], "play_urls")) {
            urls.add(o("u", e.getAsString()));
        }
        long line = Math.max(1, r.num("line"));
        if (line > urls.size()) {
            throw new Fail("40006", "没有更多线路了");
        }
        if (hit[1].has("vip") && hit[1].get("vip").getAsBoolean() && !isVip(u)) {
            if (u == null || u.freePlays <= 0) {
                Fail f = new Fail("40009", "该片为VIP专享,开通VIP后观看");
                f.data = o("incentive_info", s(obj(data, "incentive"), "info"));
                throw f;
            }
            u.freePlays--;
        }
        JsonArray anthology = new JsonArray();
        for (JsonObject e : objs(hit[0], "episodes")) {
            List<JsonObject> src = objs(e, "sources");
            anthology.add(o("url", src.isEmpty() ? "" : s(src.get(0), "url"), "number", s(e, "number"), "title", s(e, "title")));
        }
        String web = s(urls.get((int) line - 1), "web");
        return o("play_type", web.isEmpty() ? "2" : "1", "play_url", s(urls.get((int) line - 1), "u"),
                "url", web.isEmpty() ? s(hit[2], "url") : web, "js_1", "", "js_2", "",
                "show_url", "", "user_agent", "", "down_url", "", "special_src", "", "shield_src", "", "release_src", "",
                "svip_ad_open", s(play, "svip_ad_open"), "url_status", "1", "incentive_info", "", "anthology", anthology);
    }

    private Object findContent(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : objs(data, "find_items")) {
            if (s(f, "key").equals(r.get("key"))) {
                JsonObject row = pick(f, "find_id", "type", "video_id", "name", "icon", "content", "img_url", "video_url", "time");
                l.add(with(row, "dianzan", n(f, "dianzan") + counter("like:" + s(f, "find_id"))));
            }
        }
        return o("page", r.num("page"), "list", page(l, r.num("page"), true));
    }

    private Object smallVideos(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : objs(data, "small_videos")) {
            if (s(v, "find_id").equals(r.get("find_id"))) {
                JsonObject row = pick(v, "vid", "type", "from", "nickname", "headimgurl", "title", "coverimgurl", "videourl",
                        "timelong_str", "displaytype");
                l.add(with(with(row, "find_id", n(v, "find_id")), "playcount_str", n(v, "playcount") + counter("play:" + s(v, "vid"))));
            }
        }
        return o("list", page(l, r.num("page"), false));
    }

    private Object cinema(Req r) {
        JsonObject c = obj(data, "cinema");
        JsonArray recommend = new JsonArray();
        for (JsonElement id : arr(c, "recommend")) {
            JsonObject v = find(objs(data, "videos"), "video_id", id.getAsString());
            if (v != null) {
                recommend.add(cinemaVideo(v));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject v : videos(s(c, "search_key"), null)) {
            list.add(cinemaVideo(v));
        }
        return o("recommend", recommend, "video_list", list, "search_key", s(c, "search_key"));
    }

    private static JsonObject special(JsonObject sp) {
        return pick(sp, "special_id", "name", "img_url", "introduce");
    }

    private Object specialList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sp : objs(data, "specials")) {
            if (s(sp, "menu_id").equals(r.get("id"))) {
                l.add(special(sp));
            }
        }
        return o("special_list", page(l, r.num("page"), true));
    }

    private Object specialDetails(Req r) {
        JsonObject sp = find(objs(data, "specials"), "special_id", r.get("special_id"));
        if (sp == null) {
            throw new Fail("40005", "专题不存在");
        }
        JsonArray videos = new JsonArray();
        for (JsonElement id : arr(sp, "video_ids")) {
            JsonObject v = find(objs(data, "videos"), "video_id", id.getAsString());
            if (v != null) {
                videos.add(cinemaVideo(v));
            }
        }
        JsonArray others = new JsonArray();
        for (JsonObject x : objs(data, "specials")) {
            if (s(x, "menu_id").equals(s(sp, "menu_id")) && !s(x, "special_id").equals(s(sp, "special_id"))) {
                others.add(special(x));
            }
        }
        return o("special", pick(sp, "name", "img_url", "introduce"), "video_list", videos, "special_list", others);
    }

    private Object shortVideos(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : objs(data, "short_videos")) {
            if (s(v, "menu_id").equals(r.get("id"))) {
                l.add(pick(v, "title", "play_count", "nickname", "headportrait", "img_url", "mp4_url"));
            }
        }
        return o("short_video_list", page(l, r.num("page"), true));
    }
}
