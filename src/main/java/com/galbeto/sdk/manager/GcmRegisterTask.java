/*
 * Runs PushMessageManager.registerGcm on an AsyncTask background thread, which keeps the blocking
 * GCM registration off the main thread.
 */
package com.galbeto.sdk.manager;

import android.os.AsyncTask;

class GcmRegisterTask extends AsyncTask {
	final PushMessageManager pushMessageManager;

	GcmRegisterTask(PushMessageManager pushMessageManager) {
		this.pushMessageManager = pushMessageManager;
	}
	@Override
	protected Object doInBackground(Object[] params) {
		pushMessageManager.registerGcm();
		return null;
	}
}
