/*
 * Binds each user class entry to a row showing its name and title, highlighting the active entry
 * through the view's selected state.
 */
package com.torbevik.www.uimvp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.api.model.user.User;

import java.util.List;

public class UserclassAdapter extends BaseQuickAdapter<User.UserClassBean, BaseViewHolder> {


    public UserclassAdapter(@NonNull List<User.UserClassBean> data) {
        super(R.layout.item_user_class, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, User.UserClassBean bean) {
        holder.setText(R.id.tv_user_class_name, bean.getName())
                .setText(R.id.tv_user_class_title, bean.getTitle());
        // Selected only when getActive() equals exactly "1"; null or any other value leaves the
        // name unselected, so a selector drawable can style the active class.
        holder.getView(R.id.tv_user_class_name)
                .setSelected("1".equals(bean.getActive()));
    }

}
