/*
 * Adds per-tab counters to the support TabLayout, held in a custom tab view built on first use.
 * setCounterForPosition gives the tab a title-plus-counter layout once, then updates the counter's
 * text and visibility on every call. setTabSelectedListener wraps the given listener and the pager
 * in a TabPagerSyncListener.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.StyleIds;

/**
 * Tabs that can show a counter beside a tab's title, hidden while it is zero. The selected-tab
 * listener also moves the pager to the tab.
 */
public class CounterTabLayout extends TabLayout {

    public CounterTabLayout(Context context) {
        super(context);
    }

    public CounterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CounterTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabSelectedListener(OnTabSelectedListener listener, ViewPager pager) {
        setOnTabSelectedListener(new TabPagerSyncListener(this, pager, listener));
    }

    /**
     * Same as setCounterForPosition.
     */
    public void setTabCount(int position, int count) {
        setCounterForPosition(position, count);
    }

    public void setCounterForPosition(int position, int count) {
        Tab tab = getTabAt(position);
        // A position with no tab, such as one past the last, is ignored.
        if (tab == null) {
            return;
        }
        if (tab.getCustomView() == null) {
            tab.setCustomView(createCounterTabView());
        }
        // Relies on the custom view being the layout from createCounterTabView, whose second child
        // (index 1) is the counter; a custom view set anywhere else must have the same shape.
        TextView counter = (TextView) ((LinearLayout) tab.getCustomView()).getChildAt(1);
        counter.setText(String.valueOf(count));
        // A count of zero or below hides the counter but still sets its text.
        counter.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A title, which the tab fills as its text (android.R.id.text1), and the counter after it.
     */
    private View createCounterTabView() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        title.setSingleLine(true);
        // The title takes the tab text colours only when the layout has them; otherwise it keeps
        // the TextView default.
        if (getTabTextColors() != null) {
            title.setTextColor(getTabTextColors());
        }
        layout.addView(title);

        TextView counter = new TextView(context);
        counter.setTextAppearance(context, StyleIds.Dating_CounterTabLayout_Counter);
        counter.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelSize(DimensionIds.CounterTabLayout_Counter_Margin_Left);
        // The counter starts hidden until a positive count is set.
        counter.setVisibility(View.GONE);
        layout.addView(counter, params);
        return layout;
    }
}
