package com.galbeto.sdk.ui.communications;

class ShowConnectionRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Dismisses the progress dialog that showConnectionDialog opened under the tag "Connection".
        fragment.application.getDialogHelper().dismissProgress("Connection");
    }

    final BaseActiveChatFragment fragment;

    ShowConnectionRunnable(BaseActiveChatFragment baseactivechatfragment)
    {
        fragment = baseactivechatfragment;
        
    }
}
