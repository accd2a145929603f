/*
 * Click listener for chat message avatars that opens the profile held by the clicked avatar
 * through the fragment mediator.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

import com.galbeto.sdk.ui.widget.communication.ChatMessageUserAvatar;

import tn.phoenix.api.models.data.profile.Profile;

class AvatarClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // The clicked view must be a ChatMessageUserAvatar or the cast throws ClassCastException;
        // avatars with no profile are ignored.
        Profile profile = ((ChatMessageUserAvatar)view).getProfile();
        if (profile != null)
        {
            fragment.application.getFragmentMediator().showProfile(profile);
        }
    }

    final BaseActiveChatFragment fragment;

    AvatarClickListener(BaseActiveChatFragment baseactivechatfragment)
    {
        fragment = baseactivechatfragment;
        
    }
}
