/*
 * On a finger lift, reports the URL under the touch to a UrlClickListener instead of opening it.
 * In every other case it defers to LinkMovementMethod and turns any exception from that into an
 * onLinkClick call.
 */
package com.galbeto.sdk.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class UrlLinkMovementMethod extends LinkMovementMethod {
    private UrlClickListener listener;

    public UrlLinkMovementMethod(UrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {

        boolean res = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Removing padding and adding scroll turns view coordinates into layout coordinates,
            // from which the line and character offset are found.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only the first URL span at that offset is dispatched, and the event counts as
            // handled.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length == 0) {
                try {
                    res = super.onTouchEvent(widget, buffer, event);
                } catch (Exception e) {
                    listener.onLinkClick();
                    res = true;
                }
            } else {
                dispatchUrl(link[0].getURL());
                res = true;
            }
        }else {
            // Other actions such as down and move also go to the default handling, with the same
            // exception fallback.
            try {
                res = super.onTouchEvent(widget, buffer, event);
            } catch (Exception e) {
                listener.onLinkClick();
                res = true;
            }
        }


        return res;
    }

    /**
     * Overridable hook; by default it passes the URL to the listener returned by getListener.
     */
    protected void dispatchUrl(String url) {
        getListener().onUrlClick(url);
    }

    protected UrlClickListener getListener() {
        return listener;
    }



}
