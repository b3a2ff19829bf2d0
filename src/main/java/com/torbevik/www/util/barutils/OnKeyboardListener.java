package com.torbevik.www.util.barutils;

public interface OnKeyboardListener {
    /**
     * call back when keyboard show/hide
     *
     * @param isShow         true show,false hide
     * @param keyboardHeight height
     */
    void onKeyboardChange(boolean isShow, int keyboardHeight);
}
