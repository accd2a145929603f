/*
 * NavigationButton variant that differs only in the layout it returns from getLayoutId, so all
 * behaviour comes from the parent class.
 */
package com.galbeto.sdk.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.galbeto.sdk.LayoutIds;

public class GridMenuButton extends NavigationButton {

    public GridMenuButton(Context context) {
        super(context);
    }

    public GridMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument constructor suppresses the lint API-level check.
     */
    @SuppressLint("NewApi")
    public GridMenuButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.button_grid_menu;
    }
}
