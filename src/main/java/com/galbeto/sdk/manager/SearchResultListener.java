/*
 * Adapts an async search callback to the SearchManager, passing the result's value, error and
 * extra fields unchanged to onSearchResult.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.async.AsyncResult;
import com.galbeto.sdk.async.ResultCallback;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

class SearchResultListener implements ResultCallback<List<Profile>>
{
    final SearchManager searchManager;

    SearchResultListener(SearchManager searchManager)
    {
        this.searchManager = searchManager;
    }

    @Override
    public void onResult(AsyncResult<List<Profile>> result)
    {
        searchManager.onSearchResult(result.value, result.error, result.extra);
    }
}
