/*
 * Shows the share ranking list. Each row has the user's avatar, nickname, a rank badge, and a line
 * with points and VIP days. Ranks 1 to 7 use their own badge images with no text, while any other
 * rank is printed as a number on a shared background. setList appends a page of results to the
 * held list and redraws.
 */
package com.torbevik.www.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.R;
import com.torbevik.www.entity.http.share.ShareRankingEntity;
import com.torbevik.www.glide.ShowImageUtils;

import java.util.List;

/**
 * 分享排行榜
 */

public class ShareRankingAdapter extends RecyclerView.Adapter<ShareRankingAdapter.ViewHolder> {

    private Context mContext = null;
    private List<ShareRankingEntity.RankingBean> mList = null;
    // 前七名的排名图标
    private static final int[] rankingImgs = {
            R.drawable.vip_rank_1,
            R.drawable.vip_rank_2,
            R.drawable.vip_rank_3,
            R.drawable.vip_rank_4,
            R.drawable.vip_rank_5,
            R.drawable.vip_rank_6,
            R.drawable.vip_rank_7
    };

    public ShareRankingAdapter(List<ShareRankingEntity.RankingBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.recyitem_share_ranking, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        if (mList != null) {
            ShareRankingEntity.RankingBean bean = mList.get(i);
            if (bean != null) {
                long integral = bean.integral;
                String nickname = bean.nickname;
                int ranking_id = bean.ranking_id;
                String vip_day = bean.vip_day;
                String yk_headimgurl = bean.yk_headimgurl;

                ShowImageUtils.showHeaderImageView(mContext, yk_headimgurl, holder.iv_icon);

                if (nickname != null) {
                    holder.tv_name.setText("昵称: " + nickname);
                } else {
                    holder.tv_name.setText("");
                }

                // Example: ranking_id 3 gives index 2 and the third icon. ranking_id 8 gives index
                // 7, past the end, and ranking_id 0 gives -1, so both show as text.
                int index = ranking_id - 1;
                if (index < rankingImgs.length && index >= 0) {
                    // The text is cleared so that a recycled row that showed a number does not
                    // show it over the icon.
                    holder.tv_ranking.setText("");
                    holder.tv_ranking.setBackgroundResource(rankingImgs[index]);
                } else {
                    holder.tv_ranking.setText(""+ranking_id);
                    holder.tv_ranking.setBackgroundResource(R.drawable.share_ranking_1);
                }

                // For integral 120 and vip_day 3 this reads 积分：120分； VIP时长：3天.
                String content = "积分："+integral+"分；"+" VIP时长："+vip_day+"天";
                holder.tv_content.setText(content);

            }
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<ShareRankingEntity.RankingBean> data) {
        // Adds to the list passed to the constructor rather than replacing it, so the caller's
        // list grows too. That list must not be null.
        mList.addAll(data);
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_ranking;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_ranking = (TextView) itemView.findViewById(R.id.tv_ranking);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

    }

}
