/*
 * Front for the app's animation helpers. An action-bar flipper from the adapter factory attaches
 * to the main activity's layout. An AnimatedView adapter finishes or resets single views, and
 * groups of views are shown or hidden with animators inflated from resources. The single-view
 * calls and isAvailable all depend on viewAnimator being non-null.
 */
package com.galbeto.sdk.manager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.AnimationResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.widget2.ActionBarFlipper;
import com.galbeto.sdk.ui.widget2.ActionBarItem;
import com.galbeto.sdk.ui.widget2.AnimatedView;

public class AnimationManager {

    protected DatingApplication app;
    protected ActionBarFlipper activityAnimator;
    protected AnimatedView viewAnimator;

    public AnimationManager(Context context) {
        app = (DatingApplication) context.getApplicationContext();
        activityAnimator = app.getAdapterFactory().createPhotoAdapter();
        viewAnimator = app.getAdapterFactory().createNoOpAdapter();
    }

    public void animateActivity(ViewGroup layout, MainActivity activity){
        activityAnimator.attach(layout, activity);
    }

    public final void animateView(View v, Animator.AnimatorListener listener) {
        if (viewAnimator != null) {
            viewAnimator.attach(v);
            viewAnimator.finishAnimation(listener);
        }
    }

    public final void resetView(View v) {
        if (viewAnimator != null) {
            viewAnimator.attach(v);
            viewAnimator.reset();
        }
    }

    /**
     * The direction comes from the first element before the loop, so that element must be
     * non-null, while later nulls are skipped. Example: if views[0] is VISIBLE, isShowing is false
     * and every view gets hide_lon_view, including views already hidden.
     */
    public void animateViews(View[] lonViews) {
        if (lonViews.length > 0) {
            // The first view decides whether the whole group is shown or hidden
            boolean isShowing = lonViews[0].getVisibility() != View.VISIBLE;

            for (View lonView : lonViews) {
                if (lonView != null) {
                    AnimatorSet animatorSet = createVisibilityAnimator(lonView, isShowing);
                    animatorSet.setTarget(lonView);
                    animatorSet.start();
                }
            }
        }
    }

    public boolean isAvailable() {
        return  viewAnimator != null;
    }

    /**
     * Alpha is set back to 1 as well, because a visibility change alone would leave a faded view
     * transparent. There is no animation and no listener here.
     */
    public void showViews(View[] views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setAlpha(1f);
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Each call inflates a new AnimatorSet, so every view in a group runs its own animator. The
     * attached listener receives the view and the chosen direction.
     */
    private AnimatorSet createVisibilityAnimator(View view, boolean isShow) {
        int animationId = isShow ? AnimationResources.show_lon_view : AnimationResources.hide_lon_view;
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), animationId);
        set.addListener(new VisibilityAnimatorListener(this, view, isShow));
        return set;
    }

    public void setTransition(ActionBarItem item) {
        activityAnimator.setItem(item);

    }
}
