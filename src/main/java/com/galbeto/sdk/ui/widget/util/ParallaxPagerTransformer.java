package com.galbeto.sdk.ui.widget.util;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galbeto.sdk.ViewIds;

/**
 * The photo inside each page lags behind the page by half the swipe, a parallax effect; the rest
 * of the page moves with it.
 */
public class ParallaxPagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        View photo = page.findViewById(ViewIds.item_grid_user_photo);
        if (photo == null) {
            return;
        }
        if (position <= -1 || position >= 1) {
            photo.setTranslationX(0);
        } else {
            photo.setTranslationX(-position * page.getWidth() / 2F);
        }
    }
}
