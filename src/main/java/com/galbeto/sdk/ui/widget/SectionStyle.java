/*
 * Single style constant, SIMPLE.
 */
package com.galbeto.sdk.ui.widget;

public enum SectionStyle {
	SIMPLE;
}
