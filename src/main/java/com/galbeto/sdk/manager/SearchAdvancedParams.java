/*
 * Gson wrapper for the advanced search map saved by AppPreferences.saveSearchData; the transient
 * preferences reference is skipped, so the JSON holds only advancedParams.
 */
package com.galbeto.sdk.manager;

import java.util.HashMap;
import java.util.Map;

class SearchAdvancedParams {
	final transient AppPreferences appPreferences;

	Map<String, Map<String, String>> advancedParams;

	public SearchAdvancedParams(
			AppPreferences appPreferences,
			Map advancedParams) {
		this.appPreferences = appPreferences;
		this.advancedParams = new HashMap<String, Map<String, String>>();
		this.advancedParams = advancedParams;
	}

}
