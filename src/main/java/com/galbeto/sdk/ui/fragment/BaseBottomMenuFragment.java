/*
 * Flips and fades a bottom menu's views in and out for subclasses that supply them through
 * getMenuViews. The host activity must be MainActivity: onCreate casts to it to get the fragment
 * mediator. onActivityCreated builds the UI, reads the show_animation argument, animates the views
 * in, registers the fragment with the activity, adds a layout listener and posts
 * BottomMenuShownEvent. hide stores a callback and starts one hide animation per view, with a
 * counter the view listeners use.
 */
package com.galbeto.sdk.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.BottomMenuShownEvent;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.model.CallbackSimple;
import com.galbeto.sdk.ui.FragmentMediator;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public abstract class BaseBottomMenuFragment extends Fragment {

    private final String TAG = BaseBottomMenuFragment.class.getSimpleName();
    private static final long ANIMATION_DURATION = 300;
    protected DatingApplication application;
    /**
     * Callback stored by hide for the animation listeners to use once the views are hidden.
     */
    CallbackSimple externalCallback;
    int animationFinishedCounter = 0;

    public static String EXTRAS_KEY_SHOW_ANIMATION = "show_animation";

    /**
     * Defaults to true and is read from the arguments. It sets whether both the first show and
     * every hide are animated; show() always animates.
     */
    private boolean showAnimation = true;

    protected FragmentMediator fragmentMediator;

    abstract protected void initUI();

    abstract protected List<View> getMenuViews();

    protected TrackingManager trackingManager;
    protected EventBus eventBus;

    /**
     * The managers are cached before super.onCreate, so they are already set when the base class's
     * creation runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        application = (DatingApplication) getActivity().getApplication();
        trackingManager = application.getTrackingManager();
        fragmentMediator = ((MainActivity) getActivity()).getFragmentMediator();
        eventBus = application.getEventBus();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        if (getArguments() != null) {
            showAnimation = getArguments().getBoolean(EXTRAS_KEY_SHOW_ANIMATION, true);
        }
        showViews(getMenuViews(), showAnimation);
        ((MainActivity) getActivity()).setCurrentBottomMenuFragment(this);
        initLayoutListener();
        eventBus.post(new BottomMenuShownEvent());
    }

    public void show() {
        showViews(getMenuViews(), true);
    }

    /**
     * Replaces any callback stored by an earlier hide that has not finished.
     */
    public void hide(CallbackSimple callback) {
        externalCallback = callback;
        hideViews(getMenuViews(), showAnimation);
    }

    private void initLayoutListener() {
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new BottomMenuLayoutListener(this));
    }

    /**
     * A duration of 0 puts each view straight into its end state. With three evenly spaced alpha
     * keyframes, a view stays transparent for the first 150 ms, while it turns from 180 to 270
     * degrees, and only then fades in.
     */
    protected void showViews(List<View> views, boolean animated) {
        Logger.debug(TAG, "Show anim start = " + System.currentTimeMillis());
        List<AnimatorSet> showAnimators = new ArrayList<AnimatorSet>(views.size());
        for (View view : views) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "rotationY", 180, 360),
                    ObjectAnimator.ofFloat(view, "alpha", 0, 0, 1)
                                    );
            set.addListener(new BottomMenuAnimationListener(this, view, false));
            set.setDuration(animated ? ANIMATION_DURATION : 0);
            showAnimators.add(set);

        }
        for (AnimatorSet animator : showAnimators) {
            animator.start();
        }
        Logger.debug(TAG, "Show anim end = " + System.currentTimeMillis());
    }

    /**
     * The reverse of showViews: alpha goes from 1 to 0 during the first 150 ms (0 to 90 degrees)
     * and stays 0 for the rest of the turn.
     */
    protected void hideViews(List<View> views, boolean animated) {
        Logger.debug(TAG, "Hide anim start = " + System.currentTimeMillis());
        List<AnimatorSet> hideAnimators = new ArrayList<AnimatorSet>(views.size());
        for (View view : views) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "rotationY", 0, 180),
                    ObjectAnimator.ofFloat(view, "alpha", 1, 0, 0)
                                    );
            set.addListener(new BottomMenuAnimationListener(this, view, true));
            set.setDuration(animated ? ANIMATION_DURATION : 0);
            hideAnimators.add(set);
        }
        // Counted down by the listeners as each hide animation ends
        animationFinishedCounter = hideAnimators.size();
        for (AnimatorSet animator : hideAnimators) {
            animator.start();
        }
        Logger.debug(TAG, "Hide anim end = " + System.currentTimeMillis());
    }
}
