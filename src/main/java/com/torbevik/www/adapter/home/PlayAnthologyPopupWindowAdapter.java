/*
 * Binds the popup's episode list, showing one label per DetailsAnthologyEntity in the same layout
 * as the episode rows of DetailsMovieAdapter.
 */
package com.torbevik.www.adapter.home;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.home.details.DetailsAnthologyEntity;

import java.util.List;

public class PlayAnthologyPopupWindowAdapter extends BaseQuickAdapter<DetailsAnthologyEntity, BaseViewHolder> {

    public PlayAnthologyPopupWindowAdapter(@Nullable List<DetailsAnthologyEntity> data) {
        super(R.layout.recyitem_home_movie_details_anthology, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsAnthologyEntity item) {
        if (item != null) {
            // String.valueOf turns a null number into the text "null"; a null item binds nothing
            // at all.
            String number = String.valueOf(item.getNumber());

            //集数
            helper.setText(R.id.tv_anthology, number);
        }
    }
}
