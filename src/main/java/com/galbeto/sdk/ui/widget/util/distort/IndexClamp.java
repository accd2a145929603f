package com.galbeto.sdk.ui.widget.util.distort;

/**
 * Keeps an index inside a 256-entry lookup table.
 */
public class IndexClamp
{
    private IndexClamp()
    {
    }

    public static int clamp(int index)
    {
        return index < 0 ? 0 : (index > 255 ? 255 : index);
    }
}
