/*
 * Three progress requests: show with the UI disabled, show with the UI enabled, or hide.
 */
package com.galbeto.sdk.event;

public enum ProgressState {
	SHOW_PROGRESS_DISABLED_UI, SHOW_PROGRESS_ENABLED_UI, HIDE_PROGRESS;
}
