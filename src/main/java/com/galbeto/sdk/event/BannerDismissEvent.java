/*
 * No fields; create() builds a new instance on every call.
 */
package com.galbeto.sdk.event;

public class BannerDismissEvent {

	public static BannerDismissEvent create() {
		return new BannerDismissEvent();
	}
}
