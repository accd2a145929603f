/*
 * Runnable that closes the activity's right-side drawer when it runs, so the close can be posted
 * or scheduled for later.
 */
package com.galbeto.sdk.ui.activity;

import android.view.Gravity;

class DrawerCloseTask implements Runnable {
    final MainActivity activity;

    DrawerCloseTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawerLayout.closeDrawer(Gravity.RIGHT);
    }
}
