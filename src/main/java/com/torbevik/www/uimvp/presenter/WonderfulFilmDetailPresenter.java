/*
 * Fetches the details of one special by its id and forwards them to the detail view.
 * videoSpecialDetails shows the loading dialog and passes the id and fresh request parameters to
 * the repository. The repository calls back into this presenter, and each callback hides the
 * dialog before forwarding the result or the message. All methods return early once isUiDestroy is
 * true.
 */
package com.torbevik.www.uimvp.presenter;

import com.talsavel.mvp.impl.ABaseModelPresenter;
import com.torbevik.www.api.CommonRequestHelper;
import com.torbevik.www.model.WonderfulFilmDetail;
import com.torbevik.www.uimvp.contract.WonderfulFilmDetailContract;
import com.torbevik.www.uimvp.model.WonderfulFilmDetailModel;
import com.torbevik.www.uimvp.model.WonderfulFilmDetailRepository;

public class WonderfulFilmDetailPresenter extends ABaseModelPresenter<WonderfulFilmDetailContract.View, WonderfulFilmDetailModel>
        implements
        WonderfulFilmDetailContract.Presenter,
        WonderfulFilmDetailModel.Callback
{
    @Override
    public WonderfulFilmDetailModel createModel() {
        // Passing this presenter as the Callback is what routes the repository's replies to the
        // two methods below.
        return new WonderfulFilmDetailRepository(this);
    }


    
    @Override
    public void videoSpecialDetails(String specialId) {
        if (isUiDestroy()) {
            return;
        }

        getUi().showLoadingDialog();
        // The id is forwarded unchanged, so a null specialId reaches the repository as null.
        getModel().videoSpecialDetails(specialId, CommonRequestHelper.genRequestParam());
    }

    @Override
    public void onVideoSpecialDetailsSuccess(WonderfulFilmDetail result) {
        // 如果 UI 已经销毁，则什么都不做
        if (isUiDestroy()) {
            return;
        }

        getUi().hideLoadingDialog();
        // The view receives the whole detail object, and splitting it up is left to the view.
        getUi().onVideoSpecialDetailsSuccess(result);
    }

    @Override
    public void onVideoSpecialDetailsFail(String msg) {
        if (isUiDestroy()) {
            return;
        }

        // 隐藏加载框
        getUi().hideLoadingDialog();
        // 告知 UI 层处理业务数据
        getUi().onVideoSpecialDetailsFail(msg);
    }
}
