/*
 * Counters for photo events that use their own layout and show each counter even when it is zero.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;

public class FeedCommentPhotoEventCounters extends FeedEventCountersSection {

    public FeedCommentPhotoEventCounters(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FeedCommentPhotoEventCounters(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedCommentPhotoEventCounters(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.section_photo_event_counters;
    }

    @Override
    protected void setCounter(TextView view, int value, int pluralId){
        // The base hides a counter whose value is not positive. Setting VISIBLE afterwards
        // overrides that, so a value of 0 still shows its quantity text.
        super.setCounter(view, value, pluralId);
        view.setVisibility(VISIBLE);
    }

}
