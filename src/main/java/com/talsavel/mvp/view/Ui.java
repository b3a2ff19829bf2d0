package com.talsavel.mvp.view;

import android.content.Context;

/**
 * Base of every view a presenter talks to.
 */
public interface Ui {
    Context getContext();
}
