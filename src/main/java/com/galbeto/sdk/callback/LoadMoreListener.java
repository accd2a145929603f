/*
 * Single-method callback interface, with no arguments, asking the implementer to load more.
 */
package com.galbeto.sdk.callback;

public interface LoadMoreListener {
	public void loadMore();
}
