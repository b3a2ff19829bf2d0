package com.torbevik.www.ui.probe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoProbe {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    static void dump(View v, String indent) {
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        System.out.println(indent + v.getClass().getSimpleName() + id + (v.getVisibility() == View.VISIBLE ? "" : " [" + v.getVisibility() + "]") + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void probe5() throws Exception {
        okhttp3.OkHttpClient c = new okhttp3.OkHttpClient.Builder().readTimeout(5, java.util.concurrent.TimeUnit.SECONDS).build();
        if ("hu".equals(System.getProperty("probeclient"))) {
            java.lang.reflect.Field f = com.torbevik.www.httpwork.HttpworkUtils.class.getDeclaredField("CLIENT");
            f.setAccessible(true);
            c = (okhttp3.OkHttpClient) f.get(null);
        }
        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(40);
        java.util.concurrent.atomic.AtomicInteger ok = new java.util.concurrent.atomic.AtomicInteger(), bad = new java.util.concurrent.atomic.AtomicInteger();
        for (int i = 0; i < 40; i++) {
            okhttp3.RequestBody body = new okhttp3.FormBody.Builder().add("type", String.valueOf(1 + i % 4)).add("uid", "0").build();
            c.newCall(new okhttp3.Request.Builder().url("http://api.streamhub.example/api/v2/home/video/index/").post(body).build()).enqueue(new okhttp3.Callback() {
                public void onFailure(okhttp3.Call call, java.io.IOException e) { bad.incrementAndGet(); System.out.println("[probe] fail " + e); latch.countDown(); }
                public void onResponse(okhttp3.Call call, okhttp3.Response r) { try { r.body().string(); ok.incrementAndGet(); } catch (Exception e) { bad.incrementAndGet(); System.out.println("[probe] body fail " + e); } latch.countDown(); }
            });
            Thread.sleep(20);
        }
        latch.await(20, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("[probe] ok=" + ok + " bad=" + bad);
    }

    @Test
    public void probe6() throws Exception {
        java.lang.reflect.Field f = com.torbevik.www.httpwork.HttpworkUtils.class.getDeclaredField("CLIENT");
        f.setAccessible(true);
        okhttp3.OkHttpClient c = (okhttp3.OkHttpClient) f.get(null);
        android.os.Looper.getMainLooper().setMessageLogging(x -> System.out.println("[probe] looper " + x));
        for (int i = 0; i < 10; i++) com.torbevik.www.httpwork.HttpworkUtils.postHomeVideoSearch("山河" + i);
        for (int i = 0; i < 10; i++) {
            String w = System.getProperty("probewait", "");
            if ("idle".equals(w)) { for (int k = 0; k < 5; k++) AppHost.idleUntil(() -> true); }
            else if ("idle0".equals(w)) { for (int k = 0; k < 5; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(100); } }
            else if ("clock".equals(w)) { for (int k = 0; k < 5; k++) { org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(100)); Thread.sleep(100); } }
            else Thread.sleep(500);
            if (i == 9) for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                StringBuilder sb = new StringBuilder("[probe] thread " + e.getKey().getName() + " " + e.getKey().getState());
                for (StackTraceElement el : e.getValue()) sb.append("\n[probe]    " + el);
                System.out.println(sb);
            }
            System.out.println("[probe] t=" + System.currentTimeMillis() % 100000 + " running " + c.dispatcher().runningCallsCount() + " queued " + c.dispatcher().queuedCallsCount() + " server " + host.server.requests("/api/v2/home/video/search/").size());
        }
    }

    @Test
    public void probe7() throws Exception {
        java.lang.reflect.Field f = host.server.getClass().getDeclaredField("pool");
        f.setAccessible(true);
        java.util.concurrent.ExecutorService p = (java.util.concurrent.ExecutorService) f.get(host.server);
        System.out.println("[probe] pool class " + p.getClass() + " loader " + p.getClass().getClassLoader() + " server loader " + host.server.getClass().getClassLoader());
        p.submit(() -> System.out.println("[probe] pool thread " + Thread.currentThread().getName())).get();
    }

    @Test
    public void probe8() throws Exception {
        MainActivity main = host.startApp();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        org.greenrobot.eventbus.EventBus.getDefault().register(new Sub());
        com.torbevik.www.ui.activity.home.MovieDetailActivity d = com.torbevik.www.ui.VideoSteps.detail(host, main, "电视剧", "山河故人");
        java.lang.reflect.Field rf = com.torbevik.www.base.BaseActivity.class.getDeclaredField("isResume"); rf.setAccessible(true);
        System.out.println("[probe] resumed " + rf.get(d) + " main " + rf.get(main));
        long t0 = System.currentTimeMillis();
        try { AppHost.idleUntil(() -> com.torbevik.www.ui.VideoSteps.find(d.getWindow().getDecorView(), "山河故人") != null); } catch (AssertionError e) { System.out.println("[probe] timeout"); }
        System.out.println("[probe] waited " + (System.currentTimeMillis() - t0));
        {
                java.lang.reflect.Field f = com.torbevik.www.httpwork.HttpworkUtils.class.getDeclaredField("CLIENT");
                f.setAccessible(true);
                okhttp3.OkHttpClient c = (okhttp3.OkHttpClient) f.get(null);
                StringBuilder sb = new StringBuilder("[probe] running:");
                for (okhttp3.Call call : c.dispatcher().runningCalls()) sb.append(" " + call.request().url().encodedPath() + "/" + call.request().tag());
                sb.append(" queued:");
                for (okhttp3.Call call : c.dispatcher().queuedCalls()) sb.append(" " + call.request().url().encodedPath() + "/" + call.request().tag());
                System.out.println(sb);
        }
        System.out.println("[probe] detail " + com.torbevik.www.ui.VideoSteps.texts(d.getWindow().getDecorView()));
        System.out.println("[probe] req " + host.server.requests("/api/v2/home/video/video_info/"));
        dump(d.getWindow().getDecorView(), "");
    }

    public static int[] got = new int[2];
    public static class Sub {
            @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
            public void on(com.torbevik.www.entity.http.main.home.HomeEntity e) { got[0]++; System.out.println("[probe] got " + e.httpTag + " " + e.getMsg()); }
            @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
            public void on(com.torbevik.www.entity.http.main.home.details.DetailsMovieEntity e) { System.out.println("[probe] got detail " + e.getMsg() + " video " + e.videoBean); }
            @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
            public void on(com.torbevik.www.entity.http.main.home.searh.SearhEntity e) { got[0]++; System.out.println("[probe] got search " + e.getMsg()); }
            @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
            public void on(com.torbevik.www.entity.event.NetworkExceptionEvent e) { got[1]++; System.out.println("[probe] fail " + e.eventname); }
            @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
            public void on(com.torbevik.www.entity.http.main.home.chip.ChipLibraryEntity e) { System.out.println("[probe] chip list " + e.list.size() + " at " + System.currentTimeMillis() % 100000); }
            @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.POSTING)
            public void any(Object e) { System.out.println("[probe] event " + e.getClass().getSimpleName() + " on " + Thread.currentThread().getName()); }
    }
    @Test
    public void probe4() throws Exception {
        if (!"no".equals(System.getProperty("probeapp"))) host.startApp();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Sub sub = new Sub();
        org.greenrobot.eventbus.EventBus.getDefault().register(sub);
        for (int i = 0; i < 10; i++) {
            if ("search".equals(System.getProperty("probekind"))) com.torbevik.www.httpwork.HttpworkUtils.postHomeVideoSearch("山河" + i);
            else com.torbevik.www.httpwork.HttpworkUtils.postHomeVideoIndex(1 + i % 4, "probe" + i);
            AppHost.idleUntil(() -> true);
        }
        for (int i = 0; i < 100; i++) {
            AppHost.idleUntil(() -> true);
            if (i % 20 == 0) {
                java.lang.reflect.Field f = com.torbevik.www.httpwork.HttpworkUtils.class.getDeclaredField("CLIENT");
                f.setAccessible(true);
                okhttp3.OkHttpClient c = (okhttp3.OkHttpClient) f.get(null);
                StringBuilder sb = new StringBuilder("[probe] running:");
                for (okhttp3.Call call : c.dispatcher().runningCalls()) sb.append(" " + call.request().url().encodedPath() + "/" + call.request().tag());
                sb.append(" queued:");
                for (okhttp3.Call call : c.dispatcher().queuedCalls()) sb.append(" " + call.request().url().encodedPath() + "/" + call.request().tag());
                System.out.println(sb);
            }
        }
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            StringBuilder sb = new StringBuilder("[probe] thread " + e.getKey().getName() + " " + e.getKey().getState());
            for (StackTraceElement el : e.getValue()) sb.append("\n[probe]    " + el);
            String t = sb.toString();
            if (!t.contains("okhttp")) System.out.println(t);
        }
        System.out.println("[probe] port " + host.server.port() + " prop " + System.getProperty("http.proxyPort") + " sel " + java.net.ProxySelector.getDefault().select(java.net.URI.create("http://api.streamhub.example/")));
        System.out.println("[probe] params " + host.server.requests("/api/v2/home/video/index/"));
        System.out.println("[probe] ok=" + got[0] + " fail=" + got[1] + " server got " + host.server.requests("/api/v2/home/video/index/").size());
    }

    @Test
    public void probe3() throws Exception {
        MainActivity main = host.startApp();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        View page = com.torbevik.www.ui.VideoSteps.homePage(main, "电视剧");
        for (int i = 0; i < 20; i++) AppHost.idleUntil(() -> true);
        System.out.println("[probe] page " + com.torbevik.www.ui.VideoSteps.texts(page));
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getChildFragmentManager().getFragments()) {
            StringBuilder sb = new StringBuilder("[probe] frag " + f.getClass().getSimpleName() + " hint=" + f.getUserVisibleHint() + " view=" + (f.getView() == page) + " shown=" + (f.getView() != null && f.getView().isShown()) + " w=" + (f.getView() == null ? -1 : f.getView().getWidth()));
            for (String n : new String[]{"mPositionHttpTag", "isFirstHttp", "httpSuccessCount", "mIntPosition", "mList"}) {
                try { java.lang.reflect.Field fl = f.getClass().getDeclaredField(n); fl.setAccessible(true); Object o = fl.get(f); sb.append(" " + n + "=" + (o instanceof java.util.List ? ((java.util.List) o).size() : o)); } catch (Exception e) { }
            }
            System.out.println(sb);
        }
        if (true) { dump(page, ""); return; }
        View vip = main.getSupportFragmentManager().findFragmentByTag("TabVIPFragment").getChildFragmentManager().getFragments().get(0).getView();
        System.out.println("[probe] vip " + com.torbevik.www.ui.VideoSteps.texts(vip));
        dump(vip, "");
        System.out.println("[probe] home requests " + host.server.requests("/api/v2/home/video/index/"));
    }

    @Test
    public void probe2() throws Exception {
        MainActivity main = host.startApp();
        long a = Long.parseLong(com.torbevik.www.httpwork.HttpworkUtils.getTimeStamp());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));
        long b = Long.parseLong(com.torbevik.www.httpwork.HttpworkUtils.getTimeStamp());
        System.out.println("[probe] app clock advanced s " + (b - a));
        main.findViewById(R.id.ll_tab2).performClick();
        for (int i = 0; i < 20; i++) AppHost.idleUntil(() -> true);
        dump(main.getSupportFragmentManager().findFragmentByTag("NewsFragment") == null ? main.getWindow().getDecorView() : main.getSupportFragmentManager().findFragmentByTag("NewsFragment").getView(), "");
    }

    @Test
    public void probe() throws Exception {
        long t0 = System.currentTimeMillis();
        MainActivity main = host.startApp();
        System.out.println("[probe] started " + (System.currentTimeMillis() - t0));
        main.findViewById(R.id.ll_tab1).performClick();
        AppHost.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("HomeFragment") != null);
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        for (int i = 0; i < 10; i++) AppHost.idleUntil(() -> true);
        System.out.println("[probe] cache1=" + SpUtils.get("http_tag_v2_home_video_index_url1", "") );
        System.out.println("[probe] cache0=" + SpUtils.get("http_tag_v2_home_video_index_url0", "") );
        ViewPager vp = home.findViewById(R.id.viewPager);
        System.out.println("[probe] vp current=" + vp.getCurrentItem() + " count=" + vp.getAdapter().getCount());
        ViewGroup tabs = home.findViewById(R.id.tabLayout);
        tabs.getChildAt(1).performClick();
        for (int i = 0; i < 10; i++) AppHost.idleUntil(() -> true);
        System.out.println("[probe] cache1=" + SpUtils.get("http_tag_v2_home_video_index_url1", "") );
        System.out.println("[probe] vp current after=" + vp.getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getChildFragmentManager().getFragments()) {
            StringBuilder sb = new StringBuilder("[probe] frag " + f.getClass().getSimpleName() + " hint=" + f.getUserVisibleHint());
            for (String n : new String[]{"mPositionHttpTag", "isFirstHttp", "httpSuccessCount", "mIntPosition"}) {
                try { java.lang.reflect.Field fl = f.getClass().getDeclaredField(n); fl.setAccessible(true); sb.append(" " + n + "=" + fl.get(f)); } catch (Exception e) { }
            }
            System.out.println(sb);
        }
        long t1 = System.currentTimeMillis();
        AppHost.idleUntil(() -> true);
        Thread.sleep(1000);
        System.out.println("[probe] clock advanced " + (System.currentTimeMillis() - t1));
        dump(vp, "");
    }
}
