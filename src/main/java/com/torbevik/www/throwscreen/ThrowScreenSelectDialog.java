package com.torbevik.www.throwscreen;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.torbevik.www.R;
import com.torbevik.www.throwscreen.lebo.LeBoHelper;
import com.torbevik.www.throwscreen.lebo.UIHandler;
import com.torbevik.www.uimvp.adapter.ThrowScreenDeivceAdapter;

import java.util.ArrayList;

/**
 * 投屏设备选择: searches on creation, lists the devices UIHandler hands back, and connects to the
 * tapped one. UIHandler closes it once connected and then pushes the url (empty url = mirroring).
 */
public class ThrowScreenSelectDialog extends Dialog {
    private RecyclerView mRecyclerView;
    private TextView mTvSearchResult;
    // Kept here so LeBoHelper's weak reference stays valid as long as the dialog lives.
    private UIHandler mUIHandler;

    public ThrowScreenSelectDialog(Activity activity, String url) {
        super(activity);
        setContentView(R.layout.dialog_throw_screen_select);
        mTvSearchResult = findViewById(R.id.tv_search_result);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        findViewById(R.id.tv_cancel_btn).setOnClickListener(v -> dismiss());

        ThrowScreenDeivceAdapter adapter = new ThrowScreenDeivceAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            LelinkServiceInfo info = (LelinkServiceInfo) baseQuickAdapter.getItem(position);
            if (info != null) {
                setSearchResult("正在连接 " + info.getName());
                LeBoHelper.getInstance().connect(info);
            }
        });

        mUIHandler = new UIHandler(activity, adapter, this, url);
        LeBoHelper.getInstance().setUIHandler(mUIHandler);
        LeBoHelper.getInstance().browse();
    }

    public void setAdapter(ThrowScreenDeivceAdapter adapter) {
        if (mRecyclerView.getAdapter() != adapter) {
            mRecyclerView.setAdapter(adapter);
        }
        setSearchResult("请选择投屏设备");
    }

    public void setSearchResult(String text) {
        mTvSearchResult.setText(text);
    }
}
