/*
 * Shows a full-screen tutorial overlay, added directly to the current activity's window manager,
 * one step at a time. Each shown step is stored as a preference flag, so it appears only once. The
 * search steps chain through ManagerHolder events: SEARCH_START shows SEARCH_COMMUNICATIONS,
 * SEARCH_COMMUNICATIONS shows SEARCH_PARAMS, and any other value removes the overlay. After each
 * such event the tutorial is switched off once no search step and neither like-or-not step is
 * still unflagged. getInstance shares one lazily created instance.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.state.manager.ManagerHolder;
import com.galbeto.sdk.state.manager.TutorialDismissEvent;
import com.galbeto.sdk.ui.DialogHelper;
import com.galbeto.sdk.ui.widget.TutorialView;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.DisplayUtils;
import com.galbeto.sdk.util.Logger;
import com.galbeto.sdk.util.ViewUtils;

public class TutorialManager{

    private TutorialView tutorialView;
    protected DatingApplication app;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static TutorialManager instance;

    /**
     * True from show until the overlay is removed by hide or by a non-search ManagerHolder event.
     */
    private boolean visible;

    public static TutorialManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new TutorialManager(ctx);
        }

        return instance;
    }

    public TutorialManager(Context ctx) {
        app = (DatingApplication) ctx.getApplicationContext();
        app.getEventBus().register(this);
    }

    public void onEvent(ManagerHolder mh) {
        switch (mh.getManager()) {
            case SEARCH_START:
                show(TutorialStep.SEARCH_COMMUNICATIONS);
                break;

            case SEARCH_COMMUNICATIONS:
                show(TutorialStep.SEARCH_PARAMS);
                break;

            default:
                getWindowManager().removeViewImmediate(tutorialView);
                tutorialView = null;
                visible = false;
                break;
        }
        // Because show has already flagged its step, for example once SEARCH_PARAMS and both
        // like-or-not steps have been shown, this check switches the tutorial preference off.
        if (!hasPendingSearchTutorial()
                && !shouldShow(TutorialStep.LIKEORNOT)
                && !shouldShow(TutorialStep.LIKEORNOT_LANDSCAPE)) {
            app.getPreferencesManager().setTutorialEnabled(false);
        }
    }

    public void showLikeOrNot() {
        show((DisplayUtils.isLandscape(app) ? TutorialStep.LIKEORNOT_LANDSCAPE : TutorialStep.LIKEORNOT));
    }

    /**
     * Picks the first unflagged search step, in order; when the tutorial is disabled, shouldShow
     * is false for all steps and nothing is shown.
     */
    public void showNextTutorial() {
        TutorialStep step = null;

        if (shouldShow(TutorialStep.SEARCH_START)) {
            step = TutorialStep.SEARCH_START;
        } else if (shouldShow(TutorialStep.SEARCH_COMMUNICATIONS)) {
            step = TutorialStep.SEARCH_COMMUNICATIONS;
        } else if (shouldShow(TutorialStep.SEARCH_PARAMS)) {
            step = TutorialStep.SEARCH_PARAMS;
        }

        if (step != null) {
            show(step);
        }
    }

    /**
     * The overlay view is created and added only once and then reconfigured for each step; an
     * IllegalStateException from addView is only logged. The step is flagged as seen before the
     * view is configured.
     */
    protected void show(TutorialStep step) {
        try {
            if (tutorialView == null) {
                tutorialView = new TutorialView(app);

                getWindowManager().addView(tutorialView, createLayoutParams());
            }
        } catch (IllegalStateException e){
            Logger.logError(TutorialManager.class.getName(), "TutorialView already added", e);
        }

        app.getPreferencesManager().markFlagSet(step.name());

        tutorialView.setConfig(step);
        tutorialView.setTag(step);
        visible = true;
    }

    /**
     * Uses the window manager of whatever activity the fragment mediator holds at the moment of
     * the call.
     */
    private WindowManager getWindowManager() {
        return app.getFragmentMediator().getActivity().getWindowManager();
    }

    public boolean isVisible() {
        return visible;
    }

    public void hide() {
        // Removes the overlay the way a non-search ManagerHolder does.
        if (visible) {
            getWindowManager().removeViewImmediate(tutorialView);
            // the next show adds a new overlay
            tutorialView = null;
            visible = false;
        }
    }

    public void postTutorialRequest() {
        app.getEventBus().post(new TutorialDismissEvent());
    }

    /**
     * Placed top-left just below the status bar and sized to the screen. Because it is not
     * touch-modal and not focusable, touches outside it reach the windows behind, and it never
     * takes key focus.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.x = 0;
        windowParams.y = ViewUtils.getStatusBarHeight(app);

        windowParams.width = AppUtils.getScreenWidth(app);
        windowParams.height = AppUtils.getScreenHeight(app);
        windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        windowParams.format = PixelFormat.TRANSPARENT;
        return windowParams;
    }

    /**
     * Example: with the tutorial enabled and no flag for SEARCH_PARAMS, this is true; after
     * show(SEARCH_PARAMS) marks the flag, it is false.
     */
    public boolean shouldShow(TutorialStep step) {
        return app.getPreferencesManager().isTutorialEnabled() && !app.getPreferencesManager().isFlagSet(step.name());
    }

    /**
     * True while at least one of the three search steps has not been shown.
     */
    public boolean hasPendingSearchTutorial() {
        return app.getPreferencesManager().isTutorialEnabled()
                && (shouldShow(TutorialStep.SEARCH_START)
                || shouldShow(TutorialStep.SEARCH_COMMUNICATIONS)
                || shouldShow(TutorialStep.SEARCH_PARAMS));
    }

    /**
     * Checks for the two dialogs by their tags.
     */
    public boolean isDialogShowing(){
        DialogHelper uiManager = app.getDialogHelper();
        return uiManager.isDialogShowing("dialog_info_confirm") ||
                uiManager.isDialogShowing("ReviewDialog");
    }
}
