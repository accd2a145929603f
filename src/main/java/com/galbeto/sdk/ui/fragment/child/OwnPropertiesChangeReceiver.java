/*
 * Broadcast receiver for property edits: each received intent is applied to the fragment's data,
 * the view is updated from it, and the fragment's isChanged flag is then set.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OwnPropertiesChangeReceiver extends BroadcastReceiver {

    final OwnPropertiesFragment ownPropertiesFragment;

    OwnPropertiesChangeReceiver(OwnPropertiesFragment ownPropertiesFragment) {
        this.ownPropertiesFragment = ownPropertiesFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ownPropertiesFragment.refreshChangedProperty(intent);
        ownPropertiesFragment.updateData();
        ownPropertiesFragment.isChanged = true;
    }
}
