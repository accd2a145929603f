/*
 * Contract for a view that can show, hide and report its content.
 */
package com.galbeto.sdk.ui.fragment;

public interface ContentDisplayable {
    void showContent();

    void hideContent();

    boolean isContentShown();
}
