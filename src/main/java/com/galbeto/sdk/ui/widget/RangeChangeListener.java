package com.galbeto.sdk.ui.widget;

/**
 * Told when the user moves a thumb of an AgeRangeSeekBar.
 */
public interface RangeChangeListener<T extends Number> {

    void onRangeChanged(AgeRangeSeekBar<?> bar, T minValue, T maxValue);
}
