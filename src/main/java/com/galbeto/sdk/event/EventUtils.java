package com.galbeto.sdk.event;

/**
 * Factories for the progress events shown while content loads.
 */
public final class EventUtils {

	private EventUtils() {
	}

	public static ProgressController loadingStarted() {
		return ProgressController.showProgressEnabled();
	}

	public static ProgressController loadingFinished() {
		return ProgressController.hideProgress();
	}

	/**
	 * A search starts: progress shows while the screen stays usable.
	 */
	public static ProgressController createSearchStartEvent() {
		return loadingStarted();
	}

	/**
	 * The content is bound: progress hides.
	 */
	public static ProgressController createEvent() {
		return loadingFinished();
	}
}
