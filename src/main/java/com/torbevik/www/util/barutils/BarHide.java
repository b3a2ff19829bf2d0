package com.torbevik.www.util.barutils;

//隐藏状态栏（伪），底部的虚拟按键是否隐藏
public enum BarHide {

    /**
     * 隐藏状态栏，实体的虚拟按键是否隐藏
     */
    FLAG_HIDE_STATUS_BAR,
    /**
     * 隐藏实体的虚拟按键，状态栏是否隐藏
     */
    FLAG_HIDE_NAVIGATION_BAR,
    /**
     * 隐藏实体的虚拟按键和状态栏
     */
    FLAG_HIDE_BAR,
    /**
     * 显示实体的虚拟按键和状态栏
     */
    FLAG_SHOW_BAR,

}
