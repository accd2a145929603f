/*
 * An empty marker event, posted to signal that a tutorial was dismissed.
 */
package com.galbeto.sdk.state.manager;

public class TutorialDismissEvent {
}
