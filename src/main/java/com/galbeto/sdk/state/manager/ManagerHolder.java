/*
 * Carries one TutorialStep, set in the constructor and returned unchanged by getManager.
 */
package com.galbeto.sdk.state.manager;

import com.galbeto.sdk.manager.TutorialStep;

/**
 * Holds a tutorial step
 */
public class ManagerHolder {
	private TutorialStep manager;

	public ManagerHolder(TutorialStep manager) {
		this.manager = manager;
	}

	public TutorialStep getManager() {
		return manager;
	}
	
}
