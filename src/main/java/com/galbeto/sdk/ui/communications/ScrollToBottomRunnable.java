/*
 * Runnable that smoothly scrolls the chat room list to its last message, skipping the scroll when
 * the fragment's view has been destroyed.
 */
package com.galbeto.sdk.ui.communications;

class ScrollToBottomRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        if (fragment.getView() != null)
        {
            fragment.getListView().smoothScrollToPosition(fragment.messages.size() - 1);
        }
    }

    final ActiveChatRoomFragment fragment;

    ScrollToBottomRunnable(ActiveChatRoomFragment activechatroomfragment)
    {
        fragment = activechatroomfragment;
        
    }
}
