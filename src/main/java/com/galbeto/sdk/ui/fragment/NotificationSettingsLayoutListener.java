/*
 * One-shot layout listener. On the first global layout pass it unregisters itself, then tells the
 * adapter its data changed, so the list refreshes after layout.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.ViewTreeObserver;

import com.galbeto.sdk.util.ViewUtils;

class NotificationSettingsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NotificationSettingsFragmentBase base;

    NotificationSettingsLayoutListener(NotificationSettingsFragmentBase base) {
        this.base = base;

    }

    public void onGlobalLayout() {
        // Removed first, so later layout passes do not notify the adapter again.
        ViewUtils.removeOnGlobalLayoutListener(base.getView(),
                this);
        base.adapter.notifyDataSetChanged();
    }
}
