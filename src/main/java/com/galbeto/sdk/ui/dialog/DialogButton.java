/*
 * Names the three DefaultDialog buttons, as passed to setButtons.
 */
package com.galbeto.sdk.ui.dialog;

public enum DialogButton {

    NEGATIVE, NEUTRAL, POSITIVE;
}
