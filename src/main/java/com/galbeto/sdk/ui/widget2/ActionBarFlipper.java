package com.galbeto.sdk.ui.widget2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.activity.MainActivity;

/**
 * Shows an ActionBarItem in the action bar container: the item's title layout is inflated in
 * place of the previous one and faded in; a following item with the same layout only changes the
 * text and icon. The title goes into the layout's action_bar_title TextView, or into the layout's
 * root when that is the TextView.
 */
public class ActionBarFlipper {

    private static final int FADE_DURATION = 200;

    private ViewGroup container;
    private MainActivity activity;
    private View currentView;
    private int currentLayoutId;

    public void attach(ViewGroup container, MainActivity activity) {
        this.container = container;
        this.activity = activity;
        currentView = null;
        currentLayoutId = 0;
    }

    public void setItem(ActionBarItem item) {
        if (container == null || item == null) {
            return;
        }
        if (currentView == null || currentLayoutId != item.getLayoutId()) {
            View view = LayoutInflater.from(activity).inflate(item.getLayoutId(), container, false);
            container.removeAllViews();
            container.addView(view);
            view.setAlpha(0F);
            view.animate().alpha(1F).setDuration(FADE_DURATION).start();
            currentView = view;
            currentLayoutId = item.getLayoutId();
        }
        TextView titleView = findTitleView(currentView);
        if (titleView != null) {
            titleView.setText(item.getTitle());
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, item.getRightIcon(), null);
        }
    }

    private TextView findTitleView(View view) {
        View title = view.findViewById(ViewIds.action_bar_title);
        if (title instanceof TextView) {
            return (TextView) title;
        }
        return view instanceof TextView ? (TextView) view : null;
    }
}
