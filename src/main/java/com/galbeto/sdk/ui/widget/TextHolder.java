/*
 * Anything that can give and take a piece of text.
 */
package com.galbeto.sdk.ui.widget;

public interface TextHolder {

    String getText();
    void setText(String text);
}
