package com.torbevik.www.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.AnthologyDialog;
import com.torbevik.www.dialog.FeedbackDialog;
import com.torbevik.www.entity.http.AnthologyEntity;
import com.torbevik.www.entity.http.SvipplayEntity;
import com.torbevik.www.entity.http.main.svip.PlayListEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.throwscreen.ThrowScreenSelectDialog;
import com.torbevik.www.throwscreen.lebo.LeBoHelper;
import com.torbevik.www.ui.popup.PlayLinePopup;
import com.torbevik.www.ui.popup.PopupWindowHelper;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the player screens: casting (device dialog, hint bar with an exit button), episode and
 * feedback dialogs, and refreshing / switching the play line. Subclasses override startPlay and
 * pausePlay; local playback is paused while a url is cast and started again on exit.
 */
public abstract class ThrowScreenBaseActivity extends BaseEventbusActivity {
    private static final String SP_KEY_SELECT_LINE = "selectLine";

    @BindView(R.id.rl_throw_screen)
    RelativeLayout mRlThrowScreen;
    @BindView(R.id.tv_throw_screen_hint)
    TextView mTvThrowScreenHint;
    @BindView(R.id.tv_exit_throw_screen)
    TextView mTvExitThrowScreen;

    private ThrowScreenSelectDialog mThrowScreenSelectDialog;
    // 当前播放数据, 投屏时没有url则用其play_url
    private SvipplayEntity mSvipplayEntity;
    // 线路弹框打开时画面上的剧集, 选中的线路播放它
    private String mLineTitle;
    private String mLineUrl;

    /**
     * 开始播放
     */
    protected void startPlay() {
    }

    /**
     * 暂停播放
     */
    protected void pausePlay() {
    }

    protected void handlerPlayUrl(SvipplayEntity svipplayEntity) {
        mSvipplayEntity = svipplayEntity;
    }

    /**
     * 有线路列表时为"切换线路", 否则为"刷新播放"
     */
    protected void setRefreshPlayText(TextView textView) {
        if (textView != null) {
            textView.setText(PlayVideoPopupWindow.getLineList().isEmpty() ? "刷新播放" : "切换线路");
        }
    }

    protected void setThrowscreenHint(String title) {
        if (mTvThrowScreenHint != null) {
            mTvThrowScreenHint.setText("正在投屏: " + (title == null ? "" : title));
        }
    }

    /**
     * 退出投屏: 停止推送, 断开设备, 恢复本地播放
     */
    protected void setExitThrowScreenOnClickListener() {
        if (mTvExitThrowScreen != null) {
            mTvExitThrowScreen.setOnClickListener(v -> {
                LeBoHelper.getInstance().stop();
                LeBoHelper.getInstance().disConnect();
                gone(mRlThrowScreen);
                startPlay();
            });
        }
    }

    /**
     * 投屏设备选择, url 为空时镜像投屏
     */
    protected void showSelectThrowScreenDialog(String url) {
        if (TextUtils.isEmpty(url) && mSvipplayEntity != null && !TextUtils.isEmpty(mSvipplayEntity.play_url)) {
            url = mSvipplayEntity.play_url;
        }
        final String throwUrl = url;
        if (mThrowScreenSelectDialog != null && mThrowScreenSelectDialog.isShowing()) {
            mThrowScreenSelectDialog.dismiss();
        }
        mThrowScreenSelectDialog = new ThrowScreenSelectDialog(this, throwUrl);
        mThrowScreenSelectDialog.setOnDismissListener(dialog -> {
            if (!LeBoHelper.getInstance().getConnectLelinkServiceInfos().isEmpty()) {
                visible(mRlThrowScreen);
                if (!TextUtils.isEmpty(throwUrl)) {
                    pausePlay();
                }
            }
        });
        mThrowScreenSelectDialog.show();
    }

    protected void showAnthologyDialog(ArrayList<AnthologyEntity> list) {
        if (list != null && list.size() > 0) {
            AnthologyDialog dialog = new AnthologyDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(AnthologyDialog.BUNDLE_KEY_LIST, list);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "anthologydialog");
        }
    }

    protected void showFeedbackDialog(String vweb, String url, String fromType) {
        FeedbackDialog dialog = new FeedbackDialog();
        Bundle bundle = new Bundle();
        bundle.putString(FeedbackDialog.BUNDLE_VWEB_KEY, vweb);
        bundle.putString(FeedbackDialog.BUNDLE_FROMTYPE_KEY, fromType);
        bundle.putString(FeedbackDialog.BUNDLE_URL_KEY, url);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "FeedbackDialog");
    }

    /**
     * 刷新播放: with an anchor and a line list, shows the line picker below the anchor (a picked
     * line comes back here without anchor, and plays the title and url given with the anchor);
     * otherwise requests the given line.
     */
    public void refreshPlay(int line, String title, String url, View anchorView) {
        if (anchorView == null) {
            title = mLineTitle;
            url = mLineUrl;
        } else {
            mLineTitle = title;
            mLineUrl = url;
            List<PlayListEntity.TagDataBean.LineListBean> lineList = PlayVideoPopupWindow.getLineList();
            PlayListEntity.TagDataBean.LineListBean.ChildBean selectLine = getSelectLine(lineList);
            if (selectLine != null) {
                PopupWindowHelper.backgroundAlpha(this, 0.7f);
                new PlayLinePopup(lineList, this, selectLine).showPop(this, anchorView);
                return;
            }
        }
        showWaitingDialog();
        HttpworkUtils.postSvipPlay_Refresh(line, title, url);
    }

    public void saveSelectLine(PlayListEntity.TagDataBean.LineListBean.ChildBean childBean) {
        if (childBean != null) {
            SPUtils.getInstance().put(SP_KEY_SELECT_LINE, new Gson().toJson(childBean));
        }
    }

    /**
     * The saved line if it is in the list, else the first line of the first group, else null.
     */
    private PlayListEntity.TagDataBean.LineListBean.ChildBean getSelectLine(List<PlayListEntity.TagDataBean.LineListBean> lineList) {
        if (lineList == null || lineList.isEmpty()) {
            return null;
        }
        PlayListEntity.TagDataBean.LineListBean.ChildBean saved = null;
        String json = SPUtils.getInstance().getString(SP_KEY_SELECT_LINE);
        if (!TextUtils.isEmpty(json)) {
            try {
                saved = new Gson().fromJson(json, PlayListEntity.TagDataBean.LineListBean.ChildBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (saved != null && saved.getUrl() != null) {
            for (PlayListEntity.TagDataBean.LineListBean group : lineList) {
                if (group.getChild() == null) continue;
                for (PlayListEntity.TagDataBean.LineListBean.ChildBean child : group.getChild()) {
                    if (saved.getUrl().equals(child.getUrl()) && saved.getKey() == child.getKey()) {
                        return child;
                    }
                }
            }
        }
        List<PlayListEntity.TagDataBean.LineListBean.ChildBean> first = lineList.get(0).getChild();
        return first != null && first.size() > 0 ? first.get(0) : null;
    }

    @Override
    protected void onDestroy() {
        if (mThrowScreenSelectDialog != null && mThrowScreenSelectDialog.isShowing()) {
            mThrowScreenSelectDialog.dismiss();
        }
        mThrowScreenSelectDialog = null;
        super.onDestroy();
    }
}
