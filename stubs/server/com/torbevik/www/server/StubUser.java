// Part of the backend server stand-in (see StubServer): one account's state, kept in memory.
package com.torbevik.www.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class StubUser {
    String uid;
    String token = "";
    String logintype = "";
    String mobile = "";
    String openid = "";
    String wxOpenid = "";
    String qqOpenid = "";
    String imei = "";
    String userName = "";
    String password = "";
    String nickname = "";
    String headimgurl = "";
    String wxNickname = "";
    String qqNickname = "";
    long regtime;
    long expiretime;
    long integral;
    long experience;
    long watchSeconds;
    long money;
    long newsCursor;
    int freePlays;
    int signCount;
    String signDay = "";
    // goal -> count, and goal:yyyy-mm-dd -> count of that day (tasks read them)
    final Map<String, Long> counts = new HashMap<>();
    final Set<String> received = new HashSet<>();
    final List<JsonObject> collections = new ArrayList<>();
    final List<JsonObject> shares = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    final List<JsonObject> prizes = new ArrayList<>();
    final List<JsonObject> draws = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> sent = new ArrayList<>();

    StubUser(String uid, long now) {
        this.uid = uid;
        this.regtime = now;
        this.nickname = "用户" + uid;
    }

    long count(String key) {
        Long n = counts.get(key);
        return n == null ? 0 : n;
    }

    void bump(String goal, long n, String today) {
        counts.put(goal, count(goal) + n);
        counts.put(goal + ":" + today, count(goal + ":" + today) + n);
    }
}
