package com.torbevik.www.model.home;

/**
 * A tab of the home screen. position -1 is the cinema page, 0 the VIP page, any other value the
 * column of a PublicFragment. bgcolor, when set, is a "#rrggbb" tab background.
 */
public class HomeTopTab {
    private String name;
    private int position;
    private String bgcolor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
}
