/*
 * Pairs the presenter call that loads cinema home data with view callbacks for the loaded Cinema
 * or a failure message.
 */
package com.torbevik.www.uimvp.contract;

import com.talsavel.mvp.presenter.IPresenter;
import com.torbevik.www.api.model.Cinema;
import com.torbevik.www.uimvp.base.LoadDialogView;

public interface CinemaContract {
    interface Presenter extends IPresenter {
        void homeVideoCinema();
    }

    interface View extends LoadDialogView {
        void onHomeVideoCinemaSuccess(Cinema model);

        void onHomeVideoCinemaFail(String msg);
    }
}
