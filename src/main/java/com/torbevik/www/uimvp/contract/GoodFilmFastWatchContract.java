/*
 * Contract for a screen that loads a second-level menu by type id and reports success or failure
 * to the view. The presenter takes the menu entries through setFragmentInfo, and the view receives
 * a fragment list for its ViewPager.
 */
package com.torbevik.www.uimvp.contract;

import androidx.fragment.app.Fragment;

import com.talsavel.mvp.presenter.IPresenter;
import com.torbevik.www.api.model.RecommendTwoLevelMenu;
import com.torbevik.www.uimvp.base.LoadDialogView;

import java.util.List;

public interface GoodFilmFastWatchContract {
    interface Presenter extends IPresenter {
        void homeVideoTwoLevelMenu(String typeId);

        void setFragmentInfo(List<RecommendTwoLevelMenu.MenuListBean> info);
    }

    interface View extends LoadDialogView {
        void onHomeVideoTwoLevelMenuSuccess(RecommendTwoLevelMenu model);

        void onHomeVideoTwoLevelMenuFail(String msg);

        void setViewPager(List<Fragment> fragments);
    }
}
