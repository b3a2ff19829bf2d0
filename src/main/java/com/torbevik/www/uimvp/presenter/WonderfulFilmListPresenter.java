/*
 * Pages through the specials list of one menu. videoSpecialList shows the loading dialog, takes an
 * offset from the PagingHelper and sends it with the menu id to the repository. The success
 * callback pulls out the special list and asks the same helper for hasMore and isFirst before
 * handing everything to the view. The failure callback hides the dialog and forwards the message.
 * Every method returns early when isUiDestroy is true.
 */
package com.torbevik.www.uimvp.presenter;

import com.talsavel.mvp.impl.ABaseModelPresenter;
import com.torbevik.www.api.CommonRequestHelper;
import com.torbevik.www.model.WonderfulFilm;
import com.torbevik.www.uimvp.contract.WonderfulFilmListContract;
import com.torbevik.www.uimvp.helper.PagingHelper;
import com.torbevik.www.uimvp.model.WonderfulFilmListModel;
import com.torbevik.www.uimvp.model.WonderfulFilmListRepository;

import java.util.List;

public class WonderfulFilmListPresenter extends ABaseModelPresenter<WonderfulFilmListContract.View, WonderfulFilmListModel>
        implements
        WonderfulFilmListContract.Presenter,
        WonderfulFilmListModel.Callback
{
    /**
     * Holds the paging state shared between a request and its reply. It is null until createModel
     * has run, so videoSpecialList relies on the model being created first.
     */
    private PagingHelper pagingHelper;

    @Override
    public WonderfulFilmListModel createModel() {
        pagingHelper = new PagingHelper();
        return new WonderfulFilmListRepository(this);
    }


    @Override
    public void videoSpecialList(String menuId, boolean isRefresh) {
        if (isUiDestroy()) {
            return;
        }

        getUi().showLoadingDialog();

        // Only isRefresh is passed to the helper; the helper alone decides which offset comes
        // back.
        String offset = pagingHelper.getOffset(isRefresh);

        getModel().videoSpecialList(offset,menuId, CommonRequestHelper.genRequestParam());
    }

    @Override
    public void onVideoSpecialListSuccess(WonderfulFilm result) {
        // 如果 UI 已经销毁，则什么都不做
        if (isUiDestroy()) {
            return;
        }

        getUi().hideLoadingDialog();
        // A null special list is not replaced with an empty one before it goes to hasMore and the
        // view.
        List<WonderfulFilm.SpecialListBean> specialList = result.getSpecial_list();
        // The paging flags come from the same helper that produced the request offset, so the view
        // gets them alongside the page of items.
        getUi().onVideoSpecialListSuccess(specialList, pagingHelper.hasMore(specialList),
                pagingHelper.isFirst());
    }

    @Override
    public void onVideoSpecialListFail(String message) {
        if (isUiDestroy()) {
            return;
        }

        // 隐藏加载框
        getUi().hideLoadingDialog();
        // 告知 UI 层处理业务数据
        getUi().onVideoSpecialListFail(message);
    }
}
