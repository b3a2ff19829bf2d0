/*
 * Pages through the short videos of one menu. videoShortVideo shows the loading dialog, takes an
 * offset from the PagingHelper and sends it with the menu id to the repository. The success
 * callback pulls out the video list and asks the same helper for the hasMore and isFirst flags
 * that go to the view with the items. The failure callback only hides the dialog and forwards the
 * message. All four methods return early when isUiDestroy is true.
 */
package com.torbevik.www.uimvp.presenter;

import com.talsavel.mvp.impl.ABaseModelPresenter;
import com.torbevik.www.api.CommonRequestHelper;
import com.torbevik.www.model.ShortVideo;
import com.torbevik.www.uimvp.contract.GoodFilmListContract;
import com.torbevik.www.uimvp.helper.PagingHelper;
import com.torbevik.www.uimvp.model.GoodFilmListModel;
import com.torbevik.www.uimvp.model.GoodFilmListRepository;

import java.util.List;

public class GoodFilmListPresenter extends ABaseModelPresenter<GoodFilmListContract.View, GoodFilmListModel>
        implements
        GoodFilmListContract.Presenter,
        GoodFilmListModel.Callback
{
    /**
     * Holds the paging state shared by the request and its reply. It stays null until createModel
     * runs, so videoShortVideo depends on the model having been created first.
     */
    private PagingHelper pagingHelper;
    
    @Override
    public GoodFilmListModel createModel() {
        pagingHelper = new PagingHelper();
        return new GoodFilmListRepository(this);
    }


    @Override
    public void videoShortVideo(String menuId, boolean isRefresh) {
        if (isUiDestroy()) {
            return;
        }

        getUi().showLoadingDialog();

        // isRefresh is the only input passed from here; how the offset is chosen is up to the
        // helper.
        String offset = pagingHelper.getOffset(isRefresh);

        getModel().videoShortVideo(offset,menuId, CommonRequestHelper.genRequestParam());
    }

    @Override
    public void onVideoShortVideoSuccess(ShortVideo result) {
        // 如果 UI 已经销毁，则什么都不做
        if (isUiDestroy()) {
            return;
        }

        getUi().hideLoadingDialog();
        // A null list is passed on to hasMore and the view as is; it is not replaced with an empty
        // one here.
        List<ShortVideo.ShortVideoListBean> shortVideoList = result.getShort_video_list();
        // Both flags come from the same helper that produced the request's offset, so the view
        // gets the paging state together with the items.
        getUi().onVideoShortVideoSuccess(shortVideoList, pagingHelper.hasMore(shortVideoList),
                pagingHelper.isFirst());
    }

    @Override
    public void onVideoShortVideoFail(String message) {
        if (isUiDestroy()) {
            return;
        }

        // 隐藏加载框
        getUi().hideLoadingDialog();
        // 告知 UI 层处理业务数据
        getUi().onVideoShortVideoFail(message);
    }
}
