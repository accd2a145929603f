/*
 * Single-method callback interface that hands a selected Profile to the implementer.
 */
package com.galbeto.sdk.callback;

import tn.phoenix.api.models.data.profile.Profile;

public interface ProfileSelectListener {
	public void onProfileSelected(Profile profile);
}
