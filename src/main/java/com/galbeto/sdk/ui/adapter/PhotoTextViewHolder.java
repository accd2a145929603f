/*
 * Caches the title, value and image views of a search row for reuse, together with its adapter.
 */
package com.galbeto.sdk.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoTextViewHolder {

    final SearchResultsAdapter adapter;

    PhotoTextViewHolder(SearchResultsAdapter adapter) {
        this.adapter = adapter;
    }

    TextView title;
    TextView value;
    ImageView image;
}
