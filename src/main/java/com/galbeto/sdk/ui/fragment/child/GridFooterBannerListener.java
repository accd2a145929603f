/*
 * Simple callback that makes the search result grid fragment recompute its grid view padding each
 * time it fires.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.CallbackSimple;

class GridFooterBannerListener implements CallbackSimple {

    final SearchResultGridFragment fragment;

    GridFooterBannerListener(SearchResultGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback() {
        fragment.refreshGridViewPadding();
    }

}
