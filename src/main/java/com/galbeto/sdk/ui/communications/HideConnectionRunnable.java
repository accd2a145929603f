/*
 * Runnable that calls the fragment's hideConnectionDialog when it runs, so the call can be posted
 * for later.
 */
package com.galbeto.sdk.ui.communications;

class HideConnectionRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        fragment.hideConnectionDialog();
    }

    final BaseActiveChatFragment fragment;

    HideConnectionRunnable(BaseActiveChatFragment baseactivechatfragment)
    {
        fragment = baseactivechatfragment;
        
    }
}
