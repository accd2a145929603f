/*
 * Callback that receives the index of a chosen position.
 */
package com.galbeto.sdk.ui;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
