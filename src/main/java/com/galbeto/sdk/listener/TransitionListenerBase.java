/*
 * @TargetApi(KITKAT) only silences lint, because android.transition first appeared in API 19; code
 * that uses a subclass must still check Build.VERSION.SDK_INT before running it on older devices.
 */
package com.galbeto.sdk.listener;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * Transition listener that does nothing; subclasses override only the callbacks they need.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public abstract class TransitionListenerBase implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
