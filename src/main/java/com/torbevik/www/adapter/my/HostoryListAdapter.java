/*
 * Shows viewing history entries in the same row layout as the collection list, each with its page
 * title and viewing time, and passes taps on the row or its delete button to one outside listener.
 * The caller's list is kept and edited in place by addAllData, deletePosition and deleteAll. Each
 * of these calls notifyDataSetChanged, so all rows rebind with current positions.
 */
package com.torbevik.www.adapter.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbevik.www.R;
import com.torbevik.www.entity.db.HistoryEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class HostoryListAdapter extends RecyclerView.Adapter {

    /**
     * The same object the caller passed; it is never copied here.
     */
    private List<HistoryEntity> mList = null;

    public HostoryListAdapter(List<HistoryEntity> list) {
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the collection row layout, whose ids match this holder's bindings.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyitem_collectionlist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if(mList == null || mList.isEmpty()) return;
        if(mList != null) {
            final HistoryEntity data = mList.get(position);
            if(data != null) {
                String title = data.getHtmlTitle();
                // Unlike the collection list, addtime goes to the formatter unchanged, so it is
                // read as epoch milliseconds in the device's default time zone.
                long looktime = data.getAddtime();
                String content = "观看时间: "+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(looktime);
                viewHolder.tvContent.setText(content);
                // The title is set as returned; a TextView shows null as empty text.
                viewHolder.tvTitle.setText(title);
                // position is the one given at bind time. After a delete, notifyDataSetChanged
                // rebinds the rows, so later taps carry the shifted positions.
                if (null != mOnItemClickListener) {
                    viewHolder.ibtnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(v, position,data);
                        }
                    });
                    viewHolder.rlRootBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(v, position,data);
                        }
                    });

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void addAllData(List<HistoryEntity> list) {
        if (list != null && !list.isEmpty()) {
            // Appends only if some incoming item is not already present by equals. If any item is
            // new, the whole list is added, including items already there, and a null mList takes
            // nothing.
            if (mList !=null && !mList.containsAll(list)) {
                mList.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ibtn_delete)
        ImageButton ibtnDelete;
        @BindView(R.id.rl_item)
        RelativeLayout rlRootBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void deletePosition(int position) {
        if(mList == null || mList.isEmpty()) return;
        // Positions at or past the end are ignored. Below that, the entry is also removed from the
        // caller's list, since it is the same object.
        if(position >= mList.size()) return;
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void deleteAll() {
        // Also empties the caller's list, because the adapter holds that same object.
        if(mList == null || mList.isEmpty()) return;
        mList.clear();
        notifyDataSetChanged();
    }

    private OnRecyclerItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerItemClickListener {
        void onItemClick(View view , int position ,HistoryEntity data);
    }

    /**
     * Setting a listener does not rebind rows; rows that are already shown get handlers on their
     * next bind.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
