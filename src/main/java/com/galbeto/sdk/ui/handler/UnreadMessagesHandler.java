package com.galbeto.sdk.ui.handler;

import android.view.View;
import android.widget.TextView;

/**
 * Shows how many new items arrived above the visible part of a list, in a view that is hidden
 * while there are none; tapping it goes to the given listener.
 */
public class UnreadMessagesHandler {

    private final TextView notificationView;
    private int countFormat;

    public UnreadMessagesHandler(TextView notificationView, View.OnClickListener clickListener) {
        this.notificationView = notificationView;
        notificationView.setOnClickListener(clickListener);
        setCount(0);
    }

    /**
     * @param pluralId plurals resource that takes the count as its argument
     */
    public void setCountFormat(int pluralId) {
        this.countFormat = pluralId;
    }

    public void setCount(int count) {
        if (count > 0) {
            notificationView.setText(notificationView.getResources().getQuantityString(countFormat, count, count));
            notificationView.setVisibility(View.VISIBLE);
        } else {
            notificationView.setVisibility(View.GONE);
        }
    }
}
