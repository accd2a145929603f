/*
 * Runnable that refreshes an ActivePrivateChatFragment's message list and then either scrolls to
 * the bottom or updates the unread-messages layout.
 */
package com.galbeto.sdk.ui.communications;

class AdapterRefreshRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Does nothing once the fragment's view is gone, so a late run touches no widgets.
        if (fragment.getView() != null)
        {
            fragment.notifyAdapterDataSetChanged();
            // Scrolls when the last item is visible or isNeedToScroll is set; the flag is reset
            // first, so one request causes one scroll.
            if (!fragment.isLastItemVisible() && !fragment.isNeedToScroll)
            {
                fragment.updateUnreadMessagesLayout();
            } else
            {
                fragment.isNeedToScroll = false;
                fragment.scrollToBottom();
            }
        }
    }

    final ActivePrivateChatFragment fragment;

    AdapterRefreshRunnable(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
