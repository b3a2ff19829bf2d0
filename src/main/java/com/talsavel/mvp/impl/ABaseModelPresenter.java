package com.talsavel.mvp.impl;

import com.talsavel.mvp.model.Model;
import com.talsavel.mvp.presenter.IPresenter;
import com.talsavel.mvp.view.Ui;

/**
 * Presenter holding a Ui and a Model. The model is created by createModel when a Ui is first
 * attached (presenters set up their own state there, e.g. a PagingHelper); the Ui is set by the
 * view and cleared when the view is destroyed, so callbacks check isUiDestroy first.
 */
public abstract class ABaseModelPresenter<U extends Ui, M extends Model> implements IPresenter {
    private U mUi;
    private M mModel;

    public abstract M createModel();

    @SuppressWarnings("unchecked")
    @Override
    public void attachUi(Ui ui) {
        mUi = (U) ui;
        getModel();
    }

    @Override
    public void detachUi() {
        mUi = null;
    }

    public U getUi() {
        return mUi;
    }

    public M getModel() {
        if (mModel == null) {
            mModel = createModel();
        }
        return mModel;
    }

    public boolean isUiDestroy() {
        return mUi == null;
    }
}
