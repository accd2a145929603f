/*
 * Touches are checked before EditText handles them: findTouchedSide maps the touch to a drawable
 * strip along one edge, and any event in such a strip is consumed, with the listener called only
 * on ACTION_UP. Touches elsewhere, and all touches while no listener is set, go to the normal
 * EditText handling.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose compound drawables can be tapped: lifting the finger over one tells the
 * listener which side's drawable it was; the tap is not passed on to the text.
 */
public class EditTextWithClickableDrawables extends EditText {

    private SideListener drawableClickListener;

    public EditTextWithClickableDrawables(Context context) {
        super(context);
    }

    public EditTextWithClickableDrawables(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithClickableDrawables(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(SideListener drawableClickListener) {
        this.drawableClickListener = drawableClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawableClickListener != null) {
            Side side = findTouchedSide(event.getX(), event.getY());
            if (side != null) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    drawableClickListener.onSideChanged(side);
                }
                // Returning true for DOWN and MOVE as well keeps EditText's own handling, such as
                // focus and cursor placement, away from a touch on a drawable.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The side whose drawable lies under (x, y), or null.
     */
    private Side findTouchedSide(float x, float y) {
        // getCompoundDrawables orders left, top, right, bottom. Each strip runs the full length of
        // its edge, and the strips are checked left, right, top, bottom, so a corner touch goes to
        // LEFT or RIGHT before TOP or BOTTOM. With paddingLeft 16 and a 48 px left drawable, any x
        // up to 64 counts as LEFT.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
            return Side.LEFT;
        }
        if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
            return Side.RIGHT;
        }
        if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
            return Side.TOP;
        }
        if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
            return Side.BOTTOM;
        }
        return null;
    }
}
