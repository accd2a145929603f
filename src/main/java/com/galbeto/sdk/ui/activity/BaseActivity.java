package com.galbeto.sdk.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.ui.DialogHelper;
import com.galbeto.sdk.util.ViewUtils;

/**
 * Base of the SDK's activities. Holds the application, hands itself to the managers that need the
 * activity on top (dialogs, Facebook session, Google sign-in), shows the progress indicator that
 * fragments request through ProgressController events, and blocks the UI while a progress that
 * disables it is shown.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected DatingApplication application;

    /** False while a progress that disables the UI is shown. */
    protected boolean isActivityEnabled = true;

    private boolean isActivityResumed;

    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (DatingApplication) getApplication();
        // True from creation as well, so the first screen can be committed in onCreate; cleared
        // in onPause, before the state can be saved.
        isActivityResumed = true;
        application.getDialogHelper().setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityResumed = true;
        application.getDialogHelper().setActivity(this);
        application.getFacebookManager().setActivity(this);
        application.getGooglePlusManager().setActivity(this);
        registerEventBusOnResume();
    }

    @Override
    protected void onPause() {
        isActivityResumed = false;
        unregisterEventBusOnPause();
        super.onPause();
    }

    /**
     * The layout the activity shows.
     */
    protected abstract int getLayoutId();

    /**
     * Whether content is drawn under a translucent status bar, so toolbars add its height.
     */
    protected boolean hasTranslucentStatusBar() {
        return false;
    }

    /**
     * Subscribes to the progress requests fragments post; subclasses that keep their
     * subscriptions from start to stop override this and call it from onStart.
     */
    protected void registerEventBusOnResume() {
        application.getEventBus().register(this, ProgressController.class);
    }

    protected void unregisterEventBusOnPause() {
        application.getEventBus().unregister(this, ProgressController.class);
    }

    public void onEventMainThread(ProgressController controller) {
        switch (controller.getState()) {
            case SHOW_PROGRESS_ENABLED_UI:
                showActionBarProgress(true);
                break;
            case SHOW_PROGRESS_DISABLED_UI:
                showActionBarProgress(false);
                break;
            case HIDE_PROGRESS:
                hideActionBarProgress();
                break;
        }
    }

    public boolean isActivityResumed() {
        return isActivityResumed;
    }

    public DialogHelper getDialogHelper() {
        return application.getDialogHelper();
    }

    /**
     * Finds the progress indicator in the current layout; a layout without one shows no progress.
     */
    protected void initProgressView() {
        progressView = findViewById(ViewIds.progress_bar);
    }

    public void showActionBarProgress() {
        showActionBarProgress(true);
    }

    /**
     * Shows the progress indicator; with false the UI is disabled until the progress is hidden.
     */
    public void showActionBarProgress(boolean setActivityEnabled) {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        setActivityEnabled(setActivityEnabled);
    }

    public void hideActionBarProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        setActivityEnabled(true);
    }

    /**
     * Enables or disables every view of the window; only a change of state does any work.
     */
    protected synchronized void setActivityEnabled(boolean isEnabled) {
        if (isActivityEnabled != isEnabled) {
            isActivityEnabled = isEnabled;
            View content = findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                ViewUtils.setEnabledRecursive((ViewGroup) content, isEnabled);
            }
            supportInvalidateOptionsMenu();
        }
    }
}
