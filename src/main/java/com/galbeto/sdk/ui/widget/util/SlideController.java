/*
 * The open flag is shared by every method: open and close set it before animating translationX
 * between 0 and the closed offset. The end listener of close hides the panel only if the flag is
 * still false, so reopening during a slide-out leaves it visible. Both isOpen and isActive report
 * this flag.
 */
package com.galbeto.sdk.ui.widget.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Slides a panel view in from the side over the content (open) and back out (close). A closed
 * panel is invisible. deactivate closes it at once, without the slide.
 */
public class SlideController {

    private static final long DURATION = 300;

    private final SlideDirection direction;
    private final View panel;
    private boolean open;

    SlideController(SlideDirection direction, View panel, boolean startClosed) {
        this.direction = direction;
        this.panel = panel;
        open = !startClosed;
        // An open start needs no change; the panel keeps its layout position.
        if (startClosed && panel != null) {
            panel.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isActive() {
        return open;
    }

    public void open() {
        if (panel == null) {
            return;
        }
        open = true;
        // The flag is set before cancel, so if the cancelled close still runs its end callback, it
        // finds the panel open and leaves it shown.
        panel.animate().cancel();
        // Only a hidden panel is moved to the closed offset first; a visible one slides from where
        // it is, such as midway through closing.
        if (panel.getVisibility() != View.VISIBLE) {
            panel.setTranslationX(getClosedOffset());
            panel.setVisibility(View.VISIBLE);
        }
        // View.animate returns the same animator each time, so the listener close set is cleared
        // here.
        panel.animate().translationX(0).setDuration(DURATION).setListener(null).start();
    }

    public void close() {
        if (panel == null) {
            return;
        }
        open = false;
        panel.animate().cancel();
        panel.animate().translationX(getClosedOffset()).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the listener so later animations of this panel don't run it.
                        panel.animate().setListener(null);
                        if (!open) {
                            panel.setVisibility(View.INVISIBLE);
                        }
                    }
                }).start();
    }

    public void deactivate() {
        open = false;
        if (panel != null) {
            panel.animate().cancel();
            panel.setTranslationX(getClosedOffset());
            panel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Just outside the panel's own width, or the screen width before the panel is laid out.
     */
    private float getClosedOffset() {
        int width = panel.getWidth() > 0 ? panel.getWidth()
                : panel.getResources().getDisplayMetrics().widthPixels;
        // A panel 300 wide gets 300, off the right edge, for RIGHT, and -300 otherwise.
        return direction == SlideDirection.RIGHT ? width : -width;
    }
}
