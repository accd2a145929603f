/*
 * Inflates its row layout into itself at construction and keeps the value and the default value in
 * fields, so either setter, called in any order, redisplays whichever one applies. Subclasses can
 * swap the layout through getItemLayoutId; each view is null-checked, so with a layout that lacks
 * one, the matching setter does nothing.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;

/**
 * A row of the own-profile list: icon, title and value of one profile field. An empty value shows
 * the default value instead.
 */
public class EditableProfileItem extends FrameLayout {

    protected ImageView iconView;
    protected TextView titleView;
    protected TextView valueView;
    private String value;
    private String defaultValue;

    public EditableProfileItem(Context context) {
        super(context);
        init();
    }

    public EditableProfileItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Runs from the constructor, so an override of getItemLayoutId executes before the
        // subclass's own fields are set and should return a constant.
        inflate(getContext(), getItemLayoutId(), this);
        iconView = (ImageView) findViewById(ViewIds.profile_item_image);
        titleView = (TextView) findViewById(ViewIds.profile_item_title);
        valueView = (TextView) findViewById(ViewIds.profile_item_value);
    }

    protected int getItemLayoutId() {
        return LayoutIds.item_list_profile_property;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setValue(String value) {
        this.value = value;
        refreshValue();
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
        refreshValue();
    }

    /**
     * A null id leaves the icon as it was; this method only shows the icon and never hides it.
     */
    public void setIconResource(Integer resId) {
        if (iconView != null && resId != null) {
            iconView.setImageResource(resId);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshValue() {
        if (valueView != null) {
            // A null or empty value shows the default value, which may itself be null and then
            // shows an empty text.
            valueView.setText(TextUtils.isEmpty(value) ? defaultValue : value);
        }
    }
}
