/*
 * blur reads every pixel into an int array. It then blurs the rows from that array into a buffer
 * and the columns from the buffer back into the array, three times in all. The result goes into a
 * new ARGB_8888 bitmap. Each pass slides a running per-channel sum along a line, so its cost does
 * not grow with the radius.
 */
package com.galbeto.sdk.ui.widget.util;

import android.graphics.Bitmap;

/**
 * A box blur in software: three horizontal and vertical passes of a running average, which come
 * close to a Gaussian blur.
 */
public class BitmapBlur {

    private static final int DEFAULT_RADIUS = 10;
    private static final int PASSES = 3;

    private BitmapBlur() {
    }

    /**
     * A blurred copy of the bitmap; the original is left as it is.
     */
    public static Bitmap blur(Bitmap original) {
        return blur(original, DEFAULT_RADIUS);
    }

    public static Bitmap blur(Bitmap original, int radius) {
        if (original == null) {
            return null;
        }
        int width = original.getWidth();
        int height = original.getHeight();
        int[] pixels = new int[width * height];
        original.getPixels(pixels, 0, width, 0, 0, width, height);
        // A radius of zero or less returns an unblurred copy.
        if (radius > 0) {
            int[] buffer = new int[pixels.length];
            for (int i = 0; i < PASSES; i++) {
                // The pair ping-pongs between the two arrays, so after each round the result is
                // back in pixels.
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each channel over 2 * radius + 1 pixels along rows (horizontal) or columns, with
     * the edge pixels repeated past the border.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // A radius of 10 averages 21 pixels.
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Fills the first window, centred on position 0; the clamped edge pixel counts radius
            // + 1 times.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift keeps an alpha above 127 from turning negative.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel's average.
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16)
                        | ((g / window) << 8) | (b / window);
                // The window slides by dropping i - radius and adding i + radius + 1. With radius
                // 2, the window -2..2 becomes -1..3, and the leaving pixel -2 is clamped to 0.
                int leaving = in[index(line, clamp(i - radius, length), width, horizontal)];
                int entering = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // For columns, line is the column and i the row.
        return horizontal ? line * width + i : i * width + line;
    }
}
