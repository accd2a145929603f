package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.nostra13.universalimageloader.core.assist.FailReason;

import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * A user's photo section that is as high as it is wide. It remembers whether the last image
 * loaded or failed, so that callers can show a placeholder instead.
 */
public class SquareUserPhotoSection extends UserPhotoSection {

    public static final int LOAD_STATE_NONE = 0;
    public static final int LOAD_STATE_LOADED = 1;
    public static final int LOAD_STATE_FAILED = 2;

    protected DatingApplication application;
    private int loadState = LOAD_STATE_NONE;

    public SquareUserPhotoSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        application = (DatingApplication) context.getApplicationContext();
        if (!isInEditMode()) {
            setBackgroundColor(getResources().getColor(getBackgroundColorResId()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected int defaultLayoutId() {
        return getSectionLayoutId();
    }

    /**
     * The overlay layout (online status) put over the photo.
     */
    protected int getSectionLayoutId() {
        return LayoutIds.section_user_photo;
    }

    protected int getBackgroundColorResId() {
        return android.R.color.transparent;
    }

    @Override
    protected void showPhoto(Photo photo) {
        bindPhoto(photo);
    }

    protected void bindPhoto(Photo photo) {
        setPreviewPhoto(photo);
    }

    public void setUser(Profile user) {
        setProfile(user);
    }

    public void bindUser(Profile user) {
        setProfile(user);
    }

    public Profile getUser() {
        return getProfile();
    }

    public void setOnlineStatus(boolean isOnline, boolean isRecentlyOnline) {
        setStatusIcon(isOnline, isRecentlyOnline);
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Drops the shown image, so that the next photo is loaded again.
     */
    public void clearPhoto() {
        releaseImage();
        photo = null;
        currentUrl = null;
        loadState = LOAD_STATE_NONE;
    }

    @Override
    protected void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        loadState = LOAD_STATE_LOADED;
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    protected void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        loadState = LOAD_STATE_FAILED;
        super.onLoadingFailed(imageUri, view, failReason);
    }

    public ImageView getPhotoView() {
        return imageView;
    }

    public void hideLoading() {
        progressView.setVisibility(View.INVISIBLE);
    }

    public void setPhotoVisible(boolean visible) {
        imageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Brings the private icon and the online status in line with the current photo and profile.
     */
    public void updateViews() {
        updatePrivateIcon();
        showOnlineStatus();
    }

    /**
     * Called when a background filter has put its result into the photo view.
     */
    public void onFilterFinished() {
        hideLoading();
        setPhotoVisible(true);
    }

    protected boolean isPrivatePhoto() {
        return photo != null && photo.isPrivate();
    }

    @Override
    protected boolean hasPrivatePhoto() {
        return isPrivatePhoto();
    }
}
