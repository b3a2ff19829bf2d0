package com.torbevik.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.torbevik.www.R;

/**
 * Base of the app's plain dialogs. On first show the subclass's layout becomes the content, its
 * views are bound, and configView runs (after the subclass constructor has set its fields).
 */
public abstract class BaseDialog extends Dialog {

    /**
     * @param cancelable whether Back and a touch outside close the dialog
     */
    public BaseDialog(Context context, boolean cancelable) {
        super(context, R.style.dialog);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    protected abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(setLayoutId(), null, false);
        setContentView(view);
        ButterKnife.bind(this);
        configView(view);
    }

    protected void configView(View view) {

    }
}
