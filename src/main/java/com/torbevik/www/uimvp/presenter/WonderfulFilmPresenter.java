/*
 * Loads a second-level menu for a menu id and turns its entries into pages of special lists.
 * homeVideoTwoLevelMenu shows the loading dialog and asks the repository. The repository answers
 * through the success or failure callback, and each hides the dialog before forwarding.
 * setFragmentInfo stands apart from the request: it builds one WonderfulFilmListFragment for each
 * menu entry and passes them to the view's setViewPager. Each method stops early once isUiDestroy
 * reports the view gone.
 */
package com.torbevik.www.uimvp.presenter;

import androidx.fragment.app.Fragment;

import com.talsavel.mvp.impl.ABaseModelPresenter;
import com.torbevik.www.api.CommonRequestHelper;
import com.torbevik.www.api.model.RecommendTwoLevelMenu;
import com.torbevik.www.uimvp.contract.WonderfulFilmContract;
import com.torbevik.www.uimvp.model.WonderfulFilmModel;
import com.torbevik.www.uimvp.model.WonderfulFilmRepository;
import com.torbevik.www.uimvp.view.fragment.WonderfulFilmListFragment;

import java.util.ArrayList;
import java.util.List;

public class WonderfulFilmPresenter extends ABaseModelPresenter<WonderfulFilmContract.View, WonderfulFilmModel>
        implements
        WonderfulFilmContract.Presenter,
        WonderfulFilmModel.Callback
{
    @Override
    public WonderfulFilmModel createModel() {
        // The repository keeps this presenter as its Callback, which is how replies reach the
        // callback methods in this class.
        return new WonderfulFilmRepository(this);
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
        // Page order matches menu order. An empty list gives an empty pager, and a null list makes
        // the for-each throw NullPointerException.
        for (RecommendTwoLevelMenu.MenuListBean menuListBean : menuList) {
            // Each page is built only from the entry's id.
            fragments.add(WonderfulFilmListFragment.newInstance(menuListBean.getId()));
        }

        getUi().setViewPager(fragments);
    }

    @Override
    public void onHomeVideoTwoLevelMenuSuccess(RecommendTwoLevelMenu result) {
        // 如果 UI 已经销毁，则什么都不做
        if (isUiDestroy()) {
            return;
        }

        // The dialog is hidden first, matching the failure path, and then the raw menu result goes
        // to the view.
        getUi().hideLoadingDialog();
        getUi().onHomeVideoTwoLevelMenuSuccess(result);
    }

    @Override
    public void onHomeVideoTwoLevelMenuFail(String msg) {
        if (isUiDestroy()) {
            return;
        }

        // 隐藏加载框
        getUi().hideLoadingDialog();
        // 告知 UI 层处理业务数据
        getUi().onHomeVideoTwoLevelMenuFail(msg);
    }
}
