package com.galbeto.sdk.ui.widget.util.distort;

/**
 * Smooth two-dimensional gradient noise: values between about -1 and 1 that change gradually with
 * the position and repeat every 256 units.
 */
public class NoiseFunction
{
    private static final int SIZE = 256;
    private static final int[] permutation = new int[SIZE * 2];
    private static final float[][] gradients = new float[SIZE][2];

    static
    {
        // A fixed seed, so the same position always gives the same value.
        java.util.Random random = new java.util.Random(0);
        for (int i = 0; i < SIZE; i++)
        {
            permutation[i] = i;
            double angle = random.nextDouble() * Math.PI * 2;
            gradients[i][0] = (float) Math.cos(angle);
            gradients[i][1] = (float) Math.sin(angle);
        }
        for (int i = SIZE - 1; i > 0; i--)
        {
            int j = random.nextInt(i + 1);
            int t = permutation[i];
            permutation[i] = permutation[j];
            permutation[j] = t;
        }
        System.arraycopy(permutation, 0, permutation, SIZE, SIZE);
    }

    private NoiseFunction()
    {
    }

    public static float noise(float x, float y)
    {
        int x0 = (int) Math.floor(x);
        int y0 = (int) Math.floor(y);
        float fx = x - x0;
        float fy = y - y0;
        int xi = x0 & (SIZE - 1);
        int yi = y0 & (SIZE - 1);

        float n00 = dot(xi, yi, fx, fy);
        float n10 = dot(xi + 1, yi, fx - 1, fy);
        float n01 = dot(xi, yi + 1, fx, fy - 1);
        float n11 = dot(xi + 1, yi + 1, fx - 1, fy - 1);

        float u = fade(fx);
        float v = fade(fy);
        float nx0 = n00 + u * (n10 - n00);
        float nx1 = n01 + u * (n11 - n01);
        // Gradient noise in two dimensions stays within about +-0.71; scaled to about +-1.
        return (nx0 + v * (nx1 - nx0)) * 1.41f;
    }

    private static float dot(int xi, int yi, float dx, float dy)
    {
        float[] g = gradients[permutation[permutation[xi & (SIZE - 1)] + (yi & (SIZE - 1))]];
        return g[0] * dx + g[1] * dy;
    }

    private static float fade(float t)
    {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }
}
