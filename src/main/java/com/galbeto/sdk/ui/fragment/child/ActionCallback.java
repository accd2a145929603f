/*
 * Declares a single no-argument callback that implementers call to signal completion.
 */
package com.galbeto.sdk.ui.fragment.child;

public interface ActionCallback {
    void onCompleted();
}
