/*
 * Runnable that asks the network manager to connect the web socket; it reads nothing else from the
 * fragment.
 */
package com.galbeto.sdk.ui.communications;

class ReloadRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        fragment.application.getNetworkManager().connectWebSocket();
    }

    final ActiveChatRoomFragment fragment;

    ReloadRunnable(ActiveChatRoomFragment activechatroomfragment)
    {
        fragment = activechatroomfragment;
        
    }
}
