package com.galbeto.sdk.ui.fragment;

/**
 * A screen showing a scrollable set of T items, with refresh, scroll-to-top and loading controls.
 */
public interface ScrollableDataView<T> extends DataReceiver<T> {

    void refresh();

    void smoothScrollToTop();

    void fastScrollToTop();

    void setLoadingState(boolean isLoading);
}
