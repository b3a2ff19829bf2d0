/*
 * Contract for a paged short-video list loaded by type. The view receives each page's items, a
 * load-more flag and the refresh flag that decides replace or append.
 */
package com.torbevik.www.uimvp.contract;

import com.talsavel.mvp.presenter.IPresenter;
import com.torbevik.www.model.ShortVideo;
import com.torbevik.www.uimvp.base.LoadDialogView;

import java.util.List;

public interface GoodFilmListContract {
    interface Presenter extends IPresenter {
        void videoShortVideo(String type, boolean refresh);
    }

    interface View extends LoadDialogView {
        void onVideoShortVideoSuccess(List<ShortVideo.ShortVideoListBean> list, boolean showLoadMore, boolean refresh);

        void onVideoShortVideoFail(String msg);
    }
}
