package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A progress image switcher that is as high as it is wide.
 */
public class SquareProgressImageSwitcher extends ProgressImageSwitcher {

    public SquareProgressImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
