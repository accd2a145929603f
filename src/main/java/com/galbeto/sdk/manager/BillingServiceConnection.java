/*
 * Receives the billing service binding for BillingManager: on connect it stores the service
 * interface and restores purchases if a server session is alive, otherwise sets pendingSync for
 * the next login; on disconnect it clears the reference.
 */
package com.galbeto.sdk.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
    final BillingManager billingManager;

    BillingServiceConnection(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        billingManager.billingService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        billingManager.billingService = IInAppBillingService.Stub.asInterface(service);
        if (billingManager.app.getNetworkManager().isSessionAlive())
            billingManager.restorePurchases();
        else
            billingManager.pendingSync = true;
    }
}
