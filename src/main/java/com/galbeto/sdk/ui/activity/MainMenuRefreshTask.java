/*
 * Runnable that asks the activity's main menu manager to rebuild its menu whenever it runs.
 */
package com.galbeto.sdk.ui.activity;

class MainMenuRefreshTask implements Runnable {
    final MainActivity activity;

    MainMenuRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mainMenuManager.refreshMenu();
    }
}
