/*
 * Click listener that asks the active user manager to open the CHAT_PRIVATE banner.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

import com.galbeto.sdk.manager.BannerType;

class ChatPrivateClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // The clicked view and the fragment's chat state are not read, so any view can share this
        // listener.
        fragment.application.getActiveUserManager().openBanner(BannerType.CHAT_PRIVATE);
    }

    final ActivePrivateChatFragment fragment;

    ChatPrivateClickListener(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
