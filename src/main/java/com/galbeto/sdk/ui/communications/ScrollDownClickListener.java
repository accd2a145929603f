/*
 * Click listener that scrolls the active chat to the bottom through the fragment's scrollToBottom.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

class ScrollDownClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        fragment.scrollToBottom();
    }

    final BaseActiveChatFragment fragment;

    ScrollDownClickListener(BaseActiveChatFragment baseactivechatfragment)
    {
        fragment = baseactivechatfragment;
        
    }
}
