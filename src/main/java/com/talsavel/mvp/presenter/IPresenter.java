package com.talsavel.mvp.presenter;

import com.talsavel.mvp.view.Ui;

/**
 * Base of every presenter. The view hands its Ui over with attachUi and takes it back with
 * detachUi when it is destroyed.
 */
public interface IPresenter {
    void attachUi(Ui ui);

    void detachUi();
}
