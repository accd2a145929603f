/*
 * Click listener that marks the current chat mate as joined in the chat manager and then refreshes
 * the Ftbr banner.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

class FtbrDismissListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        fragment.chatManager.markJoined(fragment.chatMate.getId());
        fragment.refreshFtbrBanner();
    }

    final ActivePrivateChatFragment fragment;

    FtbrDismissListener(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
