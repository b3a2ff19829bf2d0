/*
 * Binds each special-film entry to a row showing its cover image, name and introduction text.
 */
package com.torbevik.www.uimvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.model.WonderfulFilm;

import java.util.List;

public class WonderfulFilmAdapter extends BaseQuickAdapter<WonderfulFilm.SpecialListBean, BaseViewHolder> {


    public WonderfulFilmAdapter(@NonNull List<WonderfulFilm.SpecialListBean> data) {
        super(R.layout.item_wonderful_film, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WonderfulFilm.SpecialListBean bean) {
        String imgUrl = bean.getImg_url();
        // A null or empty URL starts no load, and the ImageView is left as it is.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(imgUrl).into((ImageView) holder.getView(R.id.iv_film_cover));
        }
        // Name and introduction are set directly from the bean on every bind, so a recycled row
        // always shows the current item's text.
        holder.setText(R.id.tv_film_title, bean.getName())
                .setText(R.id.tv_film_desc, bean.getIntroduce());
    }

}
