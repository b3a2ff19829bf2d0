/*
 * Binds each cinema video item to the item_movie row: cover image, title and score text.
 */
package com.torbevik.www.uimvp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.api.model.Cinema;
import com.torbevik.www.glide.ShowImageUtils;

import java.util.List;

public class CinemaAdapter extends BaseQuickAdapter<Cinema.VideoListBean, BaseViewHolder> {


    public CinemaAdapter(@NonNull List<Cinema.VideoListBean> data) {
        super(R.layout.item_movie, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Cinema.VideoListBean bean) {
        // A null image URL or name is replaced by an empty string before use, so the loader and
        // the text view never receive null.
        String face_img = bean.getImg()==null?"":bean.getImg();
        String name = bean.getName()==null?"":bean.getName();
        ImageView mGameCover = holder.getView(R.id.iv_icon);
        ShowImageUtils.showMovieImageView(mContext, face_img, mGameCover);
        holder.setText(R.id.tv_title, name);
        // The score string must parse as a number. "7.5" shows "7.5", "8" shows "8.0", and "0" or
        // a negative value leaves the score text empty.
        double aDouble = Double.valueOf(bean.getScore());
        if(aDouble>0){
            holder.setText(R.id.tv_score, String.valueOf(aDouble));
        }else {
            holder.setText(R.id.tv_score,String.valueOf(""));
        }


    }

}
