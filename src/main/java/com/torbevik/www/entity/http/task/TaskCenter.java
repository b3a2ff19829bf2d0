package com.torbevik.www.entity.http.task;

import com.google.gson.annotations.SerializedName;
import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * Reply of the task list (dataBean set) or of a task receive (msgBean set); the other stays null.
 */
public class TaskCenter {
    private String error_code;
    private DataBean dataBean;
    private MsgBean msgBean;

    /**
     * The data object of the task list reply.
     */
    public static class DataBean {
        @SerializedName("list")
        public List<TaskBean> mList;
    }

    /**
     * Text shown after a task reward was received.
     */
    public static class MsgBean {
        public String msg;

        public MsgBean(String msg) {
            this.msg = msg;
        }
    }

    /**
     * One row. item_type 0 head (grade, integral, experience_val, expiretime), 1 category
     * (task_type), 2 task, 3 footer. task_state 1 unfinished, 2 received, 4 receivable.
     */
    public static class TaskBean {
        public int item_type;
        public int task_type;
        public int task_state;
        public long task_id;
        public long expiretime;
        public int grade;
        public int integral;
        public int experience_val;
        public String title;
        public String info;
        public String reward;
        public String icon;
        public String url;
    }

    public TaskCenter(String error_code, DataBean dataBean) {
        this.error_code = error_code;
        this.dataBean = dataBean;
    }

    public TaskCenter(String error_code, MsgBean msgBean) {
        this.error_code = error_code;
        this.msgBean = msgBean;
    }

    public String getError_code() {
        return error_code == null ? "" : error_code;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public String getMsg() {
        return HttpHelper.getMsg(getError_code());
    }
}
