/*
 * Shows a chat thread in a RecyclerView, picking one of five row layouts for each ChatMsgEntity
 * from its newstype and type strings. getItemViewType maps an entry to a view type constant,
 * onCreateViewHolder inflates the matching layout into a holder class, and onBindViewHolder fills
 * that holder after checking its class. The multi-item kind loads its child entries from the
 * LitePal database and spreads them over up to eight slots through handelrData. All rows report
 * clicks to one OnRecyclerItemClickListener, and the time labels depend on mTimeTag, which is
 * worked out again from the top of the list on every bind.
 */
package com.torbevik.www.adapter.news;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.torbevik.www.R;
import com.torbevik.www.entity.db.ChatMsgEntity;
import com.torbevik.www.entity.db.ChatMsgEntity_Son;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.i.OnRecyclerItemClickListener;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder gets a plain ViewHolder and must find
 * the concrete holder class with instanceof before it can touch any views.
 */
public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * One listener shared by every row. Binding attaches row click listeners only when this is
     * non-null at bind time, so set it before rows are bound or they get no handlers until they
     * are bound again.
     */
    private OnRecyclerItemClickListener mOnItemClickListener = null;

    /**
     * Used for inflating row layouts and as the context passed to every ShowImageUtils image load.
     */
    private Context mContext = null;

    /**
     * Backing list. It may be null, so every method checks for null before using it. The
     * constructor stores the caller's reference, so setData, addData and the delete methods change
     * that same list object.
     */
    private List<ChatMsgEntity> mList = null;

    /**
     * This avatar and name are the same for every received row and are fixed when the adapter is
     * constructed; no method here changes them later.
     */
    private String mReceived_icon_url = null;//接收消息头像
    private String mReceived_name = null;//接收消息昵称
    /**
     * Read once from SpUtils in the constructor with an empty-string default. A later change to
     * the stored value does not reach this adapter.
     */
    private String mUserIcon_url = null;//用户头像

    private boolean isShowEdit = true;

    /**
     * 时间tag，与上次显示的时间相差 120 以上才显示时间
     */
    private long mTimeTag = 0;
    /**
     * 发送的消息
     */
    private static final int TYPE_SEND_MSG = 201;
    /**
     * 接收消息：文字类型
     */
    private static final int TYPE_RECEIVED_MSG = 101;
    /**
     * 接收消息：图片类型
     */
    private static final int TYPE_RECEIVED_IMG = 102;
    /**
     * 接收消息:图片,文字类型
     */
    private static final int TYPE_RECEIVED_MSG_IMG = 103;
    /**
     * 接收消息:图片,文字类型,需要展开显示
     */
    private static final int TYPE_RECEIVED_MSG_IMG_4 = 104;
    /**
     * 空类型
     */
    private static final int TYPE_NULL = -1;

    /**
     * Only stores its arguments and reads the user's avatar url; nothing is bound until
     * RecyclerView asks for items.
     */
    public ChatAdapter(Context context, List<ChatMsgEntity> list, String received_icon_url, String received_name, boolean isShowEdit) {
        this.mContext = context;
        this.mList = list;
        this.mReceived_icon_url = received_icon_url;
        this.mReceived_name = received_name;

        //用户信息
        mUserIcon_url = (String) SpUtils.get("headimgurl", "");
        this.isShowEdit = isShowEdit;
    }

    /**
     * Each case must match a value that getItemViewType can return. TYPE_NULL has no case here
     * and gets an empty row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is whatever getItemViewType returned for the position. Each case inflates its
        // own layout without attaching it to the parent, so RecyclerView can add it itself, and
        // wraps it in the holder class that onBindViewHolder checks for.
        switch (viewType) {
            case TYPE_SEND_MSG://发送消息
                View view_1 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_news_send_msg, viewGroup, false);
                return new SendMsgViewHolder(view_1);
            case TYPE_RECEIVED_MSG://接收消息
                View view_2 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_news_received_msg, viewGroup, false);
                return new ReceivedMsgViewHolder(view_2);
            case TYPE_RECEIVED_IMG:
                View view_3 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_news_received_img, viewGroup, false);
                return new ReceivedImgViewHolder(view_3);
            case TYPE_RECEIVED_MSG_IMG:
                View view_4 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_news_received_msg_img, viewGroup, false);
                return new ReceivedMsgImgViewHolder(view_4);
            case TYPE_RECEIVED_MSG_IMG_4:
                View view_5 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_news_received_msg_img_4, viewGroup, false);
                return new ReceivedMsgImg_5ViewHolder(view_5);
        }
        // onBindViewHolder's instanceof chain matches none of its branches for this anonymous
        // holder, so nothing is ever bound into the bare View.
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
        };
    }

    /**
     * Holder for the user's own messages. It looks the child views up once so that binding does
     * not repeat findViewById.
     */
    class SendMsgViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mCircleImageView;
        TextView mTvContent;
        TextView mTvTime;

        RelativeLayout mLLayout;

        /**
         * onBindViewHolder never changes this progress bar, so it keeps whatever visibility the
         * layout gives it.
         */
        ProgressBar mProgressBar;
        /**
         * Retry or error button. Its click is forwarded with the button itself as the view, so the
         * listener can tell it apart from a click on the whole row.
         */
        ImageButton mIbtnError;

        public SendMsgViewHolder(View view) {
            super(view);
            mCircleImageView = (CircleImageView) view.findViewById(R.id.iv_icon);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mLLayout = (RelativeLayout) view.findViewById(R.id.ll_recyitem);

            mProgressBar = (ProgressBar) view.findViewById(R.id.pbar_news_send);
            mIbtnError = (ImageButton) view.findViewById(R.id.ibtn_send_error);
        }
    }

    /**
     * Holder for received plain-text rows. Its content text may be restyled as a link, so the
     * default colours are kept here.
     */
    class ReceivedMsgViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mCircleImageView;
        TextView mTvName;
        TextView mTvContent;
        TextView mTvTime;
        ColorStateList mContentColors;

        LinearLayout mLLayout;

        public ReceivedMsgViewHolder(View view) {
            super(view);
            mCircleImageView = (CircleImageView) view.findViewById(R.id.iv_icon);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            // Saves the layout's own text colours before any binding. The url styling turns the
            // text blue, and a recycled row with no url gets these colours back.
            mContentColors = mTvContent.getTextColors();
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mLLayout = (LinearLayout) view.findViewById(R.id.ll_recyitem);
        }
    }

    /**
     * Holder for received image-only rows; the image goes into mIvImg and the click is set on
     * mLLayout.
     */
    class ReceivedImgViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mCircleImageView;
        TextView mTvName;
        TextView mTvTime;

        LinearLayout mLLItem;
        ImageView mIvImg;

        LinearLayout mLLayout;

        public ReceivedImgViewHolder(View view) {
            super(view);
            mCircleImageView = (CircleImageView) view.findViewById(R.id.iv_icon);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            // mLLItem and mLLayout are both looked up with R.id.ll_recyitem, so they point to the
            // same view.
            mLLItem = (LinearLayout) view.findViewById(R.id.ll_recyitem);
            mIvImg = (ImageView) view.findViewById(R.id.iv_img);
            mLLayout = (LinearLayout) view.findViewById(R.id.ll_recyitem);

        }
    }

    /**
     * Holder for received rows that show a title, a text body and one image together.
     */
    class ReceivedMsgImgViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mCircleImageView;
        TextView mTvName;
        TextView mTvContent;
        TextView mTvTime;
        TextView mTvTitle;

        LinearLayout mLLItem;
        ImageView mIvImg;

        LinearLayout mLLayout;

        public ReceivedMsgImgViewHolder(View view) {
            super(view);
            mCircleImageView = (CircleImageView) view.findViewById(R.id.iv_icon);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mLLItem = (LinearLayout) view.findViewById(R.id.ll_recyitem);
            mIvImg = (ImageView) view.findViewById(R.id.iv_img);
            mLLayout = (LinearLayout) view.findViewById(R.id.ll_recyitem);
        }
    }

    /**
     * Holder for the multi-item kind (TYPE_RECEIVED_MSG_IMG_4). It has eight fixed slots, and slot
     * n is made of iv_n, tv_text_n and rl_item_n, filled in list order by handelrData.
     */
    private class ReceivedMsgImg_5ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;

        TextView mTvName;
        TextView mTvTime;

        LinearLayout mLLItem;

        ImageView iv_0;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        ImageView iv_4;
        ImageView iv_5;
        ImageView iv_6;
        ImageView iv_7;
        TextView tv_text_0;
        TextView tv_text_1;
        TextView tv_text_2;
        TextView tv_text_3;
        TextView tv_text_4;
        TextView tv_text_5;
        TextView tv_text_6;
        TextView tv_text_7;

        /**
         * These containers are shown or hidden to match the number of child entries, and each one
         * gets its slot's click listener.
         */
        RelativeLayout rl_item_0;
        RelativeLayout rl_item_1;
        RelativeLayout rl_item_2;
        RelativeLayout rl_item_3;
        RelativeLayout rl_item_4;
        RelativeLayout rl_item_5;
        RelativeLayout rl_item_6;
        RelativeLayout rl_item_7;

        public ReceivedMsgImg_5ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);

            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);

            mLLItem = itemView.findViewById(R.id.ll_recyitem);

            iv_0 = (ImageView) itemView.findViewById(R.id.iv_0);
            iv_1 = (ImageView) itemView.findViewById(R.id.iv_1);
            iv_2 = (ImageView) itemView.findViewById(R.id.iv_2);
            iv_3 = (ImageView) itemView.findViewById(R.id.iv_3);
            iv_4 = (ImageView) itemView.findViewById(R.id.iv_4);
            iv_5 = (ImageView) itemView.findViewById(R.id.iv_5);
            iv_6 = (ImageView) itemView.findViewById(R.id.iv_6);
            iv_7 = (ImageView) itemView.findViewById(R.id.iv_7);

            tv_text_0 = (TextView) itemView.findViewById(R.id.tv_text_0);
            tv_text_1 = (TextView) itemView.findViewById(R.id.tv_text_1);
            tv_text_2 = (TextView) itemView.findViewById(R.id.tv_text_2);
            tv_text_3 = (TextView) itemView.findViewById(R.id.tv_text_3);
            tv_text_4 = (TextView) itemView.findViewById(R.id.tv_text_4);
            tv_text_5 = (TextView) itemView.findViewById(R.id.tv_text_5);
            tv_text_6 = (TextView) itemView.findViewById(R.id.tv_text_6);
            tv_text_7 = (TextView) itemView.findViewById(R.id.tv_text_7);

            rl_item_0 = itemView.findViewById(R.id.rl_item_0);
            rl_item_1 = itemView.findViewById(R.id.rl_item_1);
            rl_item_2 = itemView.findViewById(R.id.rl_item_2);
            rl_item_3 = itemView.findViewById(R.id.rl_item_3);
            rl_item_4 = itemView.findViewById(R.id.rl_item_4);
            rl_item_5 = itemView.findViewById(R.id.rl_item_5);
            rl_item_6 = itemView.findViewById(R.id.rl_item_6);
            rl_item_7 = itemView.findViewById(R.id.rl_item_7);
        }
    }

    /**
     * Fills one row. It works out whether the time label is shown, reads the entity's fields into
     * finals that the click callbacks capture, then fills the holder by its class. Clicks report
     * the position the row had when it was bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int p) {
        // The guards below make a row with a null holder, list or entity stay unbound rather than
        // throw.
        if (viewHolder == null) {
            return;
        }
        if (mList == null) {
            return;
        }
        final int position = p;
        final ChatMsgEntity chatMsgEntity = mList.get(position);
        if (chatMsgEntity == null) {
            return;
        }
        // The time tag is worked out from the first row down to this one, so a row shows its
        // time the same way whatever order the rows are bound in. It is updated only for rows
        // whose time is shown.
        final long addtime = chatMsgEntity.getAddtime();
        //判断是否显示时间
        boolean isShowTime = false;
        mTimeTag = 0;
        // Scans every row from 0 up to this position, so binding row n costs n+1 steps. isShowTime
        // ends holding the result for the last non-null row scanned, which is this row, because
        // this row is non-null.
        for (int i = 0; i <= position; i++) {
            if (mList.get(i) == null) {
                continue;
            }
            // Example: addtimes 1000, 1050, 1130, 1300 with the tag starting at 0. Row 0 differs
            // by 1000, so it shows its time and the tag becomes 1000. Row 1 differs by 50 and is
            // hidden. Row 2 differs by 130, shows, and the tag becomes 1130. Row 3 differs by 170
            // and shows.
            isShowTime = Math.abs(mList.get(i).getAddtime() - mTimeTag) >= 120L;//相差120以上,则显示时间
            if (isShowTime) {
                mTimeTag = mList.get(i).getAddtime();
            }
        }
        // Logs the entity time and the final tag at error level, under a fixed tag, on every bind.
        Log.e("kuxunyou", "addtime-----" + addtime + "---mTimeTag----" + mTimeTag);

        final String content = chatMsgEntity.getContent();
        final long fnid = chatMsgEntity.getFnid();//服务器新闻id
        final long friends_id = chatMsgEntity.getFriends_id();//服务器朋友id
        final String img_url = chatMsgEntity.getImg_url();//图片url
        final String title = chatMsgEntity.getTitle();//标题
        final String type = chatMsgEntity.getType();//新闻类型
        final String url = chatMsgEntity.getUrl();//url
        // Time text comes from DateUtils. An empty result takes the branches below that clear the
        // text and leave the label's visibility unchanged.
        final String time = DateUtils.getChatTime(addtime);//时间

        // These three values are used only by the multi-item branch, which passes them on to each
        // child slot's click callback.
        final String user_agent = chatMsgEntity.getUser_agent();
        final String js_1 = chatMsgEntity.getJs_1();
        final String js_2 = chatMsgEntity.getJs_2();

        // The holder class always matches the view type that getItemViewType gave this position,
        // so only one branch runs.
        if (viewHolder instanceof ReceivedMsgViewHolder) {
            final ReceivedMsgViewHolder msgHokder = (ReceivedMsgViewHolder) viewHolder;
            // Empty text is set on purpose so that a recycled row does not keep the name from its
            // last binding.
            if (!TextUtils.isEmpty(mReceived_name)) {
                msgHokder.mTvName.setText(mReceived_name);
            } else {
                msgHokder.mTvName.setText("");
            }

            if (!TextUtils.isEmpty(content)) {
                msgHokder.mTvContent.setText(content);
            } else {
                msgHokder.mTvContent.setText("");
            }
            // The text is set first and the label is then shown or hidden from isShowTime. For
            // example, row 1 in the trace above still gets its text but stays GONE.
            if (!TextUtils.isEmpty(time)) {
                msgHokder.mTvTime.setText(time);
                if (isShowTime) {//显示时间
                    msgHokder.mTvTime.setVisibility(View.VISIBLE);
                } else {
                    msgHokder.mTvTime.setVisibility(View.GONE);
                }
            } else {
                msgHokder.mTvTime.setText("");
            }

            // Forced visible on every bind, so this avatar is always shown whatever visibility the
            // recycled view had.
            msgHokder.mCircleImageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mReceived_icon_url)) {
                ShowImageUtils.showHeaderImageView(mContext, mReceived_icon_url, msgHokder.mCircleImageView);
            } else {
                // With no received avatar url, the launcher icon stands in for it.
                msgHokder.mCircleImageView.setImageResource(R.mipmap.ic_launcher);
            }
            // Only the content text is restyled, in blue and underlined, and only when the entity
            // has a url; a reused row without one gets the plain style back. The row click below
            // still passes the whole entity, not the url.
            if (!TextUtils.isEmpty(url)) {//显示蓝色 网址
                // rgb(1, 133, 240) is a blue link colour. setFlags replaces all of the paint's
                // flags with underline only, which is why anti-aliasing is turned back on in the
                // next line.
                msgHokder.mTvContent.setTextColor(Color.rgb(1, 133, 240));
                msgHokder.mTvContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                msgHokder.mTvContent.getPaint().setAntiAlias(true);
            } else {
                // Goes back to the saved layout colours and removes the underline, so a recycled
                // row that showed a link looks plain again.
                msgHokder.mTvContent.setTextColor(msgHokder.mContentColors);
                msgHokder.mTvContent.getPaint().setUnderlineText(false);
            }

            // Both listeners are attached only when an adapter listener exists. The anonymous
            // classes read the field when clicked and capture position and chatMsgEntity from this
            // bind.
            if (mOnItemClickListener != null) {
                msgHokder.mLLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(msgHokder.mLLayout, position, chatMsgEntity);
                    }
                });
                // Returning true consumes the long press, so lifting the finger does not also
                // fire the click listener.
                msgHokder.mLLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemClickListener.onItemLongClick(msgHokder.mLLayout, position, chatMsgEntity);
                        return true;
                    }
                });
            }
        } else if (viewHolder instanceof ReceivedImgViewHolder) {
            // Image-only row. It has no text body and shows just the name, time, avatar and one
            // image.
            final ReceivedImgViewHolder imgHolder = (ReceivedImgViewHolder) viewHolder;
            if (!TextUtils.isEmpty(mReceived_name)) {
                imgHolder.mTvName.setText(mReceived_name);
            } else {
                imgHolder.mTvName.setText("");
            }

            // The image is loaded only for a non-empty url. Otherwise the ImageView is not touched
            // and keeps what it last showed.
            if (!TextUtils.isEmpty(img_url)) {
                ShowImageUtils.showChatImageView(mContext, img_url, imgHolder.mIvImg);
            }
            if (!TextUtils.isEmpty(time)) {
                imgHolder.mTvTime.setText(time);
                if (isShowTime) {//显示时间
                    imgHolder.mTvTime.setVisibility(View.VISIBLE);
                } else {
                    imgHolder.mTvTime.setVisibility(View.GONE);
                }
            } else {
                imgHolder.mTvTime.setText("");
            }

            if (!TextUtils.isEmpty(mReceived_icon_url)) {
                ShowImageUtils.showHeaderImageView(mContext, mReceived_icon_url, imgHolder.mCircleImageView);
            } else {
                imgHolder.mCircleImageView.setImageResource(R.mipmap.ic_launcher);
            }


            // Same click and long-press wiring as the text row, with the long press consumed by
            // returning true.
            if (mOnItemClickListener != null) {
                imgHolder.mLLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(imgHolder.mLLayout, position, chatMsgEntity);
                    }
                });
                imgHolder.mLLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemClickListener.onItemLongClick(imgHolder.mLLayout, position, chatMsgEntity);
                        return true;
                    }
                });
            }
        } else if (viewHolder instanceof ReceivedMsgImgViewHolder) {
            // Title, body and image row. Every text field is set or cleared so that a recycled
            // view does not show old content.
            final ReceivedMsgImgViewHolder imgMsgHolder = (ReceivedMsgImgViewHolder) viewHolder;
            if (!TextUtils.isEmpty(mReceived_icon_url)) {
                ShowImageUtils.showHeaderImageView(mContext, mReceived_icon_url, imgMsgHolder.mCircleImageView);
            } else {
                imgMsgHolder.mCircleImageView.setImageResource(R.mipmap.ic_launcher);
            }
            if (!TextUtils.isEmpty(time)) {
                imgMsgHolder.mTvTime.setText(time);
                if (isShowTime) {//显示时间
                    imgMsgHolder.mTvTime.setVisibility(View.VISIBLE);
                } else {
                    imgMsgHolder.mTvTime.setVisibility(View.GONE);
                }
            } else {
                imgMsgHolder.mTvTime.setText("");
            }
            if (!TextUtils.isEmpty(mReceived_name)) {
                imgMsgHolder.mTvName.setText(mReceived_name);
            } else {
                imgMsgHolder.mTvName.setText("");
            }

            if (!TextUtils.isEmpty(title)) {
                imgMsgHolder.mTvTitle.setText(title);
            } else {
                imgMsgHolder.mTvTitle.setText("");
            }
            // As in the image-only row, an empty url skips loading and leaves the ImageView as it
            // is.
            if (!TextUtils.isEmpty(img_url)) {
                ShowImageUtils.showChatImageView(mContext, img_url, imgMsgHolder.mIvImg);
            }

            if (!TextUtils.isEmpty(content)) {
                imgMsgHolder.mTvContent.setText(content);
            } else {
                imgMsgHolder.mTvContent.setText("");
            }

            // Clicks pass the whole entity, so the listener can use its url, title or type;
            // nothing in this branch reads them for clicks.
            if (mOnItemClickListener != null) {
                imgMsgHolder.mLLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(imgMsgHolder.mLLayout, position, chatMsgEntity);
                    }
                });
                imgMsgHolder.mLLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemClickListener.onItemLongClick(imgMsgHolder.mLLayout, position, chatMsgEntity);
                        return true;
                    }
                });
            }
        } else if (viewHolder instanceof ReceivedMsgImg_5ViewHolder) {
            // Multi-item row. Its child entries are kept in a separate table and fetched again on
            // each bind of this position.
            final ReceivedMsgImg_5ViewHolder holder = (ReceivedMsgImg_5ViewHolder) viewHolder;

            // Runs a LitePal query during binding, selecting content, url and img_url of
            // ChatMsgEntity_Son rows whose addtime, friends_id and fnid match this entity. The
            // numbers are passed as strings for the where placeholders.
            List<ChatMsgEntity_Son> list = DataSupport.select("content", "url", "img_url")
                    .where("addtime = ? and friends_id = ? and fnid = ?", String.valueOf(addtime), String.valueOf(friends_id), String.valueOf(fnid))
                    .find(ChatMsgEntity_Son.class);

            // Logs how many child entries were found; this call reads list.size() before the null
            // check below.
            LogUtils.d("子数据   " + list.size());

            // Unlike the other branches, an empty time string leaves the label's previous text
            // alone, and so does an empty name below.
            if (!TextUtils.isEmpty(time)) {
                holder.mTvTime.setText(time);
                if (isShowTime) {//显示时间
                    holder.mTvTime.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvTime.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(mReceived_name)) {
                holder.mTvName.setText(mReceived_name);
            }

            // The number of children decides how many slots are visible, always from slot 0
            // upward, and every slot past the count is set to GONE so that a recycled row hides
            // its extra slots.
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                // size can only be 1 here, since an empty list takes the else branch below. Only
                // slot 0 is filled.
                if (size <= 1) {//0, 1
                    holder.rl_item_0.setVisibility(View.VISIBLE);
                    holder.rl_item_1.setVisibility(View.GONE);
                    holder.rl_item_2.setVisibility(View.GONE);
                    holder.rl_item_3.setVisibility(View.GONE);
                    holder.rl_item_4.setVisibility(View.GONE);
                    holder.rl_item_5.setVisibility(View.GONE);
                    holder.rl_item_6.setVisibility(View.GONE);
                    holder.rl_item_7.setVisibility(View.GONE);

                    handelrData(list.get(0), user_agent, js_1, js_2, holder.tv_text_0, holder.iv_0, holder.rl_item_0);

                } else if (size <= 2) {
                    holder.rl_item_0.setVisibility(View.VISIBLE);
                    holder.rl_item_1.setVisibility(View.VISIBLE);
                    holder.rl_item_2.setVisibility(View.GONE);
                    holder.rl_item_3.setVisibility(View.GONE);
                    holder.rl_item_4.setVisibility(View.GONE);
                    holder.rl_item_5.setVisibility(View.GONE);
                    holder.rl_item_6.setVisibility(View.GONE);
                    holder.rl_item_7.setVisibility(View.GONE);

                    ChatMsgEntity_Son son_0 = list.get(0);
                    ChatMsgEntity_Son son_1 = list.get(1);
                    handelrData(son_0, user_agent, js_1, js_2, holder.tv_text_0, holder.iv_0, holder.rl_item_0);
                    handelrData(son_1, user_agent, js_1, js_2, holder.tv_text_1, holder.iv_1, holder.rl_item_1);

                } else if (size <= 3) {
                    holder.rl_item_0.setVisibility(View.VISIBLE);
                    holder.rl_item_1.setVisibility(View.VISIBLE);
                    holder.rl_item_2.setVisibility(View.VISIBLE);
                    holder.rl_item_3.setVisibility(View.GONE);
                    holder.rl_item_4.setVisibility(View.GONE);
                    holder.rl_item_5.setVisibility(View.GONE);
                    holder.rl_item_6.setVisibility(View.GONE);
                    holder.rl_item_7.setVisibility(View.GONE);

                    ChatMsgEntity_Son son_0 = list.get(0);
                    ChatMsgEntity_Son son_1 = list.get(1);
                    ChatMsgEntity_Son son_2 = list.get(2);
                    handelrData(son_0, user_agent, js_1, js_2, holder.tv_text_0, holder.iv_0, holder.rl_item_0);
                    handelrData(son_1, user_agent, js_1, js_2, holder.tv_text_1, holder.iv_1, holder.rl_item_1);
                    handelrData(son_2, user_agent, js_1, js_2, holder.tv_text_2, holder.iv_2, holder.rl_item_2);
                } else if (size <= 4) {
                    holder.rl_item_0.setVisibility(View.VISIBLE);
                    holder.rl_item_1.setVisibility(View.VISIBLE);
                    holder.rl_item_2.setVisibility(View.VISIBLE);
                    holder.rl_item_3.setVisibility(View.VISIBLE);
                    holder.rl_item_4.setVisibility(View.GONE);
                    holder.rl_item_5.setVisibility(View.GONE);
                    holder.rl_item_6.setVisibility(View.GONE);
                    holder.rl_item_7.setVisibility(View.GONE);

                    ChatMsgEntity_Son son_0 = list.get(0);
                    ChatMsgEntity_Son son_1 = list.get(1);
                    ChatMsgEntity_Son son_2 = list.get(2);
                    ChatMsgEntity_Son son_3 = list.get(3);

                    handelrData(son_0, user_agent, js_1, js_2, holder.tv_text_0, holder.iv_0, holder.rl_item_0);
                    handelrData(son_1, user_agent, js_1, js_2, holder.tv_text_1, holder.iv_1, holder.rl_item_1);
                    handelrData(son_2, user_agent, js_1, js_2, holder.tv_text_2, holder.iv_2, holder.rl_item_2);
                    handelrData(son_3, user_agent, js_1, js_2, holder.tv_text_3, holder.iv_3, holder.rl_item_3);
                } else if (size <= 5) {
                    holder.rl_item_0.setVisibility(View.VISIBLE);
                    holder.rl_item_1.setVisibility(View.VISIBLE);
                    holder.rl_item_2.setVisibility(View.VISIBLE);
                    holder.rl_item_3.setVisibility(View.VISIBLE);
                    holder.rl_item_4.setVisibility(View.VISIBLE);
                    holder.rl_item_5.setVisibility(View.GONE);
                    holder.rl_item_6.setVisibility(View.GONE);
                    holder.rl_item_7.setVisibility(View.GONE);

                    ChatMsgEntity_Son son_0 = list.get(0);
                    ChatMsgEntity_Son son_1 = list.get(1);
                    ChatMsgEntity_Son son_2 = list.get(2);
                    ChatMsgEntity_Son son_3 = list.get(3);
                    ChatMsgEntity_Son son_4 = list.get(4);
                    handelrData(son_0, user_agent, js_1, js_2, holder.tv_text_0, holder.iv_0, holder.rl_item_0);
                    handelrData(son_1, user_agent, js_1, js_2, holder.tv_text_1, holder.iv_1, holder.rl_item_1);
                    handelrData(son_2, user_agent, js_1, js_2, holder.tv_text_2, holder.iv_2, holder.rl_item_2);
                    handelrData(son_3, user_agent, js_1, js_2, holder.tv_text_3, holder.iv_3, holder.rl_item_3);
                    handelrData(son_4, user_agent, js_1, js_2, holder.tv_text_4, holder.iv_4, holder.rl_item_4);
                } else if (size <= 6) {
                    holder.rl_item_0.setVisibility(View.VISIBLE);
                    holder.rl_item_1.setVisibility(View.VISIBLE);
                    holder.rl_item_2.setVisibility(View.VISIBLE);
                    holder.rl_item_3.setVisibility(View.VISIBLE);
                    holder.rl_item_4.setVisibility(View.VISIBLE);
                    holder.rl_item_5.setVisibility(View.VISIBLE);
                    holder.rl_item_6.setVisibility(View.GONE);
                    holder.rl_item_7.setVisibility(View.GONE);

                    ChatMsgEntity_Son son_0 = list.get(0);
                    ChatMsgEntity_Son son_1 = list.get(1);
                    ChatMsgEntity_Son son_2 = list.get(2);
                    ChatMsgEntity_Son son_3 = list.get(3);
                    ChatMsgEntity_Son son_4 = list.get(4);
                    ChatMsgEntity_Son son_5 = list.get(5);

                    handelrData(son_0, user_agent, js_1, js_2, holder.tv_text_0, holder.iv_0, holder.rl_item_0);
                    handelrData(son_1, user_agent, js_1, js_2, holder.tv_text_1, holder.iv_1, holder.rl_item_1);
                    handelrData(son_2, user_agent, js_1, js_2, holder.tv_text_2, holder.iv_2, holder.rl_item_2);
                    handelrData(son_3, user_agent, js_1, js_2, holder.tv_text_3, holder.iv_3, holder.rl_item_3);
                    handelrData(son_4, user_agent, js_1, js_2, holder.tv_text_4, holder.iv_4, holder.rl_item_4);
                    handelrData(son_5, user_agent, js_1, js_2, holder.tv_text_5, holder.iv_5, holder.rl_item_5);
                } else if (size <= 7) {
                    holder.rl_item_0.setVisibility(View.VISIBLE);
                    holder.rl_item_1.setVisibility(View.VISIBLE);
                    holder.rl_item_2.setVisibility(View.VISIBLE);
                    holder.rl_item_3.setVisibility(View.VISIBLE);
                    holder.rl_item_4.setVisibility(View.VISIBLE);
                    holder.rl_item_5.setVisibility(View.VISIBLE);
                    holder.rl_item_6.setVisibility(View.VISIBLE);
                    holder.rl_item_7.setVisibility(View.GONE);

                    ChatMsgEntity_Son son_0 = list.get(0);
                    ChatMsgEntity_Son son_1 = list.get(1);
                    ChatMsgEntity_Son son_2 = list.get(2);
                    ChatMsgEntity_Son son_3 = list.get(3);
                    ChatMsgEntity_Son son_4 = list.get(4);
                    ChatMsgEntity_Son son_5 = list.get(5);
                    ChatMsgEntity_Son son_6 = list.get(6);

                    handelrData(son_0, user_agent, js_1, js_2, holder.tv_text_0, holder.iv_0, holder.rl_item_0);
                    handelrData(son_1, user_agent, js_1, js_2, holder.tv_text_1, holder.iv_1, holder.rl_item_1);
                    handelrData(son_2, user_agent, js_1, js_2, holder.tv_text_2, holder.iv_2, holder.rl_item_2);
                    handelrData(son_3, user_agent, js_1, js_2, holder.tv_text_3, holder.iv_3, holder.rl_item_3);
                    handelrData(son_4, user_agent, js_1, js_2, holder.tv_text_4, holder.iv_4, holder.rl_item_4);
                    handelrData(son_5, user_agent, js_1, js_2, holder.tv_text_5, holder.iv_5, holder.rl_item_5);
                    handelrData(son_6, user_agent, js_1, js_2, holder.tv_text_6, holder.iv_6, holder.rl_item_6);
                } else {
                    holder.rl_item_0.setVisibility(View.VISIBLE);
                    holder.rl_item_1.setVisibility(View.VISIBLE);
                    holder.rl_item_2.setVisibility(View.VISIBLE);
                    holder.rl_item_3.setVisibility(View.VISIBLE);
                    holder.rl_item_4.setVisibility(View.VISIBLE);
                    holder.rl_item_5.setVisibility(View.VISIBLE);
                    holder.rl_item_6.setVisibility(View.VISIBLE);
                    holder.rl_item_7.setVisibility(View.VISIBLE);

                    ChatMsgEntity_Son son_0 = list.get(0);
                    ChatMsgEntity_Son son_1 = list.get(1);
                    ChatMsgEntity_Son son_2 = list.get(2);
                    ChatMsgEntity_Son son_3 = list.get(3);
                    ChatMsgEntity_Son son_4 = list.get(4);
                    ChatMsgEntity_Son son_5 = list.get(5);
                    ChatMsgEntity_Son son_6 = list.get(6);
                    ChatMsgEntity_Son son_7 = list.get(7);
                    handelrData(son_0, user_agent, js_1, js_2, holder.tv_text_0, holder.iv_0, holder.rl_item_0);
                    handelrData(son_1, user_agent, js_1, js_2, holder.tv_text_1, holder.iv_1, holder.rl_item_1);
                    handelrData(son_2, user_agent, js_1, js_2, holder.tv_text_2, holder.iv_2, holder.rl_item_2);
                    handelrData(son_3, user_agent, js_1, js_2, holder.tv_text_3, holder.iv_3, holder.rl_item_3);
                    handelrData(son_4, user_agent, js_1, js_2, holder.tv_text_4, holder.iv_4, holder.rl_item_4);
                    handelrData(son_5, user_agent, js_1, js_2, holder.tv_text_5, holder.iv_5, holder.rl_item_5);
                    handelrData(son_6, user_agent, js_1, js_2, holder.tv_text_6, holder.iv_6, holder.rl_item_6);
                    handelrData(son_7, user_agent, js_1, js_2, holder.tv_text_7, holder.iv_7, holder.rl_item_7);
                }

            } else {
                // No children, or a null list: every slot is hidden and the row shows only its
                // name and time.
                holder.rl_item_0.setVisibility(View.GONE);
                holder.rl_item_1.setVisibility(View.GONE);
                holder.rl_item_2.setVisibility(View.GONE);
                holder.rl_item_3.setVisibility(View.GONE);
                holder.rl_item_4.setVisibility(View.GONE);
                holder.rl_item_5.setVisibility(View.GONE);
                holder.rl_item_6.setVisibility(View.GONE);
                holder.rl_item_7.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof SendMsgViewHolder) {
            // Outgoing message row, with the user's own avatar instead of the received one.
            final SendMsgViewHolder sendMsgHolder = (SendMsgViewHolder) viewHolder;

            if (!TextUtils.isEmpty(content)) {
                sendMsgHolder.mTvContent.setText(content);
            }
            if (!TextUtils.isEmpty(time)) {
                sendMsgHolder.mTvTime.setText(time);
                if (isShowTime) {//显示时间
                    sendMsgHolder.mTvTime.setVisibility(View.VISIBLE);
                } else {
                    sendMsgHolder.mTvTime.setVisibility(View.GONE);
                }
            }
            // Without a stored user avatar url, the user_icon drawable is shown.
            if (!TextUtils.isEmpty(mUserIcon_url)) {
                ShowImageUtils.showHeaderImageView(mContext, mUserIcon_url, sendMsgHolder.mCircleImageView);
            } else {
                sendMsgHolder.mCircleImageView.setImageResource(R.drawable.user_icon);
            }

            if (mOnItemClickListener != null) {
                sendMsgHolder.mLLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(sendMsgHolder.mLLayout, position, chatMsgEntity);
                    }
                });
                sendMsgHolder.mLLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemClickListener.onItemLongClick(sendMsgHolder.mLLayout, position, chatMsgEntity);
                        return true;
                    }
                });
                // This listener passes the error button, not the row layout, as the clicked view,
                // so the same onItemClick can tell a retry tap from a row tap.
                sendMsgHolder.mIbtnError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(sendMsgHolder.mIbtnError, position, chatMsgEntity);
                    }
                });
            }
        }
    }

    /**
     * Fills one slot of the multi-item row from a child entry. A null child leaves the slot's
     * views and listener as they were, while the caller has already made the slot visible.
     */
    private void handelrData(ChatMsgEntity_Son son, String user_agent, String js_1, String js_2, TextView textView, ImageView imageView, RelativeLayout
            layout) {
        if (son != null) {
            final String content0 = son.getContent();
            final String img_url = son.getImg_url();
            final String url0 = son.getUrl();
            if (!TextUtils.isEmpty(content0)) {
                // Text is set or cleared so that a reused slot never keeps the content from an
                // earlier binding.
                textView.setText(content0);
            } else {
                textView.setText("");
            }
            // Unlike the other branches, this passes the image url to ShowImageUtils even when it
            // is empty.
            ShowImageUtils.showChatImageView(mContext, img_url, imageView);

            // The slot listener is attached only when an adapter listener exists, and it uses the
            // five-argument onItemClick rather than the position-based one.
            if (mOnItemClickListener != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A slot whose child has no url ignores taps. Otherwise the child's url
                        // and content go out together with the parent's user_agent, js_1 and js_2.
                        if (!TextUtils.isEmpty(url0)) {
                            mOnItemClickListener.onItemClick(url0, content0, user_agent, js_1, js_2);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks for a position in that case.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Chooses the layout for a position. A null list or null entity gives TYPE_NULL, which
     * onCreateViewHolder turns into an empty row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList == null) {
            return TYPE_NULL;
        }
        ChatMsgEntity chatMsgEntity = mList.get(position);
        if (chatMsgEntity == null) {
            return TYPE_NULL;
        }

        // newstype "2" is the user's own message and "1" is a received one. Any other value falls
        // through to TYPE_NULL after the switch.
        String newstype = chatMsgEntity.getNewstype();
        switch (newstype) {
            case "2"://发送
                return TYPE_SEND_MSG;
            case "1"://接收
                // For received entries, type "1" to "4" picks text, image, text with image, or the
                // multi-item layout, and any other type gives TYPE_NULL.
                String type = chatMsgEntity.getType();

                if (type.equals("1")) {//文字类型
                    return TYPE_RECEIVED_MSG;
                } else if (type.equals("2")) {//图片类型
                    return TYPE_RECEIVED_IMG;
                } else if (type.equals("3")) {//图片,文字类型
                    return TYPE_RECEIVED_MSG_IMG;
                } else if (type.equals("4")) {//图片,文字类型(需要展开显示)
                    return TYPE_RECEIVED_MSG_IMG_4;
                } else {
                    return TYPE_NULL;
                }
        }
        return TYPE_NULL;
    }

    /**
     * Replaces the shared listener. Rows that are already bound keep the listeners they were
     * given, and only rows bound after this call get new ones, so call this before the first
     * layout.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Appends the given entries to the current list rather than replacing it, then redraws
     * everything. Call deleteAllData first to get a real replacement.
     */
    public void setData(List<ChatMsgEntity> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one entry at the end. Inserting at index size is the same as add, and
     * notifyItemInserted receives the new last index, so with 5 rows the new entry is announced at
     * index 5.
     */
    public void addData(ChatMsgEntity chatMsgEntity) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(mList.size(), chatMsgEntity);
        // Only the new row is announced. Earlier rows keep their time labels even though the new
        // row's label is worked out from them.
        notifyItemInserted(mList.size() - 1);
    }

    /**
     * An index at or past the end is ignored. The rows after a valid removal are rebound, so their
     * click callbacks get their new positions.
     */
    public void deleteData(int p) {
        // A null list or an index at or past the end is ignored. A negative index is not checked
        // here.
        if (mList == null || p >= mList.size()) {
            return;
        }
        mList.remove(p);
        notifyItemRemoved(p);
        // Example: with 10 rows, removing index 3 leaves 9, so rows 3 to 8 (a count of 6) are
        // rebound with new positions.
        notifyItemRangeChanged(p, mList.size() - p);
    }

    /**
     * Empties the list in place and redraws everything. The list object is kept, so a caller
     * holding the same reference sees it empty too.
     */
    public void deleteAllData() {
        if (mList == null) {
            return;
        } else {
            mList.clear();

            notifyDataSetChanged();
        }
    }

    /**
     * Does the same as deleteAllData: it clears the whole list in place and redraws everything,
     * whatever the entries' type.
     */
    public void deleteAllNewsData() {
        if (mList == null) {
            return;
        } else {
            mList.clear();

            notifyDataSetChanged();
        }
    }
}
