package com.galbeto.sdk.ui.widget.util.distort;

/**
 * Base of the distortion filters: each output pixel takes the colour found where transform maps
 * it in the source, blended between the four nearest source pixels. Outside the source the edge
 * action decides: ZERO gives a transparent pixel, CLAMP the nearest edge pixel, WRAP the pixel from
 * the opposite side.
 */
public abstract class TransformFilter
{
    public static final int ZERO = 0;
    public static final int CLAMP = 1;
    public static final int WRAP = 2;

    private int edgeAction = ZERO;

    public void setEdgeAction(int edgeAction)
    {
        this.edgeAction = edgeAction;
    }

    /**
     * Gives in out[0] and out[1] the source position of the output pixel (x, y).
     */
    protected abstract void transform(int x, int y, float[] out);

    /**
     * Filters ARGB pixels of a width by height image, row by row, into a new array.
     */
    public int[] filter(int src[], int width, int height)
    {
        int[] dst = new int[width * height];
        float[] out = new float[2];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                transform(x, y, out);
                int srcX = (int) Math.floor(out[0]);
                int srcY = (int) Math.floor(out[1]);
                float xWeight = out[0] - srcX;
                float yWeight = out[1] - srcY;
                int nw = pixel(src, srcX, srcY, width, height);
                int ne = pixel(src, srcX + 1, srcY, width, height);
                int sw = pixel(src, srcX, srcY + 1, width, height);
                int se = pixel(src, srcX + 1, srcY + 1, width, height);
                dst[y * width + x] = bilinear(xWeight, yWeight, nw, ne, sw, se);
            }
        }
        return dst;
    }

    private int pixel(int[] src, int x, int y, int width, int height)
    {
        if (x < 0 || x >= width || y < 0 || y >= height)
        {
            switch (edgeAction)
            {
                case CLAMP:
                    x = Math.max(0, Math.min(x, width - 1));
                    y = Math.max(0, Math.min(y, height - 1));
                    break;
                case WRAP:
                    x = ((x % width) + width) % width;
                    y = ((y % height) + height) % height;
                    break;
                default:
                    return 0;
            }
        }
        return src[y * width + x];
    }

    private static int bilinear(float x, float y, int nw, int ne, int sw, int se)
    {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8)
        {
            float top = channel(nw, shift) + x * (channel(ne, shift) - channel(nw, shift));
            float bottom = channel(sw, shift) + x * (channel(se, shift) - channel(sw, shift));
            int value = Math.round(top + y * (bottom - top));
            result |= (Math.max(0, Math.min(255, value)) << shift);
        }
        return result;
    }

    private static int channel(int argb, int shift)
    {
        return (argb >>> shift) & 0xFF;
    }
}
