/*
 * Extends the SDK main activity to find an indicator view inside the toolbar and show it only for
 * a positive count.
 */
package com.ralreren.ui.activity;

import android.view.View;

import com.ralreren.R;

public class MainActivity extends com.galbeto.sdk.ui.activity.MainActivity {
    private View abIndicator;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        abIndicator = toolbar.findViewById(R.id.ab_indicator);
    }

    @Override
    public void refreshActionBarIndicator(int count) {
        // A count of 0 or below hides the indicator with GONE, so it takes no space.
        int visibility = count > 0? View.VISIBLE: View.GONE;
        abIndicator.setVisibility(visibility);
    }
}
