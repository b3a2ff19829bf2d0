package com.torbevik.www.adapter.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.R;
import com.torbevik.www.entity.db.NewsItemEntity;
import com.torbevik.www.entity.http.main.MainPopupEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.i.OnRecyclerItemClickListener;
import com.torbevik.www.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * message list adapter
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so the caller and the adapter share later
     * changes to it.
     */
    private Context mContext;
    private List<NewsItemEntity> mList;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener = null;
    private List<MainPopupEntity.RemindBean> mRemindBeanList;

    /**
     * Clears the stored list and refills it from the argument. If the constructor got a null list,
     * this call does nothing and nothing is redrawn.
     */
    public void setDataList(List<NewsItemEntity> list) {
        if (null != mList) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public MessageAdapter(List<NewsItemEntity> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * A null argument is ignored, so the previous remind list stays in place.
     */
    public void setRemindBeanList(List<MainPopupEntity.RemindBean> list) {
        if (null != list) {
            mRemindBeanList = list;
            notifyDataSetChanged();
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recyitem_news, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // A null list makes getItemCount() return 0, so this guard only matters if the list is
        // swapped out or emptied between count and bind.
        if (null == mList) {
            return;
        }

        final NewsItemEntity itemEntity = mList.get(position);
        if (null == itemEntity) {
            return;
        }

        String headimgurl = itemEntity.getHeadimgurl();
        final String name = itemEntity.getName();
        final long count = itemEntity.getCount();
        final long time = itemEntity.getTime();
        String title = itemEntity.getTitle();
        itemEntity.getFriends_id();

        if (!TextUtils.isEmpty(headimgurl)) {
            ShowImageUtils.showHeaderImageView(mContext, headimgurl, viewHolder.iv_head);
        }

        if (!TextUtils.isEmpty(title)) {
            viewHolder.tv_content.setText(title);
        } else {
            viewHolder.tv_content.setText("");
        }

        // The badge is capped at two digits. For example, 150 shows "99+", 7 shows "7", and 0 or a
        // negative count hides it.
        if (count > 0) {
            if (count > 99L) {
                viewHolder.tv_corner.setText("99+");
            } else {
                viewHolder.tv_corner.setText(String.valueOf(count));
            }

            viewHolder.tv_corner.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row keeps the badge's space whether it shows or
            // not.
            viewHolder.tv_corner.setVisibility(View.INVISIBLE);
        }

        if (time > 0) {
            // time is in seconds
            Date date = new Date(time * 1000L);
            Date currentTime = new Date();

            // getYear() counts years from 1900. Only current and item values are compared, so that
            // offset cancels out.
            int year = date.getYear();
            int month = date.getMonth();
            int day = date.getDate();

            int ciurrentYear = currentTime.getYear();
            int ciurrentMonth = currentTime.getMonth();
            int ciurrentDay = currentTime.getDate();

            // An earlier year shows the full date. The same year with an earlier month shows
            // month-day. The same month and day shows the time only. Any other case shows
            // month-day.
            if (ciurrentYear > year) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String format = sdf.format(date);
                viewHolder.tv_time.setText(format);
            } else {
                if (ciurrentMonth > month) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                    String format = sdf.format(date);
                    viewHolder.tv_time.setText(format);
                } else {
                    int tempDay = ciurrentDay - day;
                    if (0 == tempDay) {
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        String format = sdf.format(date);
                        viewHolder.tv_time.setText(format);
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                        String format = sdf.format(date);
                        viewHolder.tv_time.setText(format);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(name)) {
            viewHolder.tv_title.setText(name);
        } else {
            viewHolder.tv_title.setText("");
        }

        // Click listeners are attached only when a listener was set. The position and entity are
        // captured at bind time.
        if (null != mOnRecyclerItemClickListener && null != viewHolder.itemView) {
            View view = viewHolder.itemView;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnRecyclerItemClickListener.onItemClick(v, position, itemEntity);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnRecyclerItemClickListener.onItemLongClick(view, position, itemEntity);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head;
        TextView tv_corner;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
            tv_corner = (TextView) view.findViewById(R.id.tv_corner);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
