// Stand-in for the QuickReturn library: no artifact with this package is served; only the members
// this app calls. Slides the header up while the list scrolls down and back while it scrolls up,
// and forwards every scroll event to the added listeners.
package com.quickreturn.library.core.listener;

import android.view.View;
import android.widget.AbsListView;

import com.quickreturn.library.core.type.QuickReturnType;

import java.util.ArrayList;
import java.util.List;

public class QuickReturnScrollListener implements AbsListView.OnScrollListener {

    private final QuickReturnType type;
    private final int minHeaderTranslation;
    private final boolean snappable;
    private final List<AbsListView.OnScrollListener> extraListeners = new ArrayList<AbsListView.OnScrollListener>();
    private View headerView;

    private int prevFirstVisible = -1;
    private int prevFirstTop;

    QuickReturnScrollListener(QuickReturnListenerBuilder builder) {
        type = builder.type;
        headerView = builder.headerView;
        minHeaderTranslation = builder.minHeaderTranslation;
        snappable = builder.snappable;
    }

    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        extraListeners.add(listener);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setQuickReturnView(View quickReturnView) {
        setHeaderView(quickReturnView);
    }

    /** Puts the header back in place and forgets the last scroll position. */
    public void reset() {
        prevFirstVisible = -1;
        if (headerView != null) {
            headerView.animate().cancel();
            headerView.setTranslationY(0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (snappable && scrollState == SCROLL_STATE_IDLE && headerView != null) {
            float translation = headerView.getTranslationY();
            // Snap to whichever end is nearer: fully shown or fully hidden.
            float target = translation < minHeaderTranslation / 2f ? minHeaderTranslation : 0;
            headerView.animate().translationY(target).setDuration(150).start();
        }
        for (AbsListView.OnScrollListener listener : extraListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildCount() > 0 ? view.getChildAt(0) : null;
        if (first != null && headerView != null && type == QuickReturnType.HEADER) {
            int top = first.getTop();
            if (prevFirstVisible >= 0) {
                int dy;
                if (firstVisibleItem == prevFirstVisible) {
                    dy = prevFirstTop - top;
                } else if (firstVisibleItem > prevFirstVisible) {
                    // Rows went past the top: count them as at least the height of the new first row.
                    dy = first.getHeight() * (firstVisibleItem - prevFirstVisible) + prevFirstTop - top;
                } else {
                    dy = -first.getHeight() * (prevFirstVisible - firstVisibleItem) + prevFirstTop - top;
                }
                float translation = headerView.getTranslationY() - dy;
                translation = Math.max(minHeaderTranslation, Math.min(0, translation));
                headerView.setTranslationY(translation);
            }
            prevFirstVisible = firstVisibleItem;
            prevFirstTop = top;
        }
        for (AbsListView.OnScrollListener listener : extraListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
