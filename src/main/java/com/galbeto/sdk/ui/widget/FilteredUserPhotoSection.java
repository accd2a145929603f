/*
 * Square user photo view that either shows the loaded bitmap as it is or hands it to a
 * ThumbnailLoader thread. It drops any running thread when the profile changes or the view
 * detaches. setProfile caches the blur decision in blurred when it accepts a profile, and
 * showFilteredBitmap reads that flag when the image loader reports completion. The banner type
 * from setSettingsManager feeds that decision, so it should be set before setProfile.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galbeto.sdk.manager.BannerType;
import com.galbeto.sdk.ui.widget.util.BitmapBlur;
import com.nostra13.universalimageloader.core.assist.FailReason;

import tn.phoenix.api.models.data.profile.Profile;

public class FilteredUserPhotoSection extends SquareUserPhotoSection {

    private boolean privatePhoto;

    protected Bitmap filteredBitmap;

    private ThumbnailLoader filterThread;
    private BannerType settingsManager;
    protected boolean blurred;

    public FilteredUserPhotoSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Private-photo status wins: when privatePhoto is true the result is true; otherwise it is
     * true only if the active user lacks the banner set through setSettingsManager.
     */
    private boolean isBlurRequired() {
        return privatePhoto ? privatePhoto : !application.getActiveUserManager().hasBanner(settingsManager);

    }

    @Override
    public void setProfile(Profile profile) {
        // Reloads only when the profile differs or the blur decision has flipped; cancelling first
        // stops an older loader thread before the new load starts.
        if (!profile.equals(this.profile)
                || blurred != isBlurRequired()) {
            cancelFilter();
            blurred = isBlurRequired();

            super.setProfile(profile);
        }
    }

    /**
     * Interrupts a loader thread that is still running and drops the reference to the last
     * filtered bitmap.
     */
    private void cancelFilter() {
        if (filterThread != null
                && !filterThread.isInterrupted()) {
            filterThread.interrupt();
        }

        if (filteredBitmap != null) {
            filteredBitmap = null;
        }
    }

    @Override
    protected void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        hideLoading();
    }

    @Override
    protected void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        showFilteredBitmap(loadedImage);
    }

    /**
     * Protected so subclasses can swap the filter; here it delegates to BitmapBlur.blur.
     */
    protected Bitmap applyFilter(Bitmap original) {
        return BitmapBlur.blur(original);
    }

    /**
     * When blurred is true the loaded bitmap goes straight into the photo view with center-crop
     * scaling; otherwise a ThumbnailLoader thread receives it and the photo is hidden. updateViews
     * runs in both cases.
     */
    private void showFilteredBitmap(Bitmap loadedImage) {
        if (blurred) {
            hideLoading();
            setPhotoVisible(true);
            getPhotoView().setImageBitmap(loadedImage);
            getPhotoView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            filterThread = new ThumbnailLoader(this, loadedImage);
            filterThread.start();
            setPhotoVisible(false);
        }
        updateViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec too, so the view is measured as a square as
        // wide as its parent allows.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFilter();
    }

    @Override
    protected int getBackgroundColorResId() {
        return android.R.color.transparent;
    }

    public void setSettingsManager(BannerType settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override
    protected boolean isPrivatePhoto() {
        return profile.getPrimaryPhoto().isPrivate();
    }
}
