/*
 * Reacts to the start-age wheel turning by storing its index in the dialog's shared startAgeIndex
 * field and raising the other wheel to that index if it sits below it.
 */
package com.galbeto.sdk.ui.dialog;

import kankan.wheel.widget.WheelView;

class AgeRangeStartChangeListener implements kankan.wheel.widget.OnWheelChangedListener {

    final AgeRangeDialog dialog;
    final WheelView ageWheel;

    AgeRangeStartChangeListener(AgeRangeDialog dialog, WheelView ageWheel) {
        this.dialog = dialog;
        this.ageWheel = ageWheel;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Example: the start moves to index 5 while the other wheel shows 3, so the other wheel is
        // set to 5.
        dialog.startAgeIndex = newValue;
        // keep the other wheel from falling below the new start age
        if(ageWheel.getCurrentItem() < dialog.startAgeIndex) {
            ageWheel.setCurrentItem(newValue);
        }
    }
}
