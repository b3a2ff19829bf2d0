/*
 * Binds each VIP site entry to a recycler row, showing its image and its name.
 */
package com.torbevik.www.uimvp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.MainHomeEntity;
import com.torbevik.www.glide.ShowImageUtils;

import java.util.List;

public class HomeVipAdapter extends BaseQuickAdapter<MainHomeEntity.VipwebBean, BaseViewHolder> {


    public HomeVipAdapter(@NonNull List<MainHomeEntity.VipwebBean> data) {
        super(R.layout.item_home_vip_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainHomeEntity.VipwebBean item) {

        // The item's img_url is loaded into the cover view, with R.drawable.default_vip passed
        // alongside the URL to ShowImageUtils.showImageView; name and img_url are read straight
        // from public fields.
        ShowImageUtils.showImageView(mContext, R.drawable.default_vip, item.img_url, (android.widget.ImageView) holder.getView(R.id.iv_vip_cover));
        holder.setText(R.id.tv_vip_name, item.name);
    }

}
