/*
 * Binds each search result video to one row layout showing the cover image, the name, the score
 * and labelled lines for year, director, cast and region with type; null text fields are shown as
 * empty strings.
 */
package com.torbevik.www.adapter.home;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.home.searh.SearhEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.util.other.ArrayUtils;

import java.util.List;

/**
 * 搜索内容适配器
 */
public class SearchMovieAdapter extends BaseQuickAdapter<SearhEntity.VideoBean,BaseViewHolder> {
    /**
     * Uses one fixed row layout; the list may be null, as the annotation allows.
     */
    public SearchMovieAdapter(@Nullable List<SearhEntity.VideoBean> data) {
        super(R.layout.recyitem_home_searh_moive_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearhEntity.VideoBean item) {
        if(item ==null) return;
        String imgUrl = item.getImg_url() == null ?"" : item.getImg_url();
        String name = item.getName() == null ?"" : item.getName();
        String tag1 = item.getType() == null ?"" :item.getType();
        // The score is shown only when above zero; otherwise the rating view is left blank.
        double score = Double.valueOf(item.getScore());
        String daoyan = item.getDaoyan() == null ?"" :item.getDaoyan();
        String star = item.getZhuyan() == null ?"" :item.getZhuyan();
        String diqu = item.getRegion() == null ?"" :item.getRegion();
        String year = item.getUptime() == null ?"" :item.getUptime();
        ShowImageUtils.showMovieImageView(mContext,imgUrl,(ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_rating, score > 0 ? String.valueOf(score) : "")         //评分
                .setText(R.id.tv_yeas, ArrayUtils.appendToString("年份：",year))         //年份
                .setText(R.id.tv_director, ArrayUtils.appendToString("导演：",daoyan))    //导演
                .setText(R.id.tv_ToStar, ArrayUtils.appendToString( "主演：",star) )      //主演
                .setText(R.id.tv_type, ArrayUtils.appendToString("类型：",diqu,"   ",tag1));
    }
}
