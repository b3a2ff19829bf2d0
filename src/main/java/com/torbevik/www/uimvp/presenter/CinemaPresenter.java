/*
 * Loads cinema data for one view through a repository and hands the result back to that view.
 * homeVideoCinema shows the loading dialog and starts the request. The repository reports back
 * through the two callback methods, and both hide the dialog before passing on the data or the
 * message. Each method first checks isUiDestroy, so a reply that arrives after the view is gone
 * changes nothing.
 */
package com.torbevik.www.uimvp.presenter;

import com.talsavel.mvp.impl.ABaseModelPresenter;
import com.torbevik.www.api.CommonRequestHelper;
import com.torbevik.www.api.model.Cinema;
import com.torbevik.www.uimvp.contract.CinemaContract;
import com.torbevik.www.uimvp.model.CinemaModel;
import com.torbevik.www.uimvp.model.CinemaRepository;

public class CinemaPresenter extends ABaseModelPresenter<CinemaContract.View, CinemaModel>
        implements
        CinemaContract.Presenter,
        CinemaModel.Callback
{
    @Override
    public CinemaModel createModel() {
        // The repository gets this presenter as its Callback, which is how the replies reach the
        // two methods below.
        return new CinemaRepository(this);
    }


    
    @Override
    public void homeVideoCinema() {
        if (isUiDestroy()) {
            return;
        }

        getUi().showLoadingDialog();
        // Request parameters are rebuilt by CommonRequestHelper on every call.
        getModel().homeVideoCinema(CommonRequestHelper.genRequestParam());
    }

    @Override
    public void onHomeVideoCinemaSuccess(Cinema result) {
        // 如果 UI 已经销毁，则什么都不做
        if (isUiDestroy()) {
            return;
        }

        getUi().hideLoadingDialog();
        getUi().onHomeVideoCinemaSuccess(result);
    }

    @Override
    public void onHomeVideoCinemaFail(String message) {
        if (isUiDestroy()) {
            return;
        }

        // 隐藏加载框
        getUi().hideLoadingDialog();
        // 告知 UI 层处理业务数据
        getUi().onHomeVideoCinemaFail(message);
    }
}
