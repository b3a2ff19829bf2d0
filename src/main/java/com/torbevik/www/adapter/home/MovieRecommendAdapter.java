/*
 * Binds feed posts. Each post shows an avatar, name, text, time and like count, plus either a
 * video player or a still image. For type 3 posts, the player is shown and the time label is
 * pinned under it. For any other type, the image is shown and the label is pinned under the image.
 * The constraints of cl_base are rewritten on each bind. Clicks on the details, like, share and
 * player views are registered with the base adapter, which reports them through its item child
 * click listener.
 */
package com.torbevik.www.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.find.FindItemEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.util.other.ArrayUtils;
import com.torbevik.www.view.MyJCVideoPlayerStandard;

import java.util.List;

public class MovieRecommendAdapter extends BaseQuickAdapter<FindItemEntity.Content, BaseViewHolder> {

    public MovieRecommendAdapter(@Nullable List<FindItemEntity.Content> data) {
        super(R.layout.recyitem_find_child_item3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindItemEntity.Content item) {
        // A null item binds nothing, so the recycled row keeps its earlier content.
        if (item != null) {
            //内容
            String content = item.content == null ? "" : item.content;
            //点赞数
            long dianzan = item.dianzan;
            String find_id = item.find_id == null ? "" : item.find_id;
            //头像
            String icon = item.icon == null ? "" : item.icon;
            //缩列图
            String img_url = item.img_url == null ? "" : item.img_url;
            //视频地址
            String video_url = item.video_url == null ? "" : item.video_url;
            //名称
            String name = item.name == null ? "" : item.name;
            //时间
            String time = item.time == null ? "" : item.time;
            //类别
            int type = item.type;
            //videoId
            String video_id = item.video_id == null ? "" : item.video_id;

            //更新头像
            ShowImageUtils.showChatImageView(mContext, icon, helper.getView(R.id.iv_icon));
            //更新名称
            helper.setText(R.id.tv_name, name);
            //更新内容
            helper.setText(R.id.tv_content, ArrayUtils.replaceNT(content));
            //更新时间
            helper.setText(R.id.tv_time, time);

            // item.type is read directly here; it holds the same value as the local copy above.
            if (item.type == 3) {
                //此时为视频
                helper.setVisible(R.id.iv_img, false);
                helper.setVisible(R.id.videoplayer, true);
                // The thumbnail is loaded when img_url is non-empty; otherwise thumbImageView is
                // reset so a recycled row does not keep an earlier thumbnail.
                if (!TextUtils.isEmpty(item.img_url)) {
                    //加载缩略图
                    ShowImageUtils.showBannerImageView(mContext, item.img_url, ((MyJCVideoPlayerStandard) helper.getView(R.id.videoplayer)).thumbImageView);
                } else {
                    Glide.with(mContext).clear(((MyJCVideoPlayerStandard) helper.getView(R.id.videoplayer)).thumbImageView);
                }

                //设置视频播放地址
                ((MyJCVideoPlayerStandard) helper.getView(R.id.videoplayer)).setUp(video_url, "111", 1);
                // Sides 3 and 4 are ConstraintSet.TOP and ConstraintSet.BOTTOM, so the top of
                // tv_time is tied to the bottom of the player. This must be set on each bind,
                // because a recycled row may still carry the image-row constraint.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) helper.getView(R.id.cl_base));
                constraintSet.connect(R.id.tv_time, 3, R.id.videoplayer, 4);
                constraintSet.applyTo((ConstraintLayout) helper.getView(R.id.cl_base));
            } else {
                //此时为图片
                helper.setVisible(R.id.iv_img, true);
                helper.setVisible(R.id.videoplayer, false);
                // This mirrors the video case, tying the top of tv_time to the bottom of iv_img.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) helper.getView(R.id.cl_base));
                constraintSet.connect(R.id.tv_time, 3, R.id.iv_img, 4);
                constraintSet.applyTo((ConstraintLayout) helper.getView(R.id.cl_base));
            }

            //加载图片
            ShowImageUtils.showMovieImageView(mContext, img_url, helper.getView(R.id.iv_img));
            // img_poster is loaded with the same url as iv_img on every bind, whichever of the two
            // views is visible.
            ShowImageUtils.showMovieImageView(mContext, img_url, helper.getView(R.id.img_poster));

            //设置点赞数
            helper.setText(R.id.tv_zan_btn, String.valueOf(dianzan));
            //设置是否点赞
            helper.getView(R.id.tv_zan_btn).setSelected(item.isFabulous);

            //设置点击按钮
            helper.addOnClickListener(R.id.ibtn_details);
            // The handler tells the registered views apart by their view id.
            helper.addOnClickListener(R.id.tv_zan_btn);
            helper.addOnClickListener(R.id.ibtn_share);
            helper.addOnClickListener(R.id.videoplayer);

        }

    }

}
