package com.ralreren.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralreren.R;

public class GenderSelector extends com.galbeto.sdk.ui.widget.GenderSelector {
    public GenderSelector(Context context) {
        super(context);
    }

    public GenderSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // Runs after super.init, then replaces both labels with upper-cased strings. Both
        // buttons must be TextViews for these casts.
        super.init(context);
        ((TextView)maleButton).setText(context.getResources().getString(R.string.male).toUpperCase());
        ((TextView)femaleButton).setText(context.getResources().getString(R.string.female).toUpperCase());
    }
}
