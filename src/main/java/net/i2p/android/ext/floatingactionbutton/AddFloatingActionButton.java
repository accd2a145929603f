/*
 * Makes a floating action button whose icon is a plus sign drawn in code, not a drawable resource.
 * The plus colour is read from fab_plusIconColor, with white as the default, before the base
 * attributes are read. This order matters because the base readAttributes builds the background,
 * which calls createIcon, so iconColor has to be set by then. setIcon always throws, so the drawn
 * plus can't be replaced.
 */
package net.i2p.android.ext.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

public class AddFloatingActionButton extends FloatingActionButton {

    int iconColor;

    public AddFloatingActionButton(Context context) {
        this(context, null);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.AddFloatingActionButton, 0, 0);
        iconColor = attr.getColor(R.styleable.AddFloatingActionButton_fab_plusIconColor, resolveColor(android.R.color.white));
        attr.recycle();
        super.readAttributes(context, attributeSet);
    }

    @Override
    public void setIcon(@DrawableRes int icon) {
        throw new UnsupportedOperationException("Use FloatingActionButton if you want to use custom icon");
    }

    @Override
    Drawable createIcon() {
        float iconSize = resolveDimension(R.dimen.fab_icon_size);
        // With example sizes of icon 24, plus 14 and stroke 2, the plus spans 5 to 19 in both
        // directions and its bars are 2 thick around the centre 12.
        float iconHalfSize = resolveDimension(R.dimen.fab_plus_icon_size) / 2;
        // Half the stroke width, so each bar is one full stroke thick around the centre line.
        float plusExtent = resolveDimension(R.dimen.fab_plus_icon_stroke) / 2;
        final float iconPadding = iconSize / 2 - iconHalfSize;
        final float halfSize = iconSize / 2;
        Shape shape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // The first rectangle is the horizontal bar and the second the vertical one. Both
                // share the centre point and the thickness.
                canvas.drawRect(iconPadding, halfSize - plusExtent, iconSize - iconPadding, halfSize + plusExtent, paint);
                canvas.drawRect(halfSize - plusExtent, iconPadding, halfSize + plusExtent, iconSize - iconPadding, paint);
            }
        };
        // The paint fills the shape with anti-aliasing so the bar edges blend smoothly.
        ShapeDrawable drawable = new ShapeDrawable(shape);
        Paint p = drawable.getPaint();
        p.setColor(iconColor);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        return drawable;
    }
}
