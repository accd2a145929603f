/*
 * Forwards a tap on the body text to the owning message view's click listener, passing the message
 * view rather than the tapped TextView, unless the text has a selection start or end set.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.view.View;
import android.widget.TextView;

class TextClickListener implements View.OnClickListener {
    final BaseChatMessageView view;

    TextClickListener(BaseChatMessageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TextView tv = (TextView)v;
        // Both getters return -1 when there is no selection, and only then is the tap treated as a
        // click.
        boolean selectInProgress = tv.getSelectionStart() != -1 || tv.getSelectionEnd() != -1;
        if (!selectInProgress) {
            view.clickListener.onClick(view);
        }
    }
}
