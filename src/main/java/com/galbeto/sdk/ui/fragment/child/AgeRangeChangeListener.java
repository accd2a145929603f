/*
 * Reacts to a moved age slider by having the fragment first recompute its current age range, then
 * refresh the shown range text from it.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.ui.widget.AgeRangeSeekBar;
import com.galbeto.sdk.ui.widget.RangeChangeListener;

class AgeRangeChangeListener implements RangeChangeListener<Integer> {

    final SearchParamsFragment fragment;

    AgeRangeChangeListener(SearchParamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(AgeRangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        fragment.calcCurrentAgeRange();
        fragment.refreshAgeRangeText();
    }

}
