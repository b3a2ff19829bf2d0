/*
 * Lists cards from a SparseArray of GetlistEntity in a RecyclerView, with caller-supplied header
 * and footer views before and after them, at most one of each. Positions run headers first, then
 * data rows, then footers. getItemViewType works out which band a position falls in and leaves the
 * index inside that band in currentPosition, which onCreateViewHolder reads to pick the header or
 * footer view. The card type given at construction decides how data rows show their time text and
 * their action button. Taps on an active button reach the listener from setOnItemClickListener if
 * it was set before the row was bound.
 */
package com.torbevik.www.adapter.my;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.R;
import com.torbevik.www.entity.http.GetlistEntity;
import com.torbevik.www.httpwork.HttpworkUtils;

import java.util.ArrayList;
import java.util.List;

public class UsefragmentAdapter extends RecyclerView.Adapter {

    /**
     * These are final with constant initializers, so they can serve as case labels in
     * onCreateViewHolder.
     */
    private final int headType = 0;
    private final int normalType = 1;
    private final int footerType = 2;

    private SparseArray<GetlistEntity> mSparseArray = null;
    private Context mContext = null;
    private OnRecyclerItemClickListener mOnItemClickListener = null;
    /**
     * Holds the index within the header or footer band for the position last passed to
     * getItemViewType. onCreateViewHolder relies on that call coming just before it for the same
     * position.
     */
    private int currentPosition = 0;
    private List<View> headList = new ArrayList<>();
    private List<View> footerList = new ArrayList<>();
    private String mCardType = null;

    public UsefragmentAdapter(SparseArray<GetlistEntity> getlistEntities, Context context, String cardType) {
        this.mContext = context;
        this.mSparseArray = getlistEntities;
        mCardType = cardType;
    }


    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position, GetlistEntity getlistEntity);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            currentPosition = position;
            return headType;
        }
        if (isFooter(position)) {
            // For example, one header, five cards and one footer give seven rows; position 6 is a
            // footer, and 6 - (7 - 1) = 0 selects the first footer view.
            currentPosition = position - (getItemCount() - footerList.size());
            return footerType;
        }
        currentPosition = position - headList.size();
        return normalType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case headType:
                // The stored header or footer view becomes the holder's item view directly instead
                // of being inflated.
                View headView = headList.get(currentPosition);
                return new HeaderAndFooterHolder(headView);
            case footerType:
                View foot = footerList.get(currentPosition);

                return new HeaderAndFooterHolder(foot);
            case normalType:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recyc_usefragment, parent, false);
                return new ViewHolder(view);
        }

        // Not reached through getItemViewType, which only returns the three types above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position, which also rewrites currentPosition. Header
        // and footer views are shown as passed in and get no binding here.
        int viewType = getItemViewType(position);
        if (viewType == headType) {
            return;
        }
        if (viewType == footerType) {
            return;
        }
        ViewHolder hold = (ViewHolder) holder;
        if (mSparseArray != null) {
            // This is a key lookup, not an index: with one header, position 3 shows the entry
            // stored under key 2, and with no entry under that key the row is left untouched.
            int key = position - headList.size();
            GetlistEntity getlistEntity = mSparseArray.get(key);
            if (getlistEntity != null) {
                final String name = getlistEntity.name;
                final String info = getlistEntity.info;
                final String expirationtime = getlistEntity.expirationtime;
                final String type = getlistEntity.type;
                final String usetime = getlistEntity.usetime;
                final String title = getlistEntity.title;
                // A null val becomes the day unit itself. Types 1, 2 and 3 map to the day, month
                // and year units, and any other type string is appended as it is.
                String val = getlistEntity.val == null ? "天" : getlistEntity.val;
                String mType = type.equals("1") ? "天" : type.equals("2") ? "月" : type.equals("3") ? "年" : type;

                String valType = val + mType;
                // For val 30 and type 1 the text is 30 followed by the day unit; spanTextSize
                // makes its first character 40dp and its last character 16dp.
                SpannableStringBuilder spannableStringBuilder = spanTextSize(valType);
                if (spannableStringBuilder != null) {

                    hold.tvName.setText(spannableStringBuilder);
                } else {
                    hold.tvName.setText(valType);

                }
                if (info != null) {
                    hold.tvContent.setText(info);
                }
                if (title != null) {
                    hold.tvTitle.setText(title);
                }
                // For card type 4, a usetime of "0" gives an active use button and anything else a
                // gray used button. Card type 3 always gets a gray expired button. freecoupon
                // shows the activity end time, a claim button while usetime is "0", and its own
                // colors. Other card types set neither the time nor the button.
                if ("4".equals(mCardType)) {
                    hold.tvTime.setText("失效时间: " + HttpworkUtils.formatTime(expirationtime) + " 请在此时间前使用");

                    if (!TextUtils.isEmpty(usetime) && usetime.equals("0")) {
                        updateBtnChangeBule(hold.btnIn, "使用", position, getlistEntity);
                    } else {
                        updateBtnChangeGray(hold.btnIn, "已使用");

                    }
                } else if ("3".equals(mCardType)) {
                    hold.tvTime.setText("失效时间: " + HttpworkUtils.formatTime(expirationtime) + " 请在此时间前使用");
                    updateBtnChangeGray(hold.btnIn, "已过期");
                } else if ("freecoupon".equals(mCardType)) {
                    hold.tvTime.setText("活动结束时间: " + HttpworkUtils.formatTime(expirationtime));
                    Button btn = hold.btnIn;
                    if ("0".equals(getlistEntity.usetime)) {
                        updateBtnChangeBule(btn, "领取", position, getlistEntity);
                    } else {
                        updateBtnChangeGray(btn, "已领取");
                    }
                    hold.tvName.setBackgroundColor(Color.rgb(84, 132, 215));
                    hold.iv1.setBackgroundResource(R.drawable.juan_line_get);
                    hold.iv2.setBackgroundResource(R.drawable.juan_tag_get);

                }
            }
        }
    }

    class HeaderAndFooterHolder extends RecyclerView.ViewHolder {

        public HeaderAndFooterHolder(View itemView) {
            super(itemView);


        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        Button btnIn;
        ImageView iv1, iv2;

        public ViewHolder(View itemView) {
            super(itemView);
            // These are plain findViewById lookups, so an id missing from the layout leaves its
            // field null; the button helpers check for that.
            tvName = itemView.findViewById(R.id.tv_name);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnIn = itemView.findViewById(R.id.btn_in);
            iv1 = itemView.findViewById(R.id.iv);
            iv2 = itemView.findViewById(R.id.iv2);

        }
    }


    @Override
    public int getItemCount() {
        // Header and footer views are counted even when the array is null: one header, no array
        // and one footer give 2.
        return (mSparseArray == null ? headList.size() : mSparseArray.size() + headList.size()) + footerList.size();
    }


    /**
     * 设置值的字体大小
     *
     * @param valType 数值加单位
     */
    private SpannableStringBuilder spanTextSize(String valType) {
        // Empty or null text gives null, and the caller then sets the plain string instead. For a
        // one-character string, both spans cover that same character.
        if (!TextUtils.isEmpty(valType)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(valType);
            int length = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(40, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return spannableStringBuilder;
        }
        return null;
    }

    /**
     * 如果使用，界面改成灰色，设置不能点击
     *
     * @param button
     */
    private void updateBtnChangeGray(Button button, String text) {
        // Clearing clickable stops taps from reaching a listener left on the button by an earlier
        // bind.
        if (button != null) {
            button.setBackgroundResource(R.drawable.shape_btn_semicircle_n);
            button.setTextColor(mContext.getResources().getColor(R.color.textColorGray));
            button.setText(text);
            button.setClickable(false);
        }
    }

    public void setSparseArray(SparseArray<GetlistEntity> mSparseArray) {
        // Replaces the whole data set and redraws every row; the header and footer are kept.
        this.mSparseArray = mSparseArray;
        notifyDataSetChanged();
    }

    /**
     * if 返回true 则说明是header
     *
     * @param position
     * @return
     */
    private boolean isHeader(int position) {


        return position < headList.size();
    }

    /**
     * if 返回true 则说明是footer
     *
     * @param position
     * @return
     */
    private boolean isFooter(int position) {
        // Because this uses getItemCount, the footer band always covers the last footerList.size()
        // positions.
        return position >= getItemCount() - footerList.size();

    }


    /**
     * 如果使用，界面改成蓝色，设置可以点击
     *
     * @param button
     * @param position
     * @param text
     */
    private void updateBtnChangeBule(final Button button, String text,
                                     final int position, final GetlistEntity getlistEntity) {
        if (button != null) {
            button.setClickable(true);
            button.setText(text);
            button.setBackgroundResource(R.drawable.shape_btn_semicircle_y);
            button.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            // A listener set after this bind only reaches the button when the row is bound again.
            if (mOnItemClickListener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position passed on is the adapter position with headers included,
                        // not the sparse array key.
                        mOnItemClickListener.onItemClick(button, position, getlistEntity);
                    }
                });
            }
        }
    }

    public void addHeaderView(View view) {
        // The list always holds exactly one header afterwards, so the insert is reported at
        // position 0, after the removal of a header that it replaces.
        if (!headList.isEmpty()) {
            headList.clear();
            this.notifyItemRemoved(0);
        }
        headList.add(view);
        this.notifyItemInserted(headList.size() - 1);
    }

    public void addFooterView(View view) {
        // Only one footer is kept; later calls are ignored rather than replacing it the way
        // addHeaderView does.
        if (footerList.size() >= 1) {
            return;
        }
        footerList.add(view);
        // After the add, getItemCount - 1 is the new footer's own position.
        this.notifyItemInserted(getItemCount() - 1);
    }


    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}
