package com.galbeto.sdk.ui.widget;

/**
 * Told each time the checked button of a MaterialRadioGroup changes (View.NO_ID for none).
 */
public interface CheckListener {

    void onCheckChanged(MaterialRadioGroup group, int checkedId);
}
