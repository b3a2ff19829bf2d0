/*
 * Shows the task center as one RecyclerView list in which every row is a TaskBean from the same
 * list, whether it is the profile header, a category title, a task entry or the footer.
 * getItemViewType turns each bean's item_type into a view type, and onCreateViewHolder inflates
 * the matching layout and holder. onBindViewHolder then fills that holder from the bean at the
 * same position. The header row reads its avatar and nickname from SpUtils and only its level,
 * points and VIP details from the bean. Tapping a task row posts an EventObject on the default
 * EventBus rather than calling a listener held by the adapter.
 */
package com.torbevik.www.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbevik.www.R;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.task.TaskCenter;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.global.GlobalData;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.other.ArrayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务中心的适配器
 */

public class TaskCenterAdapter extends RecyclerView.Adapter {


    // 数据集合
    private List<TaskCenter.TaskBean> mList;
    /**
     * Context passed to the image loading helpers when the header avatar and the task icons are
     * shown.
     */
    private Context mContext;

    //数据类型
    private static final int ITEM_TYPE_HEAD = 0;
    private static final int ITEM_TYPE_CATEGORY = 1;
    private static final int ITEM_TYPE_ITEM = 2;
    private static final int ITEM_TYPE_FOOTER = 3;

    //设置数据构造器
    public TaskCenterAdapter(List<TaskCenter.TaskBean> mList , Context mContext) {
        // Keeps the caller's list itself; a null list gives an empty adapter, since getItemCount
        // then returns 0.
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Inflates one of four row layouts by view type. Each holder's constructor binds its views
     * through ButterKnife, so each layout has to contain the ids its holder declares.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyitem_task_header, parent, false);
            return new HeadHolder(view);
        } else if (viewType == ITEM_TYPE_CATEGORY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyitem_task_category, parent, false);
            return new CategoryHolder(view);
        } else if (viewType == ITEM_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyitem_task_item, parent, false);
            return new ItemHolder(view);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyitem_task_footer, parent, false);
            return new FooterHolder(view);
        }

        // Reached for any view type other than 0 to 3, including the -1 that getItemViewType
        // returns for a null bean or an unknown item_type. An empty holder shows nothing.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Fills the holder by its class, not by view type, and reads mList at the given position
     * directly. Header, category and task rows use the bean there, while footer rows get nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder == null || mList == null) {
            return;
        }

        if (viewHolder instanceof HeadHolder) {
            HeadHolder holder = (HeadHolder) viewHolder;
             TaskCenter.TaskBean mTaskBean = mList.get(position);

            // The avatar URL and nickname come from stored preferences, not from the bean, and
            // both fall back to an empty string.
            String headimgurl = (String) SpUtils.get("headimgurl", "");
            // 显示头像
            ShowImageUtils.showHeaderImageView(mContext,headimgurl, holder.iv_icon);

            String nickName = (String) SpUtils.get("nickname", "");
            // 用户名称
            holder.tv_name.setText(nickName);


            // With a null bean the header still gets its avatar and name, but the level, points,
            // VIP lines and badge are left as they were.
            if (mTaskBean != null) {
                // 等级
                int grade = mTaskBean.grade;
                // 积分
                int integral = mTaskBean.integral;
                // 经验值
                int experience_val = mTaskBean.experience_val;
                // Vip 到期时间
                long expiretime = mTaskBean.expiretime;
                // The values are passed to ArrayUtils.appendToString in display order: the level
                // label and grade, the growth label and experience, then the points label and
                // integral.
                String content1 = ArrayUtils.appendToString("等级: Lv",  grade  ," 成长值:", experience_val, "  积分: ",integral);
                // 显示信息
                holder.tv_content1.setText(content1);

                String content2= ArrayUtils.appendToString( "VIP时长至:", DateUtils.formatTimeStamp3(expiretime));
                // 显示信息
                holder.tv_content2.setText(content2);

                // 设置等级图标
                if (grade <= GlobalData.IV_GRADE_DRAW_ARRAY.length && grade >= 1) {
                    // Grades count from 1, so grade g picks array entry g - 1. With a three-entry
                    // array, grade 3 uses index 2, while grade 0 or grade 4 hides the badge.
                    holder.iv_grade.setImageResource(GlobalData.IV_GRADE_DRAW_ARRAY[grade - 1]);
                    holder.iv_grade.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_grade.setVisibility(View.GONE);
                }
            }
        } else if (viewHolder instanceof CategoryHolder) {


            TaskCenter.TaskBean mTaskBean = mList.get(position);


            if (mTaskBean != null) {
                // 菜单 任务种类
                int task_type = mTaskBean.task_type;


                CategoryHolder holder = (CategoryHolder) viewHolder;

                // Task types 0, 1 and 2 pick the recommended-task, daily-task and
                // exclusive-privilege titles with their icons. Any other value, or a null bean,
                // sets neither view.
                if (task_type == 0) {
                    holder.tv_title.setText("推荐任务");
                    holder.iv_icon.setImageResource(R.drawable.task_v);
                } else if (task_type == 1) {
                    holder.tv_title.setText("日常任务");
                    holder.iv_icon.setImageResource(R.drawable.task_n);
                } else if (task_type == 2) {
                    holder.tv_title.setText("专属特权");
                    holder.iv_icon.setImageResource(R.drawable.task_z);
                }
            }


        } else if (viewHolder instanceof FooterHolder) {
        } else if (viewHolder instanceof ItemHolder) {
            TaskCenter.TaskBean mTaskBean = mList.get(position);
            if (mTaskBean != null) {
                ItemHolder holder = (ItemHolder) viewHolder;

                // 菜单权益
                String reward = mTaskBean.reward;
                final int task_state = mTaskBean.task_state;
                String title = mTaskBean.title;
                final long task_id = mTaskBean.task_id;
                String icon = mTaskBean.icon;

                // 显示图片
                ShowImageUtils.showImageView(mContext, R.drawable.defaut_pic, icon, holder.iv_icon);

                // 菜单信息
                String info = mTaskBean.info;
                String url = mTaskBean.url;

                // A null title, info or reward is shown as empty text, so a recycled row does not
                // keep the previous task's strings.
                if (title != null) {
                    holder.tv_title.setText(title);
                } else {
                    holder.tv_title.setText("");
                }

                if (info != null) {
                    holder.tv_content.setText(info);
                } else {
                    holder.tv_content.setText("");
                }

                if (reward != null) {
                    holder.tv_addtext.setText(reward);
                } else {
                    holder.tv_addtext.setText("");
                }

                // State 1 shows the text button with the unfinished label. States 2 and 3 swap it
                // for the image button, each with its own drawable. Every other state, 0 included,
                // shows the text button with the claim label.
                if (task_state == 1) {
                    holder.tv_btn.setVisibility(View.VISIBLE);
                    holder.iv_btn.setVisibility(View.GONE);
                    holder.tv_btn.setText("未完成");
                } else if (task_state == 2) {
                    holder.tv_btn.setVisibility(View.GONE);
                    holder.iv_btn.setVisibility(View.VISIBLE);
                    holder.iv_btn.setImageResource(R.drawable.task_item_1);
                } else if (task_state == 3) {

                    holder.tv_btn.setVisibility(View.GONE);
                    holder.iv_btn.setVisibility(View.VISIBLE);
                    holder.iv_btn.setImageResource(R.drawable.task_item_3);
                } else {
                    holder.tv_btn.setText("领取");
                    holder.tv_btn.setVisibility(View.VISIBLE);
                    holder.iv_btn.setVisibility(View.GONE);

                }

                // The listener is replaced on each bind and carries the bean and position from
                // that bind; the receiver tells this event apart by its tag string.
                holder.itemView.setOnClickListener((view) -> {

                    EventBus.getDefault().post(new EventObject("tag_click_task_receive", mTaskBean, position));

                });
            }
        }
    }

    @Override
    public int getItemCount() {

        // Counts every bean, including the header, category and footer beans, since each one is a
        // row.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Reads the bean at the position itself, so the order of the list decides where the
        // header, categories and footer appear. item_type values 0 to 3 map to the view types with
        // the same number.
        if (mList != null && !mList.isEmpty()) {
            TaskCenter.TaskBean mTaskBean = mList.get(position);

            if (mTaskBean != null) {

                int item_type = mTaskBean.item_type;

                if (item_type == 0) {
                    return ITEM_TYPE_HEAD;
                } else if (item_type == 1) {
                    return ITEM_TYPE_CATEGORY;
                } else if (item_type == 2) {
                    return ITEM_TYPE_ITEM;
                } else if (item_type == 3) {
                    return ITEM_TYPE_FOOTER;
                }
            }
        }


        return -1;
    }

    // 头部
    class HeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content1)
        TextView tv_content1;
        @BindView(R.id.tv_content2)
        TextView tv_content2;

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_vip)
        ImageView iv_grade;

        public HeadHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView and throws if any id is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }

    // 类别
    class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 条目
    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_btn)
        TextView tv_btn;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_addtext)
        TextView tv_addtext;
        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_btn)
        ImageView iv_btn;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 尾部
    class FooterHolder extends RecyclerView.ViewHolder {


        FooterHolder(View itemView) {
            super(itemView);
            // FooterHolder declares no bound fields, so this bind attaches no views and the footer
            // layout is shown as inflated.
            ButterKnife.bind(this, itemView);
        }
    }


}
