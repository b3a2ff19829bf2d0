/*
 * Binds each line group of a play list to one row of item_play_line_channel, showing the group's
 * name.
 */
package com.torbevik.www.ui.popup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.svip.PlayListEntity;

import java.util.List;

/**
 * 视频线路分组
 *
 */
public class PlayLineChannelAdapter extends BaseQuickAdapter<PlayListEntity.TagDataBean.LineListBean, BaseViewHolder> {

    public PlayLineChannelAdapter(@NonNull List<PlayListEntity.TagDataBean.LineListBean> data) {
        super(R.layout.item_play_line_channel, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PlayListEntity.TagDataBean.LineListBean item) {
        helper.setText(R.id.tv_channel_name, item.getName());
        // Row selected state follows the group's isSelect flag, so the layout's state drawables
        // can highlight it; PlayLinePopup flips the flag and calls notifyDataSetChanged to redraw.
        helper.itemView.setSelected(item.isSelect());
    }


}
