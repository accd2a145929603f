/*
 * Issues the flirtcast send on the UI thread. It reads the spinner's selected text and position
 * and passes both, with the activities flag, to the network manager. It then posts an event that
 * turns progress on.
 */
package com.galbeto.sdk.ui.dialog;

import com.galbeto.sdk.event.ProgressController;

class FlirtcastSendRunnable implements Runnable {

    final SendFlirtcastDialog dialog;

    FlirtcastSendRunnable(SendFlirtcastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String selectedMessage = dialog.flirtcastMessagesSpinner.getSelectedItem().toString();
        // The position is sent alongside the text as the message number.
        int messageNum = dialog.flirtcastMessagesSpinner.getSelectedItemPosition();
        dialog.networkManager.sendFlirtcast(selectedMessage, messageNum,
                dialog.isFlirtBombFromActivities);
        dialog.application.getEventBus().post(ProgressController.showProgressEnabled());
    }
}
