package com.galbeto.sdk.ui.widget2;

import android.graphics.drawable.Drawable;

/**
 * What the action bar shows for a screen: the title layout to inflate, the title text, and an
 * optional icon drawn right of the title.
 */
public class ActionBarItem {

    private final int layoutId;
    private final String title;
    private Drawable rightIcon;

    public ActionBarItem(int layoutId, String title) {
        this.layoutId = layoutId;
        this.title = title;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
    }
}
