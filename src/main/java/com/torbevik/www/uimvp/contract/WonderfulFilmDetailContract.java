/*
 * Contract for loading one film collection's details by id, with view callbacks for the resulting
 * detail model or a failure message.
 */
package com.torbevik.www.uimvp.contract;

import com.talsavel.mvp.presenter.IPresenter;
import com.torbevik.www.model.WonderfulFilmDetail;
import com.torbevik.www.uimvp.base.LoadDialogView;

public interface WonderfulFilmDetailContract {
    interface Presenter extends IPresenter {
        void videoSpecialDetails(String id);
    }

    interface View extends LoadDialogView {
        void onVideoSpecialDetailsSuccess(WonderfulFilmDetail model);

        void onVideoSpecialDetailsFail(String msg);
    }
}
