/*
 * Binds the three row kinds of a film collection detail list: a section title, a compact movie
 * card with poster and score, and a larger film entry with cover and introduction. The base
 * multi-item adapter picks each row's layout from the item type registered in the constructor.
 * convert then casts the entity to the bean class for that type and fills the views.
 */
package com.torbevik.www.uimvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.api.model.WonderfulFilmDetailEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.model.WonderfulFilmDetail;

import java.util.List;

/**
 * Describe:精彩影视片单的适配器
 */
public class WonderfulFilmDetailAdapter extends BaseMultiItemQuickAdapter<WonderfulFilmDetailEntity, BaseViewHolder>{

    /**
     * Type 0 maps to the title layout, 1 to the movie card and 2 to the film entry, and these
     * numbers must match the item types the entities report.
     */
    public WonderfulFilmDetailAdapter(@Nullable List<WonderfulFilmDetailEntity> data) {
        super(data);
        addItemType(0, R.layout.item_title);
        addItemType(1, R.layout.item_movie);
        addItemType(2, R.layout.item_wonderful_film);
    }

    @Override
    protected void convert(BaseViewHolder helper, WonderfulFilmDetailEntity entity) {
        if (entity == null) {
            return;
        }
        // Each case casts to one bean class, so an entity whose type does not match that class
        // throws ClassCastException.
        switch (helper.getItemViewType()) {
            //标题数据填充
            case 0: {
                WonderfulFilmDetail.SpecialBean bean = ((WonderfulFilmDetail.SpecialBean) entity);
                String title = bean.getName();
                if (!TextUtils.isEmpty(title)) {
                    helper.setText(R.id.tv_title, mContext.getString(R.string.series_film, title));
                }
                break;
            }
            case 1: {
                //快速观影
                WonderfulFilmDetail.VideoListBean bean = ((WonderfulFilmDetail.VideoListBean) entity);
                String url = (bean.getImg() == null) ? "" : bean.getImg();
                String title = (bean.getName() == null) ? "" : bean.getName();
                ShowImageUtils.showMovieImageView(mContext, url, (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_title, title);
                // Only a positive score is shown, formatted by String.valueOf, so 8 appears as
                // "8.0". Zero or below clears the field so a recycled row keeps no old score.
                double score = Double.valueOf(bean.getScore());
                if (score > 0) {
                    helper.setText(R.id.tv_score, String.valueOf(score));
                } else {
                    helper.setText(R.id.tv_score, String.valueOf(""));
                }
                break;
            }
            case 2: {
                WonderfulFilmDetail.SpecialListBean bean = ((WonderfulFilmDetail.SpecialListBean) entity);
                String url = bean.getImg_url();
                // An empty URL skips the load and leaves the cover view as it was.
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(mContext).load(url).into((ImageView) helper.getView(R.id.iv_film_cover));
                }
                helper.setText(R.id.tv_film_title, bean.getName()).setText(R.id.tv_film_desc, bean.getIntroduce());
                break;
            }
        }
    }
}
