/*
 * Caches the photo, badges and actions sections of a search result row between reuses, along with
 * the adapter that owns the row.
 */
package com.galbeto.sdk.ui.adapter;

import com.galbeto.sdk.ui.widget.SearchListPhotoSection;
import com.galbeto.sdk.ui.widget.SearchUserActionsSection;
import com.galbeto.sdk.ui.widget.UserProfileBadges;

class SearchProfileViewHolder {

    final SearchResultsAdapter adapter;

    SearchProfileViewHolder(SearchResultsAdapter adapter) {
        this.adapter = adapter;
    }

    SearchListPhotoSection photo;
    UserProfileBadges badges;
    SearchUserActionsSection actions;
}
