/*
 * Lists discovered Lelink screen-casting devices, one row per LelinkServiceInfo, showing only the
 * device name.
 */
package com.torbevik.www.uimvp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.torbevik.www.R;

import java.util.List;

public class ThrowScreenDeivceAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public ThrowScreenDeivceAdapter(@NonNull List<LelinkServiceInfo> data) {
        super(R.layout.item_throw_screen_device, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LelinkServiceInfo bean) {
        // Only the name is shown; the caller keeps the LelinkServiceInfo instance to connect once
        // a row is chosen.
        holder.setText(R.id.tv_device_info, bean.getName());
    }

}
