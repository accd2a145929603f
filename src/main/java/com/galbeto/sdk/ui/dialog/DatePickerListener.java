/*
 * Receives the picked date as epoch milliseconds, or a request to clear it.
 */
package com.galbeto.sdk.ui.dialog;

public interface DatePickerListener {

    void onDateSelected(long timestamp);
    void onClear();
}
