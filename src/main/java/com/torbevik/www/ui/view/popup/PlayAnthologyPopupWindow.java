/*
 * Full-width popup at the bottom of the screen that lists episodes, dims the host activity while
 * shown and restores it on dismiss. Tapping an episode closes the popup and posts an EventObject
 * on the default EventBus with the tag tag_click_movie_popup_antholog and the tapped position, so
 * whichever subscriber handles that tag picks the episode. The cancel button only closes it.
 */
package com.torbevik.www.ui.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.R;
import com.torbevik.www.adapter.home.PlayAnthologyPopupWindowAdapter;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.main.home.details.DetailsAnthologyEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayAnthologyPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Activity mContext;
    private List<DetailsAnthologyEntity> mList;
    private PlayAnthologyPopupWindowAdapter mAdapter;
    private boolean isGridLayout;


    public PlayAnthologyPopupWindow(Activity context, List<DetailsAnthologyEntity> list, int videoType) {
        super(context);
        this.mContext = context;
        this.mList = list;
        // Video type 3 gets a single column; every other type gets a five-column grid.
        isGridLayout = videoType != 3;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindows_play_anthology, null);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        TextView tv_cancel_btn = view.findViewById(R.id.tv_cancel_btn);

        tv_cancel_btn.setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popupwindow_setting_header);
        this.setBackgroundDrawable(new BitmapDrawable());
        // Registered as its own dismiss listener, so every way of closing restores the dimmed
        // background.
        this.setOnDismissListener(this);
        //设置layoutManager
        if (isGridLayout) {
            recyclerview.setLayoutManager(new GridLayoutManager(mContext, 5));
        } else {
            recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        }

        mAdapter = new PlayAnthologyPopupWindowAdapter(mList);
        recyclerview.setAdapter(mAdapter);
        //监听
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            dismiss();
            // The event carries only the position, which indexes the adapter's data.
            EventBus.getDefault().post(new EventObject("tag_click_movie_popup_antholog", position));
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel_btn) {
            dismiss();
        }
    }

    /**
     * Fetches nothing; it only redraws the adapter from the data it holds, so any changes to that
     * data must be made before calling it.
     */
    public void updateData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1);
    }

    private void setBackgroundAlpha(float bg_alpha) {
        // Sets the alpha of the host activity's whole window: 0.7 dims it behind the popup, and 1
        // makes it fully opaque again.
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        layoutParams.alpha = bg_alpha;
        mContext.getWindow().setAttributes(layoutParams);
    }

    /**
     * 展示
     *
     * @param popupWindow
     */
    public void showpPopup(PlayAnthologyPopupWindow popupWindow, View view) {
        // The passed popup is the one shown, but the dimming uses this instance's activity, so
        // callers pass this same instance.
        if (popupWindow != null) {
            setBackgroundAlpha(0.7f);
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
