/*
 * Shows a user's prize page in a RecyclerView: one header row with avatar, nickname, level, VIP
 * expiry and balance, followed by prize rows. Each PrizeBean in the list carries an itemType,
 * which getItemViewType maps to a view type. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills that holder from the bean at the same position. The header's withdraw
 * button opens PutForwardActivity with the balance, and tapping a prize that has an lg_id opens
 * LuckAddressActivity. Both clicks cast the stored context to Activity, so the adapter must be
 * built with an Activity.
 */
package com.torbevik.www.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbevik.www.R;
import com.torbevik.www.entity.http.task.PrizeEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.ui.activity.my.luckr.LuckAddressActivity;
import com.torbevik.www.ui.activity.my.luckr.PutForwardActivity;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.other.ArrayUtils;

import java.util.List;

/**
 * 我的奖品列表
 */
public class MyPrizeAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference and positions index straight into it, so changes to
     * it show only after the caller notifies the adapter.
     */
    private List<PrizeEntity.PrizeBean> mList = null;
    private Context mContext = null;
    /**
     * These values match bean.itemType: 0 gives the header layout and 1 gives a prize row.
     */
    private static final int ITEM_TYPE_HEAD= 0;
    private static final int ITEM_TYPE_ITEM = 1;

    public MyPrizeAdapter(List<PrizeEntity.PrizeBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ITEM_TYPE_HEAD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyitem_myprize_header, viewGroup, false);
            return new HeadHolder(view);
        } else if (i == ITEM_TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyitem_myprize_item, viewGroup, false);
            return new ItemHolder(view);
        }
        // Reached for view type -1, which null beans and other itemType values get. The empty View
        // shows nothing, and binding skips it because it is neither holder class.
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null || mList == null){
            return;
        }
        // Rows of type -1 still reach this lookup. A null bean leaves either holder showing what
        // the recycled view held before.
        final PrizeEntity.PrizeBean bean = mList.get(i);
        if (viewHolder instanceof HeadHolder){
            // 头部处理
            final HeadHolder headHolder = (HeadHolder) viewHolder;
            if (bean != null) {
                // Avatar and nickname come from SpUtils, not from the bean; a missing key yields
                // the empty-string default.
                String headimgUrl = (String) SpUtils.get("headimgurl", "");
                ShowImageUtils.showHeaderImageView(mContext, headimgUrl, headHolder.iv_icon);
                String nickname = (String) SpUtils.get("nickname", "");
                headHolder.tv_name.setText(nickname);
                // 等级: Lv1 成长值:50 积分: 50
                String grade = ArrayUtils.appendToString("等级: Lv",
                        bean.grade, " 成长值:",
                        bean.experience_val, "  积分: ",
                        bean.integral);
                headHolder.tv_content1.setText(grade);
                // VIP
                String vip = ArrayUtils.appendToString("VIP时长至:",
                        DateUtils.formatTimeStamp3(bean.expiretime));
                headHolder.tv_content2.setText(vip);
                // 零钱
                String money = ArrayUtils.appendToString("我的零钱: ",
                        bean.money, "元");
                headHolder.tv_content3.setText(money);

                // The listener captures this bean, so rebinding a recycled header replaces it with
                // one for the new data.
                headHolder.tv_content4_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 提现
                        PutForwardActivity.startPutForwardActivity(
                                (Activity) mContext, bean.money);
                    }
                });


            }
        } else if (viewHolder instanceof ItemHolder){
            // 奖品项处理
            if (bean != null) {
                ItemHolder holder = (ItemHolder)  viewHolder;
                String img = bean.img;   // 图片
                long time = bean.time;    // 领取时间
                String status_txt = bean.status_txt; // 领取描述
                String prize_name = bean.prize_name;

                ShowImageUtils.showImageView(mContext, R.drawable.defaut_pic, img, holder.iv_icon);
                // A null value becomes an empty string, so a recycled row does not keep the
                // previous prize's text.
                if (prize_name != null) {
                    holder.tv_title.setText(prize_name);  // 标题
                } else {
                    holder.tv_title.setText("");  // 标题
                }
                // 领取时间
                String time_text = DateUtils.formatTimeStamp(time);
                if (time_text != null) {
                    holder.tv_content.setText(time_text);
                } else {
                    holder.tv_content.setText("");
                }
                // 领取描述
                if (status_txt != null) {
                    holder.tv_addtext.setText(status_txt);
                } else {
                    holder.tv_addtext.setText("");
                }
                // Every bound row gets a listener, but it opens the address page only when lg_id
                // is non-empty; otherwise a tap does nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转领奖地址页
                        if (!TextUtils.isEmpty(bean.lg_id)) {
                            LuckAddressActivity.startLuckAddressActivity(
                                    (Activity) mContext,
                                    bean.lg_id
                            );
                        }
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: a bean with itemType 1 returns ITEM_TYPE_ITEM, while a null bean or one with
        // itemType 2 falls through to -1.
        if (mList != null && !mList.isEmpty()) {
            PrizeEntity.PrizeBean bean = mList.get(position);
            if (bean != null) {
                int itemType = bean.itemType;
                if (itemType == 0) {
                    return ITEM_TYPE_HEAD;
                } else if (itemType == 1) {
                    return ITEM_TYPE_ITEM;
                }
            }
        }
        return -1;
    }


    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content1)
        TextView tv_content1;
        @BindView(R.id.tv_content2)
        TextView tv_content2;
        @BindView(R.id.tv_content3)
        TextView tv_content3;
        @BindView(R.id.tv_content4)
        TextView tv_content4_btn;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;

        public HeadHolder(View itemView) {
            super(itemView);

            // Binding here runs MyPrizeAdapter$HeadHolder_ViewBinding, so the fields are set
            // before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_addtext)
        TextView tv_addtext;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        public ItemHolder(View itemView) {
            super(itemView);

            // The same applies to ItemHolder: its four fields are filled here before any bind.
            ButterKnife.bind(this, itemView);
        }
    }

}
