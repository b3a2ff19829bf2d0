/*
 * Lists lottery draw log entries, each row showing the prize name, the points spent, the draw time
 * and an optional status line, with missing text shown blank. The adapter only reads the caller's
 * list, so a caller that changes the list must notify the adapter itself.
 */
package com.torbevik.www.adapter.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbevik.www.R;
import com.torbevik.www.entity.http.task.LuckyLogEntity;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.other.ArrayUtils;

import java.util.List;

/**
 * 消耗明细抽奖适配器
 */
public class DetailsPrizeAdapter extends RecyclerView.Adapter<DetailsPrizeAdapter.ViewHolder> {

    /**
     * Held by reference; a null list gives zero rows.
     */
    private List<LuckyLogEntity.LuckLogBean> mList =null;

    public  DetailsPrizeAdapter (List<LuckyLogEntity.LuckLogBean> list) {
        mList = list;
    }

    @Override
    public DetailsPrizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyitem_luck_log_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailsPrizeAdapter.ViewHolder holder, int position) {
        if(mList != null){
            LuckyLogEntity.LuckLogBean data = mList.get(position);
            if(data != null){
                long integral = data.integral;
                long addtime = data.time;
                String id = data.lg_id;
                String prize_name = data.prize_name;
                String status_txt = data.status_txt;
                // An empty status hides the line and clears its text, so a recycled row does not
                // show an earlier entry's status.
                if(!TextUtils.isEmpty(status_txt)){
                    holder.tvAddtext.setVisibility(View.VISIBLE);
                    holder.tvAddtext.setText(status_txt);
                }else {
                    holder.tvAddtext.setVisibility(View.GONE);
                    holder.tvAddtext.setText("");
                }
                if(prize_name != null){
                    holder.tvPrizeName.setText(prize_name);
                }else {
                    holder.tvPrizeName.setText("");
                }
                holder.tvIntegral.setText(ArrayUtils.appendToString("消耗积分: ",integral,"积分"));
                // data.time is handed to DateUtils.formatTimeStamp unchanged, so its unit must be
                // the one that method expects.
                holder.tvTime.setText(ArrayUtils.appendToString("抽奖时间: ",DateUtils.formatTimeStamp(addtime)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null? 0: mList.size();
    }
    /**
     * ButterKnife.bind fills its four views through the matching binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_prize_name)
        TextView tvPrizeName;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_addtext)
        TextView tvAddtext;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
