/*
 * Click listener on chat messages that appends an @login mention of the message's profile to the
 * input field.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.widget.communication.BaseChatMessageView;

import tn.phoenix.api.models.data.profile.Profile;

class MentionClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // The view must be a BaseChatMessageView; clicks on views with no message are ignored and
        // not tracked.
        CommunicationsItem communicationsitem = ((BaseChatMessageView)view).getMessage();
        if (communicationsitem != null)
        {
            fragment.trackClickEvent(GATracking.Label.MESSAGE);
            Profile profile = communicationsitem.getProfile();
            if (profile != null)
            {
                // Example: a profile with login user1 appends "@user1 ", the trailing space
                // separating the mention from what is typed next; a missing profile appends
                // nothing after tracking.
                String s = String.format("@%s ", new Object[] {
                    profile.getLogin()
                });
                fragment.editTextSender.appendText(s);
            }
        }
    }

    final BaseActiveChatFragment fragment;

    MentionClickListener(BaseActiveChatFragment baseactivechatfragment)
    {
        fragment = baseactivechatfragment;
        
    }
}
