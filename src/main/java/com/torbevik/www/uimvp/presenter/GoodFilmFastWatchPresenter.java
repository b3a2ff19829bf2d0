/*
 * Loads the second-level menu for a menu id and turns its entries into pages for the view.
 * homeVideoTwoLevelMenu shows the loading dialog and passes the id to the repository. The
 * repository answers through the success or failure callback, and each one hides the dialog before
 * forwarding. setFragmentInfo is separate from that request: it builds one GoodFilmListFragment
 * for each menu entry and gives the list to the view's setViewPager. Every method returns early
 * once isUiDestroy reports the view gone.
 */
package com.torbevik.www.uimvp.presenter;

import androidx.fragment.app.Fragment;

import com.talsavel.mvp.impl.ABaseModelPresenter;
import com.torbevik.www.api.CommonRequestHelper;
import com.torbevik.www.api.model.RecommendTwoLevelMenu;
import com.torbevik.www.uimvp.contract.GoodFilmFastWatchContract;
import com.torbevik.www.uimvp.model.GoodFilmFastWatchModel;
import com.torbevik.www.uimvp.model.GoodFilmFastWatchRepository;
import com.torbevik.www.uimvp.view.fragment.GoodFilmListFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodFilmFastWatchPresenter extends ABaseModelPresenter<GoodFilmFastWatchContract.View, GoodFilmFastWatchModel>
        implements
        GoodFilmFastWatchContract.Presenter,
        GoodFilmFastWatchModel.Callback
{
    @Override
    public GoodFilmFastWatchModel createModel() {
        // The repository takes this presenter as its Callback, so its replies come back to the two
        // callback methods in this class.
        return new GoodFilmFastWatchRepository(this);
    }


    
    @Override
    public void homeVideoTwoLevelMenu(String menuId) {
        if (isUiDestroy()) {
            return;
        }

        getUi().showLoadingDialog();
        getModel().homeVideoTwoLevelMenu(menuId, CommonRequestHelper.genRequestParam());
    }

    @Override
    public void setFragmentInfo(List<RecommendTwoLevelMenu.MenuListBean> menuList) {
        if (isUiDestroy()) {
            return;
        }

        List<Fragment> fragments = new ArrayList<>();
        // Pages follow menu order, so page i shows the list for entry i. An empty menuList gives
        // an empty pager, and a null one makes the for-each throw NullPointerException.
        for (RecommendTwoLevelMenu.MenuListBean menuListBean : menuList) {
            // The only thing a page receives from its entry is the id passed to newInstance.
            fragments.add(GoodFilmListFragment.newInstance(menuListBean.getId()));
        }
        
        // The fragments are handed over as a new list on each call.
        getUi().setViewPager(fragments);
    }

    @Override
    public void onHomeVideoTwoLevelMenuSuccess(RecommendTwoLevelMenu result) {
        // 如果 UI 已经销毁，则什么都不做
        if (isUiDestroy()) {
            return;
        }

        // The dialog is hidden before the result is forwarded, the same order the failure path
        // uses.
        getUi().hideLoadingDialog();
        getUi().onHomeVideoTwoLevelMenuSuccess(result);
    }

    @Override
    public void onHomeVideoTwoLevelMenuFail(String message) {
        if (isUiDestroy()) {
            return;
        }

        // 隐藏加载框
        getUi().hideLoadingDialog();
        // 告知 UI 层处理业务数据
        getUi().onHomeVideoTwoLevelMenuFail(message);
    }
}
