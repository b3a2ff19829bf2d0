/*
 * Binds a popup list of play entries, each shown as an icon and a title, with null fields turned
 * into empty strings.
 */
package com.torbevik.www.adapter.home;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.svip.PlayListEntity;
import com.torbevik.www.glide.ShowImageUtils;

import java.util.List;

public class PlayVideoPopupWindowAdapter extends BaseQuickAdapter<PlayListEntity.Play, BaseViewHolder> {

    public PlayVideoPopupWindowAdapter(@Nullable List<PlayListEntity.Play> data) {
        // Every row uses this single layout.
        super(R.layout.recyitem_popup_window_play_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayListEntity.Play item) {
        // A null item binds nothing. Only the icon and the title are written to views here.
        if (item != null) {
            //图片
            String icon_url = item.icon_url == null ? "" : item.icon_url;
            //播放地址
            String url = item.url == null ? "" : item.url;
            //标题
            String title = item.title == null ? "" : item.title;

            //图片
            ShowImageUtils.showChatImageView(mContext, icon_url, helper.getView(R.id.iv_icon));
            //更新名称
            helper.setText(R.id.tv_name, title);
        }
    }
}
