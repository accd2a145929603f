package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.manager.UserManager;

import de.greenrobot.event.EventBus;

/**
 * Base for fragments that need property names and texts. When these are not loaded yet
 * (getCurrentUser returns null), the fragment waits for UserInfoReceivedEvent.
 */
public abstract class BaseUserDataFragment extends Fragment {

    private UserManager userManager;
    private EventBus eventBus;
    protected boolean waitForAboutProperties;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DatingApplication application = (DatingApplication) getActivity().getApplication();
        userManager = application.getUserManager();
        eventBus = application.getEventBus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (userManager.getCurrentUser() == null) {
            waitForAboutProperties = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this, UserInfoReceivedEvent.class);
        if (userManager.getCurrentUser() != null) {
            processUserTextsReceived();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this, UserInfoReceivedEvent.class);
    }

    public void onEvent(UserInfoReceivedEvent action) {
        processUserTextsReceived();
    }

    /**
     * Runs at most once per wait: the flag is cleared and the subscription dropped before the UI
     * work. onEvent runs on the posting thread, so the work is moved to the UI thread.
     */
    private void processUserTextsReceived() {
        if (waitForAboutProperties) {
            waitForAboutProperties = false;
            eventBus.unregister(this, UserInfoReceivedEvent.class);
            getActivity().runOnUiThread(new UserDataTextsRunnable(this));
        }
    }

    /**
     * Should be called by Fragments or Activities to check if properties names and texts
     * are already loaded and user fragment could be inited without visible initialisation holes.
     *
     * @return if UI could be inited
     */
    protected boolean canInitUI() {
        boolean canInitUI = true;
        if (userManager.getCurrentUser() == null) {
            waitForAboutProperties = true;
            canInitUI = false;
        }
        return canInitUI;
    }

    /**
     * Ui operations for properties fragments should be made here.
     */
    protected void onUserTextsReceived() {
    }
}
