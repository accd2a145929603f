package com.galbeto.sdk.ui.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Blurs images for backgrounds. Large radii work on a copy shrunk to a quarter, which is much
 * faster and looks the same once scaled up.
 */
public class BlurHelper {

    private static final int DOWNSCALE = 4;

    private BlurHelper() {
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        return BitmapBlur.blur(bitmap, radius);
    }

    /**
     * Blurs a capture of the view and returns it at the view's size; null without a capture.
     */
    public static Bitmap blurView(Context context, Bitmap capture, View view, int radius) {
        if (capture == null) {
            return null;
        }
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : capture.getWidth();
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : capture.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(capture, Math.max(1, capture.getWidth() / DOWNSCALE),
                Math.max(1, capture.getHeight() / DOWNSCALE), true);
        Bitmap blurred = BitmapBlur.blur(small, Math.max(1, radius / DOWNSCALE));
        return Bitmap.createScaledBitmap(blurred, width, height, true);
    }
}
