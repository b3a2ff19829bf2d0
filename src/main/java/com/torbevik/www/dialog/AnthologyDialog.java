package com.torbevik.www.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseDialogFragment;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.entity.http.AnthologyEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集对话框: shows the episodes passed under "bundle_key_list"; a tap closes it and posts
 * GlobalEvent("anthologydialog", index as text).
 */
public class AnthologyDialog extends BaseDialogFragment {
    public static final String BUNDLE_KEY_LIST = "bundle_key_list";

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindows_play_anthology;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        List<AnthologyEntity> list = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            list = arguments.getParcelableArrayList(BUNDLE_KEY_LIST);
        }
        if (list == null) {
            list = new ArrayList<>();
        }

        mDialogFragmentView.findViewById(R.id.tv_cancel_btn).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = mDialogFragmentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        AnthologyAdapter adapter = new AnthologyAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            dismiss();
            EventBus.getDefault().post(new GlobalEvent(GlobalEvent.TAG_ANTHOLOGYDIALOG, String.valueOf(position)));
        });
    }

    private static class AnthologyAdapter extends BaseQuickAdapter<AnthologyEntity, BaseViewHolder> {

        AnthologyAdapter(List<AnthologyEntity> data) {
            super(R.layout.recyitem_home_movie_details_anthology, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnthologyEntity item) {
            //集数
            helper.setText(R.id.tv_anthology, !TextUtils.isEmpty(item.number) ? item.number : item.title);
            helper.getView(R.id.tv_anthology).setSelected(item.isSelected);
        }
    }
}
