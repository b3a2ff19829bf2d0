/*
 * Shows collected items, each row with a title and the time it was collected, and passes taps on
 * the row or its delete button to one outside listener. The adapter keeps the caller's list object
 * and changes it in place: addAllData appends to it, and deletePosition and deleteAll remove from
 * it. Each change calls notifyDataSetChanged, so every row rebinds and its click handlers get
 * current positions.
 */
package com.torbevik.www.adapter.my;

import android.content.Context;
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
import com.torbevik.www.entity.http.CollectionListEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so edits made here appear in the caller's list and edits made there
     * appear here.
     */
    private List<CollectionListEntity.Data> mList;

    public CollectionListAdapter(List<CollectionListEntity.Data> mList, Context context) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyitem_collectionlist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null or empty list binds nothing, leaving the row as inflated.
        if(mList == null || mList.isEmpty()) return;
        if(mList != null) {
            final CollectionListEntity.Data data = mList.get(position);
            if(data != null) {
                String title = data.title;
                String url = data.url;
                long collectionTime = data.addtime;
                // addtime is in seconds. Multiplying by 1000 gives the milliseconds that
                // DateFormat.format expects for a Number; for example, 90 s becomes 90000 ms. The
                // result is shown in the device's default time zone.
                Long aLong = collectionTime * 1000L;
                String content = "收藏时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(aLong);
                viewHolder.tvContent.setText(content);
                viewHolder.tvTitle.setText(title != null ? title : "");
                // Handlers are attached only while a listener is set, so rows bound before
                // setOnItemClickListener get none until they rebind. The delete button and the row
                // both call the same method, and the listener tells them apart by the view it
                // receives.
                if (mOnItemClickListener != null) {
                    viewHolder.ibtnDelete.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position,data));
                    viewHolder.rlRootBtn.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position,data));

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void addAllData(List<CollectionListEntity.Data> list) {
        if (list != null && !list.isEmpty()) {
            // Appends only if at least one incoming item is not already present by equals. When
            // any item is new, the whole list is appended, including items that are already there.
            // A null mList takes nothing.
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
        // Positions at or past the end are ignored.
        if(position >= mList.size()) return;
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void deleteAll() {
        if(mList == null || mList.isEmpty()) return;
        mList.clear();
        notifyDataSetChanged();
    }

    private OnRecyclerItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerItemClickListener {
        void onItemClick(View view , int position ,CollectionListEntity.Data data);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
