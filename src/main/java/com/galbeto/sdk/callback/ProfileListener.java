/*
 * Single-method callback interface that hands a loaded Profile to the implementer.
 */
package com.galbeto.sdk.callback;

import tn.phoenix.api.models.data.profile.Profile;

public interface ProfileListener {
	public void onProfileLoaded(Profile profile);
}
