/*
 * MessageReadListener that forwards each read item to the fragment's setMessageAsRead unchanged.
 */
package com.galbeto.sdk.ui.communications;

class MessageReadCallback
    implements MessageReadListener
{

    @Override
    public void onMessageRead(CommunicationsItem communicationsitem)
    {
        fragment.setMessageAsRead(communicationsitem);
    }

    final BaseActiveChatFragment fragment;

    MessageReadCallback(BaseActiveChatFragment baseactivechatfragment)
    {
        fragment = baseactivechatfragment;
        
    }
}
