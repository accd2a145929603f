/*
 * Click handler that smoothly scrolls the main search fragment's content back to the top; the
 * clicked view is ignored.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {

    final SearchFragmentMain fragment;

    ScrollToTopClickListener(SearchFragmentMain fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.smoothScrollToTop();
    }
}
