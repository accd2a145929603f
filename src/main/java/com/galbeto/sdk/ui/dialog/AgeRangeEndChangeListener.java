/*
 * Reacts to the end-age wheel turning by storing its index in the dialog's shared endAgeIndex
 * field and pulling the other wheel down to that index if it sits above it.
 */
package com.galbeto.sdk.ui.dialog;

import kankan.wheel.widget.WheelView;

class AgeRangeEndChangeListener implements kankan.wheel.widget.OnWheelChangedListener {

    final AgeRangeDialog dialog;
    final WheelView ageWheel;

    AgeRangeEndChangeListener(AgeRangeDialog dialog, WheelView ageWheel) {
        this.dialog = dialog;
        this.ageWheel = ageWheel;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Example: the end moves to index 4 while the other wheel shows 7, so the other wheel is
        // set to 4.
        dialog.endAgeIndex = newValue;
        // keep the other wheel from rising above the new end age
        if(ageWheel.getCurrentItem() > dialog.endAgeIndex) {
            ageWheel.setCurrentItem(newValue);
        }
    }
}
