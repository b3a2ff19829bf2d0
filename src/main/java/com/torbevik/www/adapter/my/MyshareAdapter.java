/*
 * Lists the user's share records, one row per ShareLog. onCreateViewHolder always inflates the
 * same row layout. onBindViewHolder then writes a reward line from integral and day, and a second
 * line from the share channel and the formatted share time.
 */
package com.torbevik.www.adapter.my;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.R;
import com.torbevik.www.entity.http.share.ShareMyEntity;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.other.ArrayUtils;

import java.util.List;

/**
 * 我的分享记录适配器
 */

public class MyshareAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference; a null list gives zero rows, and binding then returns without touching
     * the views.
     */
    private List<ShareMyEntity.ShareLog> mList = null;

    public MyshareAdapter(List<ShareMyEntity.ShareLog> list) {
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.recyitem_share_my, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (mList != null) {
            // The cast holds because onCreateViewHolder creates only this holder type.
            ViewHolder holder = (ViewHolder) viewHolder;
            // A null entry leaves the recycled row showing its previous text.
            ShareMyEntity.ShareLog bean = mList.get(i);
            if (bean != null) {
                // ---------------- 每条界面的数据 --------------------
                long integral = bean.integral;  // 分享增长的积分
                long addtime = bean.addtime; // 分享时间戳
                int day = bean.day;  //  奖励VIP时长
                int type = bean.type;  // 分享类型 1：微信好友 2：微信朋友圈 3：qq好友 4.QQ空间
                String share_id = bean.share_id; // 分享编号

                // ---------------- 处理界面显示 --------------------
                String share_type = null;  // 分享方式
                // Type codes 1 to 4 pick a channel label; any other value leaves share_type null.
                if (type == 1) {
                    share_type = "微信好友";
                } else if (type == 2) {
                    share_type = "微信朋友圈";
                } else if (type == 3) {
                    share_type = "qq好友";
                } else if (type == 4) {
                    share_type = "QQ空间";
                }

                // Labels and values are passed in display order: reward label, integral,
                // separator, day, unit.
                String append1 = ArrayUtils.appendToString("奖励：积分  ", integral, " 分，VIP时长  ", day, " 天");
                holder.tv_name.setText(append1);

                String append2 = ArrayUtils.appendToString("分享方式：", share_type, "    ", DateUtils.formatTimeStamp(addtime));
                holder.tv_content.setText(append2);
            }

        }
    }

    /**
     * Wraps str so that its last two characters show in red; for 共5天 the span covers 5天. A null or
     * empty str returns null, and the span range assumes at least two characters.
     */
    private SpannableStringBuilder spanText(String str) {
        if (TextUtils.isEmpty(str)) return null;
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        int length = style.length();
        style.setSpan(new ForegroundColorSpan(Color.RED), length - 2, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Views are looked up once per holder with findViewById, not through ButterKnife.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

}
