/*
 * Base class for fragments. It mirrors the activity's waiting dialog and timeout handler and also
 * subscribes to EventBus. onAttach stores the context and registers with EventBus. onCreateView
 * takes its root from initView, binds it and detaches it from any old parent. initData runs once
 * the host activity is created. isResume and isHidden track visibility, and a network-failure
 * event closes the dialog. onDestroy unregisters, clears the handler so queued messages no longer
 * run, closes the dialog and unbinds.
 */
package com.torbevik.www.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.view.WaitingDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseEventbusFragment extends Fragment {

    protected View mRootView;
    protected Context mContext;
    protected boolean isResume = false;    //Fragemnt是否可见

    /**
     * Starts true and changes only in onHiddenChanged, so it follows show and hide transactions,
     * not resume state.
     */
    protected boolean isHidden = true;

    /**
     * Code for this fragment's own timeout. The fragment has its own handler, separate from the
     * host's, so the host's messages never arrive here.
     */
    private static final int WHAT_DIALOG = 559881;
    protected Handler mHandler = new MyHandler(this);
    private Unbinder mUnbinder;
    private WaitingDialog dialog;      //网络请求时提示框


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = initView();

        mUnbinder = ButterKnife.bind(this, mRootView);

        // If initView returns a root that is still attached to an earlier container, handing it
        // back unchanged would give the framework a child that already has a parent, and adding
        // such a child throws.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    protected abstract View initView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so bound views are ready in initData.
        initData();
    }

    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerBaseStringEvent(NetworkExceptionEvent event) {
        dismissWaitingDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        dismissWaitingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 由宿主Activity显示进度提示框
     */
    private void show() {
        // Requires the host to extend BaseActivity. This path uses the host's dialog rather than
        // this fragment's.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showWaitingDialog();
    }

    private void dismiss() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.dismissWaitingDialog();
    }

    /**
     * 显示进度提示框,请求超过60秒则自动消失
     */
    protected void showWaitingDialog() {
        // The check is on isResume, so a paused fragment shows nothing, unlike the activity, which
        // checks only for finishing.
        if (isResume) {
            if (mHandler != null) {
                mHandler.removeMessages(WHAT_DIALOG);
                // Re-posting after removing the old message restarts the 60-second countdown on
                // each call.
                mHandler.sendEmptyMessageDelayed(WHAT_DIALOG, 60000);
            }
            getWaitingDialog().show();
        }
    }

    protected void dismissWaitingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_DIALOG);  //防止获取数据成功,而sendempty执行(60秒内),
        }
    }

    /**
     * 获得waitingdialog  if existent return this else return a new
     */
    private WaitingDialog getWaitingDialog() {
        if (dialog == null) {
            dialog = new WaitingDialog(getActivity());
            // Cancelable, unlike the activity's dialog. If the user cancels it, the reference
            // stays set and is reused by the next show.
            dialog.setCancelable(true);
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return dialog;
    }


    protected void handlerMsg(Message msg) {

    }

    /**
     * Holds the fragment weakly so a pending 60-second message does not keep a destroyed fragment
     * in memory. A cleared reference drops the message.
     */
    private static class MyHandler extends Handler {

        private WeakReference<Fragment> reference;

        MyHandler(Fragment fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseEventbusFragment fragment = (BaseEventbusFragment) reference.get();
            if (fragment == null || msg == null) {
                return;
            }
            if (msg.what == WHAT_DIALOG) {//是这个消息则dismiss dialog
                fragment.dismissWaitingDialog();
            } else {
                fragment.handlerMsg(msg);
            }
        }
    }

}
