package com.galbeto.sdk.model;

/**
 * An entry of the side menu: its type (which screen it opens), title, icon and the counter shown
 * beside it.
 */
public class SlideMenuItem {
    private final String type;
    private final String title;
    private final int icon;
    private int counter;

    public SlideMenuItem(String type, String title, int icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
