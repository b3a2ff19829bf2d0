/*
 * Contract for a paged film-collection list loaded by type. The view receives each page's items, a
 * load-more flag and the refresh flag that decides replace or append.
 */
package com.torbevik.www.uimvp.contract;

import com.talsavel.mvp.presenter.IPresenter;
import com.torbevik.www.model.WonderfulFilm;
import com.torbevik.www.uimvp.base.LoadDialogView;

import java.util.List;

public interface WonderfulFilmListContract {
    interface Presenter extends IPresenter {
        void videoSpecialList(String type, boolean refresh);
    }

    interface View extends LoadDialogView {
        void onVideoSpecialListSuccess(List<WonderfulFilm.SpecialListBean> list, boolean showLoadMore, boolean refresh);

        void onVideoSpecialListFail(String msg);
    }
}
