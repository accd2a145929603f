/*
 * One-shot global layout listener that starts the chat blur once the list has been laid out and
 * holds at least one item.
 */
package com.galbeto.sdk.ui.communications;

import com.galbeto.sdk.util.ViewUtils;

class BlurLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    @Override
    public void onGlobalLayout()
    {
        if (fragment.getView() != null && fragment.getListView() != null)
        {
            // Unregisters itself before blurring so later layout passes do not start it again;
            // while the view or list is null it stays registered and tries on the next pass.
            ViewUtils.removeOnGlobalLayoutListener(fragment.getListView(), this);
            if (fragment.getListView().getCount() > 0)
            {
                fragment.startBlur();
            }
        }
    }

    final ActivePrivateChatFragment fragment;

    BlurLayoutListener(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
