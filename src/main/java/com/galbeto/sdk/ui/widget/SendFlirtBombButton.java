/*
 * A floating button that opens the flirtcast dialog. It is visible only while the flirtcast
 * manager reports it needs a refresh. It must be created with a FragmentActivity context, whose
 * support fragment manager hosts the dialog. While attached it listens for search server actions
 * and re-checks its visibility after each one, as well as on attach.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.FlirtCastManager;
import com.galbeto.sdk.ui.dialog.SendFlirtcastDialog;

import tn.phoenix.api.actions.SearchAction;

public class SendFlirtBombButton extends FloatingActionButton {

    private FlirtCastManager flirtCastManager;
    private FragmentActivity activity;
    private DatingApplication application;

    public SendFlirtBombButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Throws IllegalArgumentException for any other context, because the dialog needs the
        // activity's fragment manager.
        if (!(getContext() instanceof FragmentActivity)) {
            throw new IllegalArgumentException("View should created with Activity's context");
        }
        activity = (FragmentActivity) getContext();
        application = (DatingApplication) activity.getApplication();
        flirtCastManager = application.getFlirtCastManager();
        setIcon();
        setOnClickListener(clickListener);
    }

    /**
     * The button is an icon; the label (what a press does next) is its description.
     */
    public void setLabel(int resId) {
        setContentDescription(getResources().getString(resId));
    }

    private void setIcon() {
        setImageResource(AppDrawables.ico_flirtbomb);
    }

    private View.OnClickListener clickListener = new SendFlirtBombClickListener(this);

    final void sendFlirtBomb() {
        // The dialog is shown first, and then the manager gets a callback that holds a reference
        // to this button.
        final SendFlirtBombVisibilityListener callback = new SendFlirtBombVisibilityListener(this);
        showFlirtcastDialog();
        flirtCastManager.setCallback(callback);
    }

    protected void showFlirtcastDialog() {
        final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The dialog fragment is added with its simple class name as the tag.
        SendFlirtcastDialog.newInstance(true).show(transaction, SendFlirtcastDialog.class.getSimpleName());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so search results reach the button only
        // while it is on screen.
        application.getNetworkManager().registerServerAction(this, SearchAction.class);
        updateVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        application.getNetworkManager().unregisterServerAction(this, SearchAction.class);
    }

    public void onServerAction(SearchAction action) {
        updateVisibility();
    }

    /**
     * Shows the button when the manager needs a refresh and removes it from layout (GONE)
     * otherwise.
     */
    private void updateVisibility() {
        final boolean needsRefresh = flirtCastManager.needsRefresh();
        if (needsRefresh) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
