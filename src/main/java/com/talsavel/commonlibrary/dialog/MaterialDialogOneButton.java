package com.talsavel.commonlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talsavel.commonlibrary.R;

/**
 * Message dialog with one confirm button. Setters return this for chaining; the confirm button
 * runs its listener when tapped, or just closes the dialog when none is set.
 */
public class MaterialDialogOneButton extends Dialog {
    private final TextView mTvMessage;
    private final TextView mTvConfirm;
    private View.OnClickListener mConfirmListener;

    public MaterialDialogOneButton(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_material);
        mTvMessage = (TextView) findViewById(R.id.common_dialog_message);
        mTvConfirm = (TextView) findViewById(R.id.common_dialog_ok);
        findViewById(R.id.common_dialog_cancel).setVisibility(View.GONE);
        mTvConfirm.setText(android.R.string.ok);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public MaterialDialogOneButton setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    public MaterialDialogOneButton setConfirm(String text) {
        mTvConfirm.setText(text);
        return this;
    }

    public MaterialDialogOneButton setConfirmListener(View.OnClickListener listener) {
        mConfirmListener = listener;
        return this;
    }
}
