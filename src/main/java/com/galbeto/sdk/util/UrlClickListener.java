/*
 * Callback base with empty defaults; UrlLinkMovementMethod reports URL taps and swallowed link
 * errors here.
 */
package com.galbeto.sdk.util;

public class UrlClickListener {
    public void onUrlClick(String url) {
    }
    public void onLinkClick() {
    }
}
