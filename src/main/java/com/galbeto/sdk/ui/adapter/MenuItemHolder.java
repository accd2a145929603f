/*
 * Caches the icon, title and counter views of one side-menu row, together with the adapter that
 * created it.
 */
package com.galbeto.sdk.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MenuItemHolder {

    final SlideMenuAdapter adapter;
    public ImageView icon;
    public TextView title;
    public TextView counter;

    protected MenuItemHolder(SlideMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
