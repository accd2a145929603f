package com.galbeto.sdk.ui.communications;

class ShowConnectionRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Shows the network manager's connection dialog with the fixed argument "Connection".
        fragment.application.getSessionManager().showConnectionDialog("Connection");
    }

    final BaseActiveChatFragment fragment;

    ShowConnectionRunnable(BaseActiveChatFragment baseactivechatfragment)
    {
        fragment = baseactivechatfragment;
        
    }
}
