package com.galbeto.sdk.ui.widget.touchgallery;

import android.content.Context;
import android.util.AttributeSet;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import tn.phoenix.api.models.data.Photo;

/**
 * A progress image switcher whose image is a ZoomableImageView, showing a photo in full size.
 * Another user's private photo is shown in the private state.
 */
public class ZoomProgressImageSwitcher extends ProgressImageSwitcher {

    private boolean otherUser;

    public ZoomProgressImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.progress_touch_image_switcher;
    }

    public void setOtherUser(boolean otherUser) {
        this.otherUser = otherUser;
    }

    public void setPhoto(Photo photo) {
        setFullSizePhoto(photo);
        if (otherUser && privateEnabled && hasPrivatePhoto()) {
            setState(STATE_PRIVATE);
        }
    }

    public void setProgressImage(int resId) {
        setProgressImageResource(resId);
    }

    /**
     * Keeps the progress indicator clear of a bottom menu drawn over the page.
     */
    public void setProgressBottomPadding(int padding) {
        if (progressView != null) {
            progressView.setPadding(progressView.getPaddingLeft(), progressView.getPaddingTop(),
                    progressView.getPaddingRight(), padding);
        }
    }
}
