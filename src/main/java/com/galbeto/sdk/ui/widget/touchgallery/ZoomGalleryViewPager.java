package com.galbeto.sdk.ui.widget.touchgallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager of zoomable photos. A zoomed photo that can still scroll keeps the drag (ViewPager asks
 * the page through canScrollHorizontally), so pages turn only at the photo's edge. Pinch gestures
 * can make the support pager's pointer tracking fail; such events are dropped.
 */
public class ZoomGalleryViewPager extends ViewPager {

    public ZoomGalleryViewPager(Context context) {
        super(context);
    }

    public ZoomGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
