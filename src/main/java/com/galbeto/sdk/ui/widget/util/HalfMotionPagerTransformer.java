package com.galbeto.sdk.ui.widget.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages move half as far as the swipe, so the next page slides over the one that is leaving.
 */
public class HalfMotionPagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setTranslationX(0);
        } else {
            page.setTranslationX(-position * page.getWidth() / 2F);
        }
    }
}
