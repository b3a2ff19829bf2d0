/*
 * Shows the signed-in user's task list and lets them claim task rewards. The list is requested on
 * every resume and on pull-to-refresh. The reply comes back as a TaskCenter event on the main
 * thread: a data bean replaces the rows, while a msg bean instead marks the last tapped row as
 * claimed. Row taps arrive as EventObject events; a row in state 4 sends a claim request, and any
 * other row opens its url. mPosition links a tap to its later claim reply, and isFristHttp decides
 * whether a failed load shows the empty view.
 */
package com.torbevik.www.ui.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.TaskCenterAdapter;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.task.TaskCenter;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskCenterActivity extends BaseEventbusActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private TaskCenterAdapter mAdapter;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced, and then the adapter is notified.
     */
    private List<TaskCenter.TaskBean> mList = new ArrayList<>();
    /**
     * Stays true until the first reply whose msg is "0". While true, a failed reply or a network
     * error shows the empty view; after that, a network error hides it and the old rows stay.
     */
    private boolean isFristHttp = true;//是否是第一次加载

    /**
     * 跳转
     *
     * @param activity
     */
    public static void startTaskCenterActivity(Activity activity) {
        // A stored token equal to the empty string, the default when none is saved, sends the user
        // to the login screen instead of this page.
        if ("".equals(SpUtils.get("token", ""))) {
            ToastUtils.showShort("您还未登录, 请先登录");
            QQWXLoginActivity.startQQWXLoginActivity(activity);
        } else {
            // Started through ActivityUtils, so the activity argument is used only on the login
            // path.
            ActivityUtils.startActivity(TaskCenterActivity.class);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //配置RecycleView
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        //刷新设置
        mRefreshLayout.setEnableRefresh(true);


        // The adapter gets mList itself, so later clear/addAll calls on mList followed by a notify
        // update the visible rows.
        mAdapter = new TaskCenterAdapter(mList, this);
        mRecyclerview.setAdapter(mAdapter);
        //开始加载
        showWaitingDialog();

        //刷新监听
        mRefreshLayout.setTargetView(mRecyclerview);
        // Pulling down re-posts the list request, and cancelling the pull cancels requests under
        // the list tag. handlerTaskCenter ends both the spinner and the waiting dialog shown just
        // above.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                postHttp();
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                cancelHttp();
            }
        });
    }

    /**
     * 取消网络请求
     */
    private void cancelHttp() {
        // This tag must match the prefix checked in handlerBaseStringEvent and the one cancelled
        // in onDestroy.
        HttpworkUtils.cancelHttp("http_tag_user_task_list");
    }

    /**
     * 发送列表请求
     */
    private void postHttp() {
        // Always asks with argument 1; a non-empty reply replaces the whole list rather than
        // appending.
        HttpworkUtils.postTaskList(1);
    }

    /**
     * 控件的点击事件
     */
    @OnClick(R.id.rl_topback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback://退出
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The first load happens here rather than in afterCreate, so returning to this screen from
        // a task page also reloads the list.
        super.onResume();
        //开始加载
        postHttp();
    }


    /**
     * 数据
     *
     * @param taskCenter
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerTaskCenter(TaskCenter taskCenter) {
        // Replies delivered while the activity is not resumed are dropped entirely, including the
        // spinner and dialog cleanup at the end.
        if (!isResume) {
            return;
        }
        if (taskCenter != null) {
            //msg
            String msg = taskCenter.getMsg();
            // "0" means success; any other msg text is shown as a toast.
            if (!msg.equals("0")) {
                ToastUtils.showShort(msg);
                //第一次加载失败显示空视图
                if (isFristHttp && tvEmpty != null) {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                //请求成功
                isFristHttp = false;
                if (tvEmpty != null) {
                    tvEmpty.setVisibility(View.GONE);
                }
            }

            //获取data值
            TaskCenter.DataBean dataBean = taskCenter.getDataBean();
            //MsgBean
            TaskCenter.MsgBean msgBean = taskCenter.getMsgBean();
            // A data bean marks a list reply. Without one, a msg bean marks the reply to a claim
            // request.
            if (dataBean != null) {
                //列表
                List<TaskCenter.TaskBean> list = dataBean.mList;
                // An empty or missing list leaves the current rows as they are instead of clearing
                // them.
                if (list != null && !list.isEmpty()) {
                    if (mList != null && mAdapter != null) {
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else if (msgBean != null) {
                String error_code = taskCenter.getError_code();
                // error_code "0" means the claim succeeded; otherwise the rows are left unchanged.
                if (error_code != null && error_code.equals("0")) {
                    //修改值,并刷新
                    TaskCenter.TaskBean taskBean = mList.get(mPosition);
                    taskBean.task_state = 2;//修改
                    if (mList != null && mAdapter != null) {
                        mList.set(mPosition, taskBean);
                        mAdapter.notifyItemChanged(mPosition);
                    }
                    String msg1 = msgBean.msg;
                    if (!TextUtils.isEmpty(msg1)) {
                        //提示
                        ShareSuccesDialog dialog = new ShareSuccesDialog(TaskCenterActivity.this, msg1, "恭喜您");
                        // Shows the server's message text with a fixed congratulation title.
                        dialog.show();
                    }
                }
            }
        }

        //刷新结束
        if (mRefreshLayout != null) {
            // Reached for every resumed reply, even a null one, so both the pull spinner and the
            // waiting dialog always end here.
            mRefreshLayout.finishRefreshing();
        }
        //关闭
        dismissWaitingDialog();
    }

    /**
     * 跳转webviewactivity
     *
     * @param url
     * @param title
     * @param isWaysShow
     * @param content
     * @param moduleId
     */
    private void toWebviewActivity(String url, String title, String isWaysShow, String content, String moduleId) {
        // An empty url opens nothing. The trailing arguments are fixed as "", "" and "0".
        if (!TextUtils.isEmpty(url)) {
            SvipPlayerUtils.openUrlAction(this, url, title, isWaysShow, content, moduleId, "", "", "0");
        }
    }


    /**
     * Set on each claim-button tap and read when the matching claim reply arrives.
     */
    private int mPosition;//点击的位置

    /**
     * 点击列表item内容
     *
     * @param eventObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        if (!isResume) {
            return;
        }
        // Only the claim-button tag is handled; other EventObject tags are ignored here.
        if (eventObject.tag.equals("tag_click_task_receive")) {
            TaskCenter.TaskBean taskBean = (TaskCenter.TaskBean) eventObject.object;
            mPosition = eventObject.position;//遍历点击的位置
            if (taskBean != null) {
                int task_state = taskBean.task_state;//任务状态
                // Example: a row with task_state 4 shows the waiting dialog and posts a claim for
                // its task_id, and the TaskCenter reply later dismisses the dialog. A row with any
                // other state opens its url with isWaysShow "0".
                if (task_state == 4) {//领取
                    //领取
                    showWaitingDialog();
                    HttpworkUtils.postTaskReceive(taskBean.task_id);
                } else {//界面跳转
                    String url = taskBean.url;
                    String title = taskBean.title;
                    if (!TextUtils.isEmpty(url)) {
                        toWebviewActivity(url, title, "0", "", "");
                    }
                }
            }
        }
    }

    /**
     * 请求异常
     *
     * @param event
     */
    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent event) {
        // The base handler runs first. After that, only events whose name starts with the list tag
        // update the empty view and stop the spinner.
        super.handlerBaseStringEvent(event);
        String eventname = event.eventname;
        if (eventname.startsWith("http_tag_user_task_list")) {
            if (tvEmpty != null) {
                if (isFristHttp) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
            }
            //刷新结束
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefreshing();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网络请求
        HttpworkUtils.cancelHttp("http_tag_user_task_list");
        // Both the list and claim request tags are cancelled, so no reply arrives for this
        // finished screen.
        HttpworkUtils.cancelHttp("http_tag_user_task_receive");
    }

}
