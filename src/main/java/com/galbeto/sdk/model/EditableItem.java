/*
 * Holds a title and current value for an editable entry, an optional default value, and a click
 * listener for when editing happens elsewhere.
 */
package com.galbeto.sdk.model;

import android.view.View;

public class EditableItem {
    public String title;
    public String value;
    private String defaultValue;
    public View.OnClickListener externalEditClickListener;

    public EditableItem(String title, String value, View.OnClickListener externalEditClickListener) {

        this.title = title;
        this.value = value;
        this.externalEditClickListener = externalEditClickListener;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
