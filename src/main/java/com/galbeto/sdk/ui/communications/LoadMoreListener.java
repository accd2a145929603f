/*
 * Adapter from the SDK's load-more callback to PrivateChatListFragment, asking it to load the next
 * page.
 */
package com.galbeto.sdk.ui.communications;

class LoadMoreListener
    implements com.galbeto.sdk.callback.LoadMoreListener
{

    @Override
    public void loadMore()
    {
        fragment.loadNextPage();
    }

    final PrivateChatListFragment fragment;

    LoadMoreListener(PrivateChatListFragment fragment)
    {
        this.fragment = fragment;
        
    }
}
