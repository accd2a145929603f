/*
 * Callback that receives the chosen range as ages rather than wheel indexes.
 */
package com.galbeto.sdk.ui.dialog;

public interface AgeRangeContract {

    void onAgeRangeSelected(int startAge, int endAte);
}
