package com.galbeto.sdk.listener;

/**
 * Told of vertical swipes detected over a view.
 */
public interface SwipeDetectListener {

    void onSwipeUp();

    void onSwipeDown();
}
