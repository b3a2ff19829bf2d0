/*
 * UI contract for views that can show and hide a loading dialog.
 */
package com.torbevik.www.uimvp.base;

import com.talsavel.mvp.impl.ABaseUi;

public interface LoadDialogView extends ABaseUi {
    public void showLoadingDialog();

    public void hideLoadingDialog();
}
