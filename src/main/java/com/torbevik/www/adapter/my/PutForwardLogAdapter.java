/*
 * Lists withdrawal records, one PutForwardLogBean per row. The adapter is typed to its own
 * ViewHolder, so binding needs no cast, and ButterKnife fills the holder's fields in its
 * constructor. Each bind writes the formatted time, the amount, the account and a status label
 * whose background changes with the status code.
 */
package com.torbevik.www.adapter.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbevik.www.R;
import com.torbevik.www.entity.http.task.PutForwardLogEntity;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.other.ArrayUtils;

import java.util.List;

/**
 * 提现日志Adapter
 */
public class PutForwardLogAdapter extends RecyclerView.Adapter<PutForwardLogAdapter.ViewHolder> {

    private List<PutForwardLogEntity.PutForwardLogBean> mList = null;



    /**
     * The list is kept by reference; null gives zero rows.
     */
    public PutForwardLogAdapter(List<PutForwardLogEntity.PutForwardLogBean> list) {
        this.mList = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.recyitem_putforward_log_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // A null list or a null entry leaves the row untouched, so it shows whatever the recycled
        // view held.
        if (mList != null) {
            PutForwardLogEntity.PutForwardLogBean bean = mList.get(i);
            if (bean == null) {
                return;
            }
            long addtime = bean.addtime;
            String money = bean.money;
            int status = bean.status;
            String withdraw_id = bean.withdraw_id;
            String zfb = bean.zfb;

            // 提现时间
            String time = DateUtils.formatTimeStamp(addtime);
            holder.tvTime.setText(ArrayUtils.appendToString("提现时间: ", time));
            // 提现金额
            if (money != null) {
                holder.tvMoney.setText(ArrayUtils.appendToString("提现金额: ",
                        money, "元"));
            } else {
                holder.tvMoney.setText("0.00元");
            }
            // 支付宝
            if (zfb != null) {
                holder.tvZfb.setText(ArrayUtils.appendToString("支付宝账号: ", zfb));
            } else {
                holder.tvZfb.setText("支付宝账号: ");
            }
            // 提现状态
            if (status == 1) {
                holder.tvStatus.setBackgroundResource(R.drawable.circle_shape_state_1);
                holder.tvStatus.setText("提现成功");
            } else if (status == 0) {
                holder.tvStatus.setText("处理中");
                holder.tvStatus.setBackgroundResource(R.drawable.circle_shape_state_2);
            } else {
                holder.tvStatus.setText("提现作废");
                holder.tvStatus.setBackgroundResource(R.drawable.circle_shape_state_3);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_zfb)
        TextView tvZfb;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            // Binds through PutForwardLogAdapter$ViewHolder_ViewBinding, so all four TextViews are
            // set before onBindViewHolder runs.
            ButterKnife.bind(this, itemView);

        }

    }

}
