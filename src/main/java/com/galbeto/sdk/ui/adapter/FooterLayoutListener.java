/*
 * One-shot global layout listener that records a grid cell's measured height as the adapter's
 * last-row height. It then unregisters itself and resizes the footer, but only if the footer view
 * already exists.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galbeto.sdk.util.ViewUtils;

class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchResultsGridAdapter adapter;
    final View view;

    FooterLayoutListener(SearchResultsGridAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        adapter.lastRowHeight = view.getHeight();
        // Removed on the first callback, so the height is captured once and later layouts do not
        // overwrite it.
        ViewUtils.removeOnGlobalLayoutListener(view, this);
        if (adapter.footerView != null) {
            // If the footer does not exist yet, getFooterView applies the stored height when it
            // creates it.
            adapter.updateFooterHeight();
        }
    }
}
