package com.talsavel.mvp.view.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsavel.mvp.presenter.IPresenter;
import com.talsavel.mvp.view.Ui;

/**
 * Fragment that creates its presenter in onCreate and hands it the Ui from getUiImplement. The Ui
 * is taken back when the view is destroyed (its bound views are gone then) and handed again when
 * a new view is created; onDestroy takes it back for good.
 */
public abstract class BaseFragment<P extends IPresenter, U extends Ui> extends Fragment {
    private P mPresenter;

    public abstract P createPresenter();

    public abstract U getUiImplement();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachUi(getUiImplement());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachUi(getUiImplement());
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachUi();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachUi();
        }
        super.onDestroy();
    }
}
