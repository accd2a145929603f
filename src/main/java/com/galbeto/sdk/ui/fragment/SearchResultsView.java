/*
 * Search results screen that receives T data, with refresh, scroll-to-top, loading state and a
 * quick-return switch.
 */
package com.galbeto.sdk.ui.fragment;

public interface SearchResultsView<T> extends DataReceiver<T>
{
  public void setQuickReturnEnabled(boolean enabled);

  public void refresh();

  public void smoothScrollToTop();

  public void fastScrollToTop();

  public void setLoadingState(boolean loading);
}
