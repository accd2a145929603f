package com.galbeto.sdk.ui.widget.util;

import android.view.View;

/**
 * Builds the controller that slides a panel view in and out.
 */
public class SlideControllerFactory {

    private SlideControllerFactory() {
    }

    /**
     * @param startClosed whether the panel is hidden at once, so it appears only on open()
     */
    public static SlideController create(SlideDirection direction, View panel, boolean startClosed) {
        return new SlideController(direction, panel, startClosed);
    }
}
