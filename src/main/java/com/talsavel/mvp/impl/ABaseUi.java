package com.talsavel.mvp.impl;

import com.talsavel.mvp.view.Ui;

/**
 * Base for the app's own view interfaces.
 */
public interface ABaseUi extends Ui {
}
