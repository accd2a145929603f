/*
 * Click listener on the chat mate header that shows a progress indicator with input disabled and
 * requests the chat mate's profile by id from the network manager.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

import com.galbeto.sdk.event.ProgressController;

class ChatMateClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        fragment.application.getEventBus().post(ProgressController.showProgressDisabled());
        // The second argument is a caller label; nothing here receives the loaded profile or hides
        // the progress.
        fragment.application.getNetworkManager().loadProfileById(fragment.chatMate.getId(), "ChatMateClickListener.onClick");
    }

    final ActivePrivateChatFragment fragment;

    ChatMateClickListener(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
