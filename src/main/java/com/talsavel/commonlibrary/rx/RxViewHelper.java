/*
 * Turns raw clicks on a View into higher-level gestures using RxBinding and RxJava 2. The three
 * methods each subscribe to the view's click stream and return a Disposable the caller must keep
 * and dispose when the view goes away. One throttles repeated taps, one counts taps per two-second
 * window, and one detects bursts of two or more quick taps. None of them share mutable state at
 * run time.
 */
package com.talsavel.commonlibrary.rx;

import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.blankj.utilcode.util.LogUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description 用於檢測指定view的基本事件
 */
public class RxViewHelper {

    /**
     * Exact per-window count that triggers the doubleClickTask in clickCount.
     */
    private static int DOUBLE_CLICK_COUNT = 2;

    /**
     * Not read by clickCount; each clickCount subscription keeps its own field of this name that
     * holds the running scan total at the previous sample, so subtracting it gives the clicks in
     * the latest window.
     */
    private static int defaultValue = 0;

    /**
     * View防抖動事件，通常给微信那种控制登录按钮添加
     *
     * @param view 要点击的view
     * @param task 要执行的任务
     */
    public static Disposable clicks(View view, Runnable task) {
        // The first click passes at once and any further clicks within one second after it are
        // dropped. So tapping five times in 0.8 s runs the task only once.
        return RxView.clicks(view).throttleFirst((long) 1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                task.run();
            }
        });
    }

    /**
     * @param view                 要点击的view
     * @param task                 要执行的任务
     * @param doubleClickTask      双击需要完成的任务，或者不需要的话，传值为null
     * @param minClickCount        点击的最低次数
     * @param maxClickCount        点击的最高次数
     */
    public static Disposable clickCount(View view, final Runnable task, final Runnable doubleClickTask,
                                    final int minClickCount, final int maxClickCount) {
        // Each click becomes 1, and scan keeps a running total from the first click. Every two
        // seconds sample emits the latest total, but only if a click arrived in that window, so
        // silent windows produce nothing.
        return RxView.clicks(view)
                .map(new Function<Object, Integer>() {
                    @Override
                    public Integer apply(Object o) {
                    /* 每次被调用的时候，都会回调map转换函数，也就是每次点击都会被调用这里
                      然后返回 每次点击的值都为1  然后由下面一个的scan函数，进行累加计数 */
                        return 1;
                    }
                })
                .scan(new io.reactivex.functions.BiFunction<Integer, Integer, Integer>() {
                    @Override
                    public Integer apply(Integer totalClickCount, Integer currentClick) {
                     /* 返回 前面的传递之后的总数和  上面map返回1，是currentClick  则返回的是XXs内点击事件执行的次数*/
                        return totalClickCount + currentClick;
                    }
                })
                .sample(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    // Running total seen at the previous sample, starting at 0; each subscription
                    // has its own copy.
                    private int defaultValue = 0;

                    @Override
                    public void accept(Integer integer) {
                        // Example: totals of 3 and then 5 at consecutive samples give clickCount =
                        // 5 - 3 = 2 for the latest window.
                        int clickCount = integer - defaultValue;
                        LogUtils.i("2秒内点击次数 :  clickCount = " + clickCount + ",defaultValue = " + defaultValue+",integer = "+integer);
                    /* 验证是上下两个通知中判断是否相同 这里可以看到defaultValue和clickCount会发生改变
                        整体会变成  1 2 3 4 5 6 7 8 9 10  */
                        if (clickCount >= minClickCount && clickCount <= maxClickCount && task != null) {
                            task.run();
                        }
                        // Checked independently of the min/max range, so with exactly two clicks
                        // both tasks can run if 2 lies in that range.
                        if (clickCount == DOUBLE_CLICK_COUNT && doubleClickTask != null) {
                            doubleClickTask.run();
                        }
                        // Must be updated after both checks so the next window subtracts this
                        // total.
                        defaultValue = integer;
                    }
                });
    }

    /**
     * 抖音中红心的双击监听效果
     */
    public static Disposable doubleClickDetect(final View logoView, final Runnable task) {
        // share() lets the buffer and its debounce boundary ride on a single click subscription
        // instead of registering two listeners.
        final Observable<Object> clickEvent = RxView.clicks(logoView).share();

        // A buffer closes each time 200 ms pass with no new click, so each emitted list is one
        // burst of taps. For example, three taps 100 ms apart yield one list of size 3.
        return clickEvent.buffer(clickEvent.debounce(200, TimeUnit.MILLISECONDS)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Object>>() {
            @Override
            public void accept(List<Object> click) throws Exception {
                // A lone tap gives a list of size 1 and is ignored; any burst of two or more runs
                // the task once.
                if (click.size() >= 2) {
                    task.run();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
}
