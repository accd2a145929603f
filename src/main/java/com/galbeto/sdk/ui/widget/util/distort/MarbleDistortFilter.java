/*
 * Shifts each pixel by a vector taken from two 256-entry sine and cosine tables. A noise value at
 * the pixel, scaled by period, picks the entry. filter builds the tables before handing pixels to
 * the TransformFilter base, and transform reads them.
 */
package com.galbeto.sdk.ui.widget.util.distort;

public class MarbleDistortFilter extends TransformFilter
{
    private float[] dyTable;

    private float[] dxTable;

    private float period = 4.0F;

    private float amplitude = 4.0F;

    private float strength = 1.0F;

    private float frequency = 1.0F;

    public MarbleDistortFilter()
    {
        setEdgeAction(1);
    }

    private void initTables()
    {
        dyTable = new float[256];
        dxTable = new float[256];
        for (int i = 0; i < 256; i++)
        {
            // Entry i uses the angle 2π·i/256 times frequency; with frequency 1 and amplitude 4, i
            // = 64 gives π/2, so dyTable[64] = -4 and dxTable[64] ≈ 0.
            float t = 6.2831855F * i / 256.0F * frequency;
            dyTable[i] = -(float)(amplitude * Math.sin(t));
            dxTable[i] = (float)(amplitude * Math.cos(t));
        }

    }

    private int computeIndex(int x, int y)
    {
        // Noise of 0 gives t = 1 and 127·1 = 127 before the clamp.
        float t = 1.0F + NoiseFunction.noise((float)x / period, (float)y / period);
        return IndexClamp.clamp((int)(127F * t));
    }

    @Override
    protected void transform(int x, int y, float[] out)
    {
        int index = computeIndex(x, y);
        out[0] = x + dyTable[index];
        out[1] = y + dxTable[index];
    }

    @Override
    public int[] filter(int src[], int width, int height)
    {
        initTables();
        return super.filter(src, width, height);
    }

    @Override
    public String toString()
    {
        return "Distort/Marble...";
    }
}
