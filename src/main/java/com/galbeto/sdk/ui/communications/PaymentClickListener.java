/*
 * Click listener for the chat payment layer that tracks the payment opening and opens the
 * fragment's payment URL when one is available.
 */
package com.galbeto.sdk.ui.communications;

import android.text.TextUtils;
import android.view.View;

import com.galbeto.sdk.model.GATracking;

class PaymentClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        String s = fragment.getPaymentAction();
        // A null or empty action does nothing, not even tracking; when present, tracking happens
        // before the URL opens.
        if (!TextUtils.isEmpty(s))
        {
            fragment.application.getActiveUserManager().trackOpenPayment(GATracking.Label.PAYMENT_CHAT_PAYMENT_LAYER);
            fragment.application.getActiveUserManager().openUrlPlain(s);
        }
    }

    final ActivePrivateChatFragment fragment;

    PaymentClickListener(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
