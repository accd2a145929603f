package com.galbeto.sdk.ui.widget.hphotolist;

/**
 * Listen for position changes of photos
 */

public interface PhotoPositionListener {
    /**
     * Receives the first visible position each time the list reports it.
     */
    public void onPositionChanged(int position);
}
