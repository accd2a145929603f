/*
 * Full-screen overlay that fans a set of option buttons out in an arc from an anchor view, with a
 * backdrop view growing out of the anchor behind them. showFrom records the anchor's window
 * position, resets the buttons onto it and animates them outward; hide animates them back and
 * posts HideMenuRunnable to make the overlay GONE once animDuration has passed. Child views are
 * found only in onAttachedToWindow, and hide reads the anchor stored by showFrom, so showFrom must
 * come first.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.util.ViewUtils;

public class UploadPhotoMenuBN extends RelativeLayout {
    DatingApplication application;
    /**
     * The arc runs from -270 to -90 degrees; with the y axis pointing down, it sweeps from below
     * the anchor, through its left, to above it.
     */
    private int startAngle = -270;
    private int endAngle = -90;
    /**
     * This one duration drives the button animations, the backdrop scale and the delay before the
     * overlay turns GONE, so all three stay in step.
     */
    private int animDuration = 400;

    private float shownAlpha = 1.f;
    private float shownScale = 1.f;
    private float hiddenScale = 0.f;
    private float expandedScale = 1.f;

    /**
     * Window coordinates of the anchor, used as the translation that every button starts from and
     * returns to.
     */
    private int anchorLeft = 0;
    private int anchorTop = 0;

    private int shownRotation = 0;
    private int hiddenRotation = 180;
    private int closeShownRotation = 0;
    private int closeHiddenRotation = 45;

    private ViewGroup buttonsRoot;
    private ImageView closeButton;
    private View dummyView;

    private View anchorView;
    private OnClickListener childClickListener = new UploadOptionClickListener(this);

    private OnClickListener menuClickListener = new HideMenuClickListener(this);

    private Runnable hideRunnable = new HideMenuRunnable(this);

    /**
     * How far the backdrop grows; it is recomputed on every animateDummy call.
     */
    private int scaleFactor;

    public UploadPhotoMenuBN(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the buttons into this layout; they are looked up only once the view is
        // attached.
        inflate(getContext(), LayoutIds.section_upload_photo_buttons_bn, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast needs the application context to be a DatingApplication.
        application = (DatingApplication) getContext().getApplicationContext();
        initViews();
        setFocusable(true);
    }

    private void initViews() {
        buttonsRoot = ((ViewGroup) findViewById(ViewIds.upload_buttons_root));

        setOnClickListener(menuClickListener);
        dummyView = findViewById(ViewIds.dummy);

        closeButton = ((ImageView) findViewById(ViewIds.button_add_photo_close));
        closeButton.setOnClickListener(menuClickListener);

        // At this point the anchor fields are still 0, so the buttons sit hidden at the window
        // origin until the first showFrom.
        resetButtons();
        bindButtonClicks();
    }

    public void showFrom(View view) {
        // Cancels a hide still pending from an earlier close, which would otherwise turn a freshly
        // reopened menu GONE.
        buttonsRoot.removeCallbacks(hideRunnable);
        anchorView = view;
        positionAnchor(view);
        resetButtons();
        setVisibility(View.VISIBLE);
        layoutButtonsInArc();
        // The anchor shrinks to nothing while the close button, sized and placed over it, takes
        // its spot.
        anchorView.animate()
                .scaleX(hiddenScale)
                .scaleY(hiddenScale)
                .alpha(shownAlpha)
                .start();
    }

    public boolean isShowing() {
        // During a hide animation this still returns true until the delayed runnable runs.
        return getVisibility() == View.VISIBLE;
    }

    private void positionAnchor(View anchor) {
        int anchorTopShiftForMenu;
        int[] coords = new int[2];
        anchor.getLocationInWindow(coords);
        this.anchorLeft = coords[0];
        this.anchorTop = coords[1];

        // On API 21 and later the window y is used directly. Below that, the close button's top
        // margin loses the status bar height: an anchor at y 1500 with a 72-pixel status bar gives
        // a margin of 1428. The backdrop always uses the raw y.
        if (Build.VERSION.SDK_INT >= 21) {
            anchorTopShiftForMenu = anchorTop;
        } else {
            anchorTop = coords[1];
            anchorTopShiftForMenu = anchorTop - ViewUtils.getStatusBarHeight(application);
        }

        // These layout params are changed in place; they take effect on the requestLayout that
        // resetButtons issues next.
        RelativeLayout.LayoutParams lp = ((LayoutParams) closeButton.getLayoutParams());
        lp.leftMargin = anchorLeft;
        lp.topMargin = anchorTopShiftForMenu;
        lp.width = anchor.getWidth();
        lp.height = anchor.getHeight();

        lp = ((LayoutParams) dummyView.getLayoutParams());
        lp.leftMargin = anchorLeft;
        lp.topMargin = anchorTop;
        lp.width = anchor.getWidth();
        lp.height = anchor.getHeight();
        animateDummy(true);
    }

    private void animateDummy(boolean shouldShowMenu) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int longerSide = metrics.widthPixels > metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;
        // For example, with a longer screen side of 1920 and a 160-pixel close button, this is
        // 3840 / 160 = 24. Integer division drops any remainder.
        scaleFactor = longerSide * 2 / closeButton.getLayoutParams().width;

        // Showing grows the backdrop from 1 to scaleFactor around its centre and hiding does the
        // reverse; setFillAfter keeps the final scale.
        float downscale = shouldShowMenu ? 1 : scaleFactor;
        float upscale = shouldShowMenu ? scaleFactor : 1;

        ScaleAnimation dummyScale = new ScaleAnimation(downscale, upscale, downscale, upscale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        dummyScale.setDuration(animDuration);
        dummyScale.setFillAfter(true);
        dummyView.startAnimation(dummyScale);
    }

    private void bindButtonClicks() {
        int childCount = buttonsRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            buttonsRoot.getChildAt(i).setOnClickListener(childClickListener);
        }
    }

    /**
     * Each button goes back to the start state: stacked on the anchor, scaled to 0, rotated 180
     * degrees and fully opaque.
     */
    private void resetButtons() {
        int childCount = buttonsRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = buttonsRoot.getChildAt(i);
            child.setAlpha(shownAlpha);
            child.setRotation(hiddenRotation);
            child.setScaleX(hiddenScale);
            child.setScaleY(hiddenScale);
            child.setTranslationX(anchorLeft);
            child.setTranslationY(anchorTop);
        }
        closeButton.setRotation(hiddenRotation);
        closeButton.setAlpha(shownAlpha);
        requestLayout();
    }

    private void layoutButtonsInArc() {
        buttonsRoot.setVisibility(View.VISIBLE);
        int radius = getResources().getDimensionPixelSize(DimensionIds.BnProfile_UploadButtons_Radius);
        int childCount = buttonsRoot.getChildCount();
        // This needs at least two children, because one child would make it divide by zero. With
        // three, delta is 180 / 2 = 90, so the angles are -270, -180 and -90. The buttons end up
        // one radius below, left of and above the anchor.
        int delta = Math.abs(startAngle - endAngle) / (childCount - 1);
        for (int i = 0; i < childCount; i++) {
            View child = buttonsRoot.getChildAt(i);
            double angle = Math.toRadians(startAngle + i * delta);
            animateButton(child,
                    (float) (radius * Math.cos(angle)) + anchorLeft, (float) (radius * Math.sin(angle)) + anchorTop,
                    shownScale, expandedScale, shownRotation);
        }
        // The close button is placed by its margins, so it only returns to zero translation while
        // it scales up and turns from 180 to 0 degrees.
        animateButton(closeButton, 0, 0, shownScale, expandedScale, closeShownRotation);
    }

    /**
     * Needs an earlier showFrom, since anchorView is read below.
     */
    public void hide() {
        int childCount = buttonsRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            animateButton(buttonsRoot.getChildAt(i),
                    anchorLeft, anchorTop,
                    shownAlpha, hiddenScale, hiddenRotation);
        }
        buttonsRoot.postDelayed(hideRunnable, animDuration);
        animateDummy(false);
        anchorView.animate()
                .scaleX(expandedScale)
                .scaleY(expandedScale)
                .alpha(shownScale)
                .start();
        // The close button ends at 45 degrees as it scales to 0.
        animateButton(closeButton, 0, 0, shownAlpha, hiddenScale, closeHiddenRotation);
    }

    private void animateButton(View v, float moveX, float moveY, float alpha, float scale, int rotation) {
        // Each ViewPropertyAnimator call replaces any running animation of the same properties.
        // The anticipate-overshoot interpolator first pulls back, then passes the target before
        // settling on it.
        v.animate()
                .alpha(alpha)
                .translationX(moveX)
                .translationY(moveY)
                .rotation(rotation)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(animDuration)
                .setInterpolator(new AnticipateOvershootInterpolator())
                .start();
    }
}
