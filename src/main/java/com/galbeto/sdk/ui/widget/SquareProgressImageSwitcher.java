package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A progress image switcher that is as high as it is wide, unless an aspect ratio is set.
 */
public class SquareProgressImageSwitcher extends ProgressImageSwitcher {

    /**
     * Height to width; 1 keeps the view square.
     */
    private float aspectRatio = 1F;

    public SquareProgressImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio == 1F) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRatio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
