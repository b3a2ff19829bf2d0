/*
 * Wraps common timing jobs in RxJava 1: a 60-second countdown on a TextView, repeating ticks,
 * one-shot timers and delays, and hopping a task onto the main thread. Each method builds its
 * Observable, does the timing on the io scheduler, and runs the callback on the Android main
 * thread. The overload chains fill in defaults and then call the fullest version. Every method
 * returns a Subscription, and the repeating ones keep firing until it is unsubscribed. Errors are
 * only logged and printed.
 */
package com.talsavel.commonlibrary.rx;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class RxjavaHelper {

    /**
     * @param preTextResId    结束后文本
     * @param nextTextResId   倒计时文本
     */
    public static  Subscription countDownByInterval(final Context context, final TextView countDownView, @StringRes int preTextResId, @StringRes int nextTextResId) {

        // Ticks 0..59 arrive once per second starting at once, and 60 - tick turns them into 60,
        // 59, ... 1. The view is disabled when subscribed and is re-enabled with preTextResId only
        // when all 60 ticks finish.
        return Observable.interval(0L,1L, TimeUnit.SECONDS)
                .take(60)//总时长
                .map(aLong -> 60 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() ->
                        countDownView.setEnabled(false)
                )
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        countDownView.setEnabled(true);
                        countDownView.setText(preTextResId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("throwable = " + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long count) {
                        // nextTextResId must be a format string taking the remaining seconds as
                        // its argument, for example 60 on the first tick.
                        countDownView.setText(context.getString(nextTextResId, count));
                    }
                });
    }

    /**
     * 定时刷新 每1秒执行一次
     */
    public static Subscription refreshTime(final Runnable timerTask) {
        // Defaults the interval to 1 second.
        return refreshTime(timerTask, 1);
    }

    /**
     * @param time      间隔秒数
     */
    public static Subscription refreshTime(final Runnable timerTask, final long time) {
        // Defaults the initial delay to 0, so the first run happens immediately.
        return refreshTime(0, timerTask, time);
    }

    public static Subscription refreshTime(long initialDelay, final Runnable timerTask, final long intervalSecond) {
        // Defaults the unit to seconds, applied to both the delay and the interval.
        return refreshTime(initialDelay, timerTask, intervalSecond, TimeUnit.SECONDS);
    }

    public static Subscription refreshTime(long initialDelay, final Runnable timerTask, final long intervalSecond, TimeUnit timeUnit) {
        // Runs timerTask on the main thread at every tick, forever, until the returned
        // Subscription is unsubscribed.
        return Observable.interval(initialDelay, intervalSecond, timeUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> timerTask.run(),
                        throwable -> {
                            LogUtils.i("throwable = " + throwable);
                            throwable.printStackTrace();
                        });
    }

    /**
     * 延时执行
     */
    public static Subscription timer(final Runnable timerTask, final long time) {
        // Runs timerTask once, after time seconds, on the main thread.
        return Observable.timer(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> timerTask.run(),
                        throwable -> {
                            LogUtils.i("throwable = " + throwable);
                            throwable.printStackTrace();
                        });
    }

    /**
     * 延迟任务收拢处理
     *
     * @param delayTask 延迟2秒后的回调
     */
    public static Subscription delay(final Runnable delayTask) {
        // Defaults the delay to 2 seconds.
        return delay(delayTask, 2, TimeUnit.SECONDS);
    }

    /**
     * @param delayTask 延迟回调
     */
    public static Subscription delay(final Runnable delayTask, long time) {
        return delay(delayTask, time, TimeUnit.SECONDS);
    }

    /**
     * 简单延时处理
     *
     * @param delayTask 延迟回调
     */
    public static Subscription delay(final Runnable delayTask, long time, TimeUnit unit) {
        // The emitted string is never read; it exists only so delay has one item to hold back
        // before delayTask runs.
        return Observable.just("这里仅仅是一个占位符")
                .delay(time, unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> delayTask.run(),
                        throwable -> {
                            LogUtils.i("throwable = " + throwable);
                            throwable.printStackTrace();
                        });
    }

    public static Subscription handleDataOnUIThread(final Runnable uiThreadTask) {
        // The empty item is emitted on io and then posted to the main thread. So uiThreadTask runs
        // later on the main thread even when the caller is already on it.
        return Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            uiThreadTask.run();
                        },
                        throwable -> {
                            LogUtils.i("throwable = " + throwable);
                            throwable.printStackTrace();
                        });
    }
}
