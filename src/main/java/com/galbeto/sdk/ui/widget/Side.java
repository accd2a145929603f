/*
 * Four sides of a rectangle: TOP, BOTTOM, LEFT and RIGHT.
 */
package com.galbeto.sdk.ui.widget;

public enum Side {
    TOP, BOTTOM, LEFT, RIGHT;
}
