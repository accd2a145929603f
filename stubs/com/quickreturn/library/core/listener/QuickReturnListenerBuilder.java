// Stand-in for the QuickReturn library: no artifact with this package is served; only the members
// this app calls.
package com.quickreturn.library.core.listener;

import android.view.View;

import com.quickreturn.library.core.type.QuickReturnType;

public class QuickReturnListenerBuilder {

    final QuickReturnType type;
    View headerView;
    int minHeaderTranslation;
    boolean snappable;

    public QuickReturnListenerBuilder(QuickReturnType type) {
        this.type = type;
    }

    public QuickReturnListenerBuilder setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    /** The lowest translation of the header, a negative value such as minus its height. */
    public QuickReturnListenerBuilder setMinHeaderTranslation(int minHeaderTranslation) {
        this.minHeaderTranslation = minHeaderTranslation;
        return this;
    }

    public QuickReturnListenerBuilder setSnappable(boolean snappable) {
        this.snappable = snappable;
        return this;
    }

    public QuickReturnScrollListener build() {
        return new QuickReturnScrollListener(this);
    }
}
