/*
 * Two constants, MIN and MAX, carrying no data.
 */
package com.galbeto.sdk.ui.widget;

public enum Limit {
    MIN, MAX
}
