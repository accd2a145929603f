/*
 * Click listener for the private chat list that opens the search fragment through the fragment
 * mediator, whatever view was clicked.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

class ListClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        fragment.application.getFragmentMediator().showSearchFragment();
    }

    final PrivateChatListFragment fragment;

    ListClickListener(PrivateChatListFragment fragment)
    {
        this.fragment = fragment;
        
    }
}
