/*
 * Shows message-center entries held in a SparseArray. getItemCount uses the array's size, while
 * onBindViewHolder looks entries up by key with get(i). Rows therefore show data only when the
 * keys run from 0 to size-1. setSharelogArray swaps in a new array and redraws all rows, and the
 * stored context is used to inflate rows and read colors.
 */
package com.torbevik.www.adapter.my;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.R;
import com.torbevik.www.entity.http.NewsEntity;
import com.torbevik.www.httpwork.HttpworkUtils;

/**
 * 消息中心Adapter
 */
public class NewsAdapter extends RecyclerView.Adapter {

    private Context mContext = null;
    private SparseArray<NewsEntity> mSparseArray = null;

    public NewsAdapter(SparseArray<NewsEntity> sparseArray, Context context) {
        this.mSparseArray = sparseArray;
        this.mContext = context;
    }

    /**
     * Replaces rather than merges the data, and notifyDataSetChanged rebinds every visible row.
     */
    public void setSharelogArray(SparseArray<NewsEntity> sparseArray) {
        this.mSparseArray = sparseArray;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.adapter_recyc_newsactivity, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        if (mSparseArray == null) return;
        // SparseArray.get looks up by key, not by index. With keys 0, 1 and 5, position 2 finds
        // nothing, and the row returns early keeping what the recycled view showed.
        NewsEntity newsBean = mSparseArray.get(i);
        if (newsBean == null) return;

        String addtime = newsBean.addtime;
        String content = newsBean.content;
        String status = newsBean.status;

        // addtime is a string here, and HttpworkUtils.formatTime turns it into display text.
        String time = HttpworkUtils.formatTime(addtime);
        TextView tvContent = holder.tvContent;
        // Status 0 and 1 pick different grays; any other status, empty included, leaves the color
        // the view already had.
        if (!TextUtils.isEmpty(status) && status.equals("0")) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.textColorGray));
        } else if (!TextUtils.isEmpty(status) && status.equals("1")) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.textColorFrenchGrey));
        }
        // Empty content or time clears the text already in the view.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }
        if (!TextUtils.isEmpty(time)) {
            holder.tvTime.setText(time);
        } else {
            holder.tvTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mSparseArray == null ? 0 : mSparseArray.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);

            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

}
