package com.galbeto.sdk.ui.widget.util;

/**
 * The side a sliding panel comes in from.
 */
public enum SlideDirection {
    RIGHT
}
