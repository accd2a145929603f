/*
 * Maps the integer ids 1 and 2 to badge sizes and back.
 */
package com.galbeto.sdk.ui.widget;

public enum BadgeSize
{
    SMALL(1),
    NORMAL(2);

    private final int value;

    BadgeSize(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public static BadgeSize fromId(int id)
    {
        // Linear search over both constants: fromId(2) returns NORMAL, while any other id, such as
        // 0 or 3, throws.
        for (BadgeSize size : BadgeSize.values())
        {
            if (size.getValue() == id) return size;
        }
        throw new IllegalArgumentException("Can't find badge size by id");
    }
}
