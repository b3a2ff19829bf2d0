/*
 * Binds each line inside a group to one row of item_play_line_list, showing the line's name.
 */
package com.torbevik.www.ui.popup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.svip.PlayListEntity;

import java.util.List;

/**
 * 视频线路列表
 *
 */

public class PlayLineListAdapter extends BaseQuickAdapter<PlayListEntity.TagDataBean.LineListBean.ChildBean, BaseViewHolder> {

    public PlayLineListAdapter(@NonNull List<PlayListEntity.TagDataBean.LineListBean.ChildBean> data) {
        super(R.layout.item_play_line_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PlayListEntity.TagDataBean.LineListBean.ChildBean item) {
        helper.setText(R.id.tv_line_name, item.getName());
        // Selected state mirrors isSelect, which PlayLinePopup sets in its constructor on the line
        // matching the current choice, so that row is highlighted.
        helper.itemView.setSelected(item.isSelect());
    }


}
