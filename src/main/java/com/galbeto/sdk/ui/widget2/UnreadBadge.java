package com.galbeto.sdk.ui.widget2;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the number of unread messages in a TextView, hidden at zero; a tap goes to the listener.
 */
public class UnreadBadge {

    private final TextView countView;

    public UnreadBadge(TextView countView, View.OnClickListener clickListener) {
        this.countView = countView;
        if (countView != null) {
            countView.setOnClickListener(clickListener);
        }
        setCount(0);
    }

    public void setCount(int count) {
        if (countView == null) {
            return;
        }
        countView.setText(String.valueOf(count));
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
