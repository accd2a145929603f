package com.galbeto.sdk.ui.widget.emojismile;

/**
 * Told when the smile panel should be hidden.
 */
public interface SmilePanelListener {

    void onHideRequested();
}
