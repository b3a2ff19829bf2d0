package com.talsavel.commonlibrary.exceptionui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavel.commonlibrary.R;

/**
 * Shows a hint text only; setters return this so calls can be chained.
 */
public class NoDataView extends RelativeLayout {
    private TextView ivNoDataHint;

    public NoDataView(Context context) {
        super(context);
        inflate(context, R.layout.exception_ui_no_data, this);
        init();
    }
    private void init() {
        ivNoDataHint = (TextView) findViewById(R.id.iv_no_data_hint);
    }
    public NoDataView setEmptyHint(String str) {
        // Null or empty text keeps the hint already shown.
        if (TextUtils.isEmpty(str)) return this;
        ivNoDataHint.setText(str);
        return this;
    }
    public NoDataView setEmptyHint(int emptyHint) {
        // Resource id 0 names no resource, so the current hint is kept instead of looking it up.
        if (emptyHint== 0) return this;
        ivNoDataHint.setText(emptyHint);
        return this;
    }

}
