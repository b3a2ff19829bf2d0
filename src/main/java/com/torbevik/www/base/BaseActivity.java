/*
 * Base class for screens. onCreate inflates the layout id that the subclass supplies, binds views
 * with ButterKnife, reports app start to the push agent and registers the activity with
 * ActivityUtils, then calls afterCreate and initData in that order. A handler that holds the
 * activity only weakly carries a 60-second timeout message that closes the single waiting dialog;
 * any other message goes to handlerMsg. onResume and onPause keep isResume current and report to
 * the analytics agent. onDestroy unregisters, unbinds, closes the dialog and clears the handler,
 * so no queued message runs after destruction.
 */
package com.torbevik.www.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.torbevik.www.util.ActivityUtils;
import com.torbevik.www.view.WaitingDialog;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned while the object is being built, so it points at this activity and is usable before
     * onCreate.
     */
    protected Context mContext = this;
    protected boolean isResume = false;    //Activity是否可见

    /**
     * Code for the dialog timeout message; every other code sent through mHandler goes to
     * handlerMsg.
     */
    private static final int WHAT_DIALOG = 417964;
    /**
     * Created when the object is built and set to null in onDestroy, which is why every use checks
     * it for null first.
     */
    protected Handler mHandler = new MyHandler(this);
    private Unbinder mUnbinder;
    private WaitingDialog dialog;      //网络请求时提示框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());

        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        mUnbinder = ButterKnife.bind(this);
        PushAgent.getInstance(mContext).onAppStart();
        ActivityUtils.addActivity(this);
        // Subclass setup runs after binding, so bound views are ready there; initData always comes
        // after afterCreate.
        afterCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        isResume = true;
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        isResume = false;
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.removeActivity(this);
        if (mUnbinder != null) mUnbinder.unbind();
        dismissWaitingDialog();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 设置显示view
     */
    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 设置隐藏View
     */
    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }


    /**
     * 显示进度提示框,请求超过60秒则自动消失
     */
    protected void showWaitingDialog() {
        // Nothing is shown once the activity is finishing.
        if (!isFinishing()) {
            if (mHandler != null) {
                // Clearing the pending timeout before posting a new one means a second call
                // restarts the 60-second countdown instead of leaving two timers.
                mHandler.removeMessages(WHAT_DIALOG);
                mHandler.sendEmptyMessageDelayed(WHAT_DIALOG, 60000);
            }
            getWaitingDialog().show();
        }
    }

    protected void dismissWaitingDialog() {
        // Dropping the reference makes getWaitingDialog build a new dialog on the next show.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mHandler != null) {
            // The cleared timeout can no longer close a later dialog.
            mHandler.removeMessages(WHAT_DIALOG);  //防止获取数据成功,而sendempty执行(60秒内),
        }
    }

    /**
     * 获得waitingdialog  if existent return this else return a new
     */
    private WaitingDialog getWaitingDialog() {
        // Reuses one dialog. If it is already showing, it is closed first so the following show()
        // starts from a closed state. It is not cancelable, so only dismissWaitingDialog or the
        // timeout closes it.
        if (dialog == null) {
            dialog = new WaitingDialog(BaseActivity.this);
            dialog.setCancelable(false);
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return dialog;
    }

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected abstract int setLayoutId();

    protected void initData() {

    }

    protected void handlerMsg(Message msg) {

    }

    /**
     * Static, with a weak reference, so a delayed message pending for up to 60 s does not keep a
     * destroyed activity alive. A cleared reference simply drops the message.
     */
    private static class MyHandler extends Handler {

        private WeakReference<AppCompatActivity> reference;

        MyHandler(AppCompatActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = (BaseActivity) reference.get();
            if (activity == null || msg == null) {
                return;
            }
            if (msg.what == WHAT_DIALOG) {//是这个消息则dismiss dialog
                activity.dismissWaitingDialog();
            } else {
                activity.handlerMsg(msg);
            }
        }
    }

}
