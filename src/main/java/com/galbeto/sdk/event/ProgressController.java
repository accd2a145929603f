/*
 * Three static factories map to ProgressState values, and each one routes through applyState,
 * which owns the single static instance. setState can also change that instance's state directly.
 */
package com.galbeto.sdk.event;

/**
 * Shared instance carrying the requested progress state; every factory call
 * updates and returns the same instance.
 */
public class ProgressController {
	private static ProgressController instance;

	private ProgressState state;

	public ProgressState getState() {
		return state;
	}

	public void setState(ProgressState state) {
		this.state = state;
	}

	private ProgressController(ProgressState state) {
		this.state = state;
	}

	public static ProgressController showProgressEnabled() {
		return applyState(ProgressState.SHOW_PROGRESS_ENABLED_UI);
	}

	public static ProgressController showProgressDisabled() {
		return applyState(ProgressState.SHOW_PROGRESS_DISABLED_UI);
	}

	public static ProgressController hideProgress() {
		return applyState(ProgressState.HIDE_PROGRESS);
	}

	/**
	 * Builds the instance only on the first call, but the setState below runs on every call. For
	 * example, after showProgressEnabled() and then hideProgress(), the reference returned by the
	 * first call also reports HIDE_PROGRESS.
	 */
	private static ProgressController applyState(ProgressState progressState) {
		if (instance == null) {
			instance = new ProgressController(progressState);
		}
		instance.setState(progressState);
		return instance;

	}
}
