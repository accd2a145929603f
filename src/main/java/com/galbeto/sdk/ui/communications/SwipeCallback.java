/*
 * Swipe list callback for the private chat list that fades row icons and action buttons as a swipe
 * starts and ends, opens a chat on click only when the row is closed, and after a dismiss deletes
 * or opens the chat queued in chatToRemove or chatToSelect. Both fields are cleared once handled,
 * so each queued action runs once.
 */
package com.galbeto.sdk.ui.communications;

import android.view.View;

import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.CommunicationsFragment;
import com.galbeto.sdk.ui.widget.swipelistview.SwipeListViewCallback;

class SwipeCallback extends SwipeListViewCallback
{

    /**
     * ListView only holds views for visible rows, so the adapter position is shifted by the first
     * visible position; off-screen rows give null. Example: position 12 with first visible 10
     * gives child 2.
     */
    private View getChildView(int position)
    {
        return fragment.listView.getChildAt(position - fragment.listView.getFirstVisiblePosition());
    }

    @Override
    public void onSwipeStarted(int position, boolean swiping)
    {
        View view = getChildView(position);
        if (view != null)
        {
            View iconRoot = view.findViewById(ViewIds.icon_root);
            View buttons = view.findViewById(ViewIds.buttons_layout);
            // The buttons start fading in 150 ms after the icon starts fading out, so the two
            // overlap for the last 150 ms of the icon's 300 ms fade.
            iconRoot.animate().alpha(0.0F).setDuration(300L).start();
            buttons.animate().alpha(1.0F).setStartDelay(150L).setDuration(300L).start();
        }
    }

    @Override
    public void onSwipeEnded(int position, boolean swiping)
    {
        View view = getChildView(position);
        if (view != null)
        {
            View iconRoot = view.findViewById(ViewIds.icon_root);
            View buttons = view.findViewById(ViewIds.buttons_layout);
            // Running animations are cancelled before the alphas are reset, so a late frame cannot
            // overwrite the restored values.
            iconRoot.animate().cancel();
            buttons.animate().cancel();
            iconRoot.setAlpha(1.0F);
            buttons.setAlpha(0.0F);
        }
    }

    @Override
    public int getSwipeMode(int position)
    {
        // Every row gets the same swipe mode value, 3.
        return 3;
    }

    @Override
    public void onClickItem(int position)
    {
        // Clicks on a row whose actions are open are ignored, so tapping an open row does not also
        // open the chat; long clicks follow the same rule.
        if (!fragment.listView.isItemOpened(position))
        {
            fragment.onChatSelected(position);
        }
    }

    @Override
    public void onLongClickItem(int position)
    {
        if (!fragment.listView.isItemOpened(position))
        {
            fragment.onChatSelected(position);
        }
    }

    @Override
    public void onItemsDismissed(int[] positions)
    {
        // Removal runs before selection, and each pending field is set to null once used so a
        // later dismiss does not repeat it.
        if (fragment.chatToRemove != null)
        {
            fragment.application.getMailManager().deleteMessages(fragment.chatToRemove.getUserId());
            fragment.items.remove(fragment.chatToRemove);
            fragment.chatToRemove = null;
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.chatToSelect != null)
        {
            ((CommunicationsFragment)fragment.getParentFragment()).showPrivateChat(fragment.chatToSelect);
            fragment.chatToSelect = null;
        }
    }

    final PrivateChatListFragment fragment;

    SwipeCallback(PrivateChatListFragment privatechatlistfragment)
    {
        fragment = privatechatlistfragment;
        
    }
}
