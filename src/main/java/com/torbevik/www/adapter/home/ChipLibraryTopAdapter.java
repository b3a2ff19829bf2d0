/*
 * Binds the filter condition chips: each chip shows its name and a selected flag that the layout
 * can style.
 */
package com.torbevik.www.adapter.home;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.home.chip.ChipLibraryTopEntity;

import java.util.List;

public class ChipLibraryTopAdapter extends BaseQuickAdapter<ChipLibraryTopEntity.ConditionBean, BaseViewHolder> {

    public ChipLibraryTopAdapter(@Nullable List<ChipLibraryTopEntity.ConditionBean> data) {
        super(R.layout.recyitem_home_chip_library_item_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChipLibraryTopEntity.ConditionBean item) {
        if (item == null) {
            return;
        }

        //名称
        String name = item.getName() == null ? "" : item.getName();
        //是否被选中
        boolean selector = item.isSelector();

        helper.setText(R.id.tv_name, name);
        // setSelected lets a selector drawable or colour state list in the layout show the chosen
        // condition. A null name is shown as empty text.
        helper.getView(R.id.tv_name).setSelected(selector);

    }


}
