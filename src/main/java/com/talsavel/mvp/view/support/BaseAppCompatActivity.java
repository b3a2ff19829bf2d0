package com.talsavel.mvp.view.support;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talsavel.mvp.presenter.IPresenter;
import com.talsavel.mvp.view.Ui;

/**
 * Activity that creates its presenter in onCreate, hands it the Ui from getUiImplement, and takes
 * the Ui back in onDestroy.
 */
public abstract class BaseAppCompatActivity<P extends IPresenter, U extends Ui> extends AppCompatActivity {
    private P mPresenter;

    public abstract P createPresenter();

    public abstract U getUiImplement();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachUi(getUiImplement());
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachUi();
        }
        super.onDestroy();
    }
}
