package com.galbeto.sdk.util.crop;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the crop screen: an activity that tells registered listeners when it is destroyed, so
 * a background job's progress dialog is closed with it.
 */
public class BaseActivity extends Activity {

	private final List<LifecycleListener> listeners = new ArrayList<LifecycleListener>();

	interface LifecycleListener {
		void onActivityDestroyed(BaseActivity activity);
	}

	void addLifecycleListener(LifecycleListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	void removeLifecycleListener(LifecycleListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A copy, because a listener may remove itself while being told.
		for (LifecycleListener listener : new ArrayList<LifecycleListener>(listeners)) {
			listener.onActivityDestroyed(this);
		}
	}
}
