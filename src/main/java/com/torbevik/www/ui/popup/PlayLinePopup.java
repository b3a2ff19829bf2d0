/*
 * Builds a focusable popup with two lists: the line groups and the lines of one group. The
 * constructor marks the current line and its group as selected, then init puts both adapters into
 * the inflated view. Tapping a group swaps the line list to that group's children. Tapping a line
 * closes the popup and asks the hosting ThrowScreenBaseActivity to replay with it. showPop places
 * the window below an anchor view, pushed toward the right edge of the screen.
 */
package com.torbevik.www.ui.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.svip.PlayListEntity;
import com.torbevik.www.ui.base.ThrowScreenBaseActivity;

import java.util.List;

/**
 * 视频播放
 */
public class PlayLinePopup {
    private PopupWindow popupWindow;
    private PlayLineChannelAdapter playLineChannelAdapter;//视频线路分组
    private PlayLineListAdapter playLineListAdapter;//视频线路列表

    private RecyclerView recyclerChannel;
    private RecyclerView recyclerLine;

    /**
     * @param channelList 所有线路
     * @param activity    上下文对象
     * @param selectLine  当前选中的线路，为空时取第一组的第一条
     */
    public PlayLinePopup(List<PlayListEntity.TagDataBean.LineListBean> channelList, Activity activity, PlayListEntity.TagDataBean.LineListBean.ChildBean selectLine) {

        // With a null or empty group list nothing is built, popupWindow stays null and showPop
        // does nothing.
        if (channelList != null && channelList.size() > 0) {

            // A missing selection defaults to the first line of the first group; if that group has
            // no lines, a toast is shown and no window is built.
            if (selectLine == null) {
                List<PlayListEntity.TagDataBean.LineListBean.ChildBean> child = channelList.get(0).getChild();

                if (child != null && child.size() > 0) {
                    selectLine = child.get(0);
                } else {
                    BamCustomToast.show("没有线路");
                    return;
                }

            }

            for (PlayListEntity.TagDataBean.LineListBean lineListBean : channelList) {
                List<PlayListEntity.TagDataBean.LineListBean.ChildBean> childList = lineListBean.getChild();
                if (childList == null) continue;
                for (PlayListEntity.TagDataBean.LineListBean.ChildBean childBean : childList) {
                    // A line matches only when both url and key agree. Every match flags the line
                    // and its group, and the line adapter is built from that group's children, so
                    // the last matching group wins. With no match the adapter stays null and the
                    // line list gets none.
                    if (selectLine.getUrl().equals(childBean.getUrl()) && selectLine.getKey() == childBean.getKey()) {
                        childBean.setSelect(true);
                        lineListBean.setSelect(true);
                        //设置线路列表
                        playLineListAdapter = new PlayLineListAdapter(childList);
                    }
                }


            }


            //设置线路分组列表
            playLineChannelAdapter = new PlayLineChannelAdapter(channelList);
            init(activity);


        }


    }

    private void init(Activity activity) {
        View linePopupView = LayoutInflater.from(activity).inflate(R.layout.popup_play_line_list, null);
        recyclerChannel = linePopupView.findViewById(R.id.recycler_channel);
        recyclerChannel.setLayoutManager(new LinearLayoutManager(activity));
        recyclerChannel.setAdapter(playLineChannelAdapter);
        playLineChannelAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlayListEntity.TagDataBean.LineListBean lineListBean = (PlayListEntity.TagDataBean.LineListBean) adapter.getItem(position);


            if (lineListBean != null) {


                for (PlayListEntity.TagDataBean.LineListBean data : (List<PlayListEntity.TagDataBean.LineListBean>) adapter.getData()) {
                    data.setSelect(false);
                }
                lineListBean.setSelect(true);

                playLineChannelAdapter.notifyDataSetChanged();
                // Only the adapter's data is swapped; line flags keep the values the constructor
                // gave them, so a highlighted line appears only in the group that holds the
                // current choice.
                if (playLineListAdapter != null) playLineListAdapter.setNewData(lineListBean.getChild());
            }

        });


        recyclerLine = linePopupView.findViewById(R.id.recycler_line);
        recyclerLine.setLayoutManager(new LinearLayoutManager(activity));

        if (playLineListAdapter != null) {
            recyclerLine.setAdapter(playLineListAdapter);
            playLineListAdapter.setOnItemClickListener((adapter, view, position) -> {
                PlayListEntity.TagDataBean.LineListBean.ChildBean childBean = (PlayListEntity.TagDataBean.LineListBean.ChildBean) adapter.getItem(position);
                if (childBean != null) {
                    LogUtils.i("childBean = " + childBean);
                    dismissPop();
                    ThrowScreenBaseActivity videoPlayActivity = null;
                    try {
                        // An activity of another type makes the cast throw; the exception is
                        // caught, and the tap then only closes the popup.
                        videoPlayActivity = (ThrowScreenBaseActivity) activity;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    if (videoPlayActivity != null) {

                        // The popup is closed before playback is refreshed with the line's key,
                        // name and url, and the same bean is then passed to saveSelectLine.
                        videoPlayActivity.refreshPlay(childBean.getKey(), childBean.getName(), childBean.getUrl(), null);
                        videoPlayActivity.saveSelectLine(childBean);

                    }
                }

            });
        }


        this.popupWindow = new PopupWindow(linePopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置窗口是否可点击,否则按钮事件无效
        popupWindow.setTouchable(true);


        //监听窗口状态变化
        popupWindow.setOnDismissListener(() -> PopupWindowHelper.backgroundAlpha(activity, 1f));
        // A background drawable is set so the focusable window can close on a touch outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * 根据位置显示线路 popup
     *
     * @param anchorView 相对view
     */
    public void showPop(Activity activity, View anchorView) {
        if (popupWindow != null) {

            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The content was measured unspecified just above to get its natural width. Example:
            // screen 1080 px, content 400 px and 13 dp at density 3 (39 px) give offsetX 641. This
            // offset counts from the anchor's left edge, so the popup's right side sits 13 dp from
            // the screen edge only when the anchor starts at x 0.
            int offsetX = ScreenUtils.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth() - SizeUtils.dp2px(13f);
            popupWindow.showAsDropDown(anchorView, offsetX, 0);

        }
    }

    private void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


}
