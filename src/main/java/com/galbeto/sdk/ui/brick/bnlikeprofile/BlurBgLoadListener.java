/*
 * Builds the profile header's blurred background once the image loader delivers the primary photo.
 * It shrinks the bitmap to fit a square a third of the screen width wide, blurs it with radius 15,
 * shows it in the fragment's header image and starts the shadow fade.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.graphics.Bitmap;
import android.view.View;

import com.galbeto.sdk.ui.widget.util.BlurHelper;
import com.galbeto.sdk.util.ViewUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BlurBgLoadListener extends SimpleImageLoadingListener {

    final UserProfileFragmentBN fragment;

    BlurBgLoadListener(UserProfileFragmentBN fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Does nothing when the fragment is detached, because the resources and activity used
        // below need it attached; headerBgInited then stays false.
        if (fragment.isAdded()) {
            fragment.headerBgInited = true;
            // The integer division happens before the float conversion: a 1080-pixel-wide screen
            // gives a 360 by 360 target box.
            float maxSide = fragment.getResources().getDisplayMetrics().widthPixels / 3;
            float scale = ViewUtils.getScaleToFit(maxSide, maxSide, bitmap);
            int width = (int) (bitmap.getWidth() * scale);
            int height = (int) (bitmap.getHeight() * scale);
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            bitmap = BlurHelper.blurBitmap(fragment.getActivity(), bitmap, 15);
            fragment.headerBg.getImageView().setImageBitmap(bitmap);
            fragment.animateShadowBg();
        }
    }
}
