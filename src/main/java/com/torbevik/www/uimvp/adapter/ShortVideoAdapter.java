/*
 * Binds each short-video item to a JzvdStd player row, with a thumbnail, the uploader's avatar,
 * title, play count and nickname, and exposes the share icon as a child click.
 */
package com.torbevik.www.uimvp.adapter;

import androidx.annotation.NonNull;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.model.ShortVideo;

import java.util.List;

public class ShortVideoAdapter extends BaseQuickAdapter<ShortVideo.ShortVideoListBean, BaseViewHolder> {


    public ShortVideoAdapter(@NonNull List<ShortVideo.ShortVideoListBean> data) {
        super(R.layout.item_short_video, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideo.ShortVideoListBean bean) {
        JzvdStd jzvdStd = holder.getView(R.id.videoplayer);
        // The player's title is the video title followed by a blank line and the play count, so
        // both show in the player overlay.
        jzvdStd.setUp(
                bean.getMp4_url(),
                bean.getTitle() + "\n\n" + bean.getPlay_count(),
                1);
        // The thumbnail goes into the player's own thumbImageView, with defaut_pic passed as the
        // drawable argument; the avatar is loaded the same way with default_head.
        ShowImageUtils.showImageView(mContext, R.drawable.defaut_pic, bean.getImg_url(), jzvdStd.thumbImageView);
        ShowImageUtils.showImageView(mContext, R.drawable.default_head, bean.getHeadportrait(), (android.widget.ImageView) holder.getView(R.id.riv_avatar));

        // addOnClickListener registers iv_share so that its taps reach the adapter's child-click
        // listener instead of the row click.
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_play_count, bean.getPlay_count())
                .setText(R.id.tv_name, bean.getNickname())
                .addOnClickListener(R.id.iv_share);
    }

}
