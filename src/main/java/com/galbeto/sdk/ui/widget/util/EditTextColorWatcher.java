package com.galbeto.sdk.ui.widget.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Marks a field: attach colours its text with the initial colour (an error or highlight colour);
 * the first edit of the text gives it the restored colour again and ends the watch.
 */
public class EditTextColorWatcher {

    private int initialColor;
    private int restoredColor;

    public void setInitialColor(int initialColor) {
        this.initialColor = initialColor;
    }

    public void setRestoredColor(int restoredColor) {
        this.restoredColor = restoredColor;
    }

    public void attach(final EditText editText) {
        editText.setTextColor(initialColor);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.setTextColor(restoredColor);
                editText.removeTextChangedListener(this);
            }
        });
    }
}
