package com.talsavel.commonlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talsavel.commonlibrary.R;

/**
 * Message dialog with a cancel and an ok button. Each button runs its listener when tapped, or
 * just closes the dialog when none is set.
 */
public class MaterialDialogTwoButton extends Dialog {
    private final TextView mTvMessage;
    private final TextView mTvCancel;
    private final TextView mTvOk;
    private View.OnClickListener mCancelListener;
    private View.OnClickListener mOkListener;

    public MaterialDialogTwoButton(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_material);
        mTvMessage = (TextView) findViewById(R.id.common_dialog_message);
        mTvCancel = (TextView) findViewById(R.id.common_dialog_cancel);
        mTvOk = (TextView) findViewById(R.id.common_dialog_ok);
        mTvCancel.setText(android.R.string.cancel);
        mTvOk.setText(android.R.string.ok);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOkListener != null) {
                    mOkListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public MaterialDialogTwoButton setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    public MaterialDialogTwoButton setCancelText(String text) {
        mTvCancel.setText(text);
        return this;
    }

    public MaterialDialogTwoButton setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public MaterialDialogTwoButton setOkText(String text) {
        mTvOk.setText(text);
        return this;
    }

    public MaterialDialogTwoButton setOkListener(View.OnClickListener listener) {
        mOkListener = listener;
        return this;
    }
}
