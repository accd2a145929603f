package com.galbeto.sdk.ui.dialog;

import kankan.wheel.widget.WheelView;

/**
 * Keeps the start index in the dialog and checks it against the other wheel.
 */
class AgeRangeStartChangeListener implements kankan.wheel.widget.b_2 {

    final AgeRangeDialog dialog;
    final WheelView ageWheel;

    AgeRangeStartChangeListener(AgeRangeDialog dialog, WheelView ageWheel) {
        this.dialog = dialog;
        this.ageWheel = ageWheel;
    }

    @Override
    public void a(WheelView wheelView, int i, int i2) {
        // This is stored as a wheel index, not an age. AgeRangeOkListener adds 18.
        dialog.startAgeIndex = i2;
        // keep the other wheel from falling below the new start age
        if(ageWheel.d() < dialog.startAgeIndex) {
            ageWheel.b(i2);
        }
    }
}
