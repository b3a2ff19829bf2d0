/*
 * Base MVP fragment that keeps itself registered on the default EventBus from onCreate to
 * onDestroy. It also holds a list of RxJava subscriptions tied to the view's lifetime, which
 * onDestroyView disposes all at once.
 */
package com.torbevik.www.uimvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsavel.mvp.presenter.IPresenter;
import com.talsavel.mvp.view.Ui;
import com.talsavel.mvp.view.support.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 有些公共的处理可以统一在这个基类里处理
 */
public abstract class MyBaseFragment<P extends IPresenter, U extends Ui> extends BaseFragment<P, U> {
    /**
     * Null before onViewCreated and after onDestroyView, so adding to it outside that window
     * throws NullPointerException.
     */
    protected List<Disposable> disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disposables = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            disposables = null;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }
}
