package com.galbeto.sdk.util;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers for views, windows and input text.
 */
public final class ViewUtils {

    private static final long APPEARANCE_DURATION = 300;

    private ViewUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * In-app popups sit right below the status bar and cover the action bar.
     */
    public static int getPopupTop(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getPopupHeight(Context context) {
        return getActionBarHeight(context);
    }

    /**
     * Scale that makes the bitmap fit into maxWidth x maxHeight, keeping its proportions.
     */
    public static float getScaleToFit(float maxWidth, float maxHeight, Bitmap bitmap) {
        return Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
    }

    /**
     * Text typed into an input, without the blanks around it.
     */
    public static String normalizeInput(String input) {
        return input == null ? "" : input.trim();
    }

    public static void setEnabledRecursive(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setEnabledRecursive((ViewGroup) child, enabled);
            } else {
                child.setEnabled(enabled);
            }
        }
    }

    /**
     * Sets a background drawable resource and keeps the view's padding, which a nine-patch
     * background would otherwise replace.
     */
    public static void setBackground(View view, int resId) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(resId);
        view.setPadding(left, top, right, bottom);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Runs the action once, after the view's next layout pass.
     */
    public static void runAfterLayout(View view, Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new RunOnceLayoutListener(view, action));
    }

    public static void animateAppearance(View view) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(APPEARANCE_DURATION).start();
    }

    /**
     * Dialog window as wide as the screen, on a transparent background.
     */
    public static void setupDialogWindow(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads a flags attribute: bit n selects values[n]. Returns null when the attribute is not set.
     */
    public static <E extends Enum<E>> List<E> getEnumList(TypedArray array, int index, E[] values) {
        if (!array.hasValue(index)) {
            return null;
        }
        int flags = array.getInt(index, 0);
        List<E> result = new ArrayList<E>();
        for (E value : values) {
            if ((flags & (1 << value.ordinal())) != 0) {
                result.add(value);
            }
        }
        return result;
    }
}
