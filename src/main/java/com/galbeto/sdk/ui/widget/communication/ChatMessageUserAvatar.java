/*
 * Avatar shown beside a chat message, with the sender's photo and an optional triangle pointer.
 * The constructor reads resource flags, including which of the square or round layouts to use, and
 * initViews finds the triangle and the photo switcher. onProfileSelected stores the profile and
 * calls updateLayout, which places the triangle and photo by whether the profile is the current
 * user. It then gives the photo switcher the preview photo, the private-mode setting and the
 * profile as its tag. Once a click listener is set, the whole view takes touches away from its
 * children.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.ProfileSelectListener;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import tn.phoenix.api.models.data.profile.Profile;

public class ChatMessageUserAvatar extends FrameLayout implements ProfileSelectListener {
    private DatingApplication app;
    private UserManager userManager;

    private View.OnClickListener clickListener;

    private ImageView triangleImage;
    private boolean hasSeparateTriangle;
    private boolean triangleOnAvatar;

    private ProgressImageSwitcher photoSwitcher;

    private boolean squareAvatar;
    private int avatarMargin;

    private Profile profile;

    public ChatMessageUserAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);

        app = (DatingApplication) context.getApplicationContext();
        userManager = app.getUserManager();
        // squareAvatar must be read before initViews, because getLayoutId picks the layout from
        // it.
        squareAvatar = getResources().getBoolean(BoolResources.Communications_ActiveChat_Message_Avatar_Square);
        // Although it comes from a size dimension, this value is applied as the triangle's side
        // margin so the triangle sits clear of the avatar.
        avatarMargin = getResources().getDimensionPixelOffset(DimensionIds.Communications_UserPhoto_ChatList_Size);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), getLayoutId(), this);

        triangleImage = (ImageView) findViewById(ViewIds.photo_section_triangle);
        hasSeparateTriangle = getResources().getBoolean(BoolResources.Communications_ActiveChat_Message_HasSeparateTriangle);
        triangleOnAvatar = getResources().getBoolean(BoolResources.Communications_ActiveChat_Message_TriangleOnAvatar);

        photoSwitcher = (ProgressImageSwitcher) findViewById(ViewIds.chat_message_photo_image_view);
        photoSwitcher.setClickable(true);
        photoSwitcher.setProgressImageResource(AppDrawables.Chat_Avatar_Progress);
        int padding = getResources().getDimensionPixelSize(DimensionIds.Communications_UserPhoto_Padding);
        photoSwitcher.getProgressView().setPadding(padding, padding, padding, padding);
    }

    private int getLayoutId() {
        return squareAvatar
                ? LayoutIds.section_message_user_avatar
                : LayoutIds.section_message_round_user_avatar;
    }

    /**
     * Sets the triangle drawable by sender. updateLayout uses a separate self drawable, so
     * whichever of the two runs last decides the image.
     */
    public void setTriangleImage(boolean fromSelf) {
        int image;
        if (fromSelf) {
            image = AppDrawables.ic_chat_photo_cover_triangle_for_current_user;
        } else {
            image = AppDrawables.ic_chat_photo_cover_triangle;
        }
        this.triangleImage.setImageResource(image);
    }

    @Override
    public void onProfileSelected(Profile profile) {
        // The profile is assigned before updateLayout because updateLayout reads this.profile to
        // decide fromSelf.
        this.profile = profile;
        updateLayout();
        this.photoSwitcher.setPreviewPhoto(profile.getPrimaryPhoto());

        boolean fromSelf = app.getUserManager().isCurrentUser(profile);
        // Private mode is enabled for other users' photos and disabled for the current user's own.
        photoSwitcher.setPrivateEnabled(!fromSelf);

        // Tagging the switcher lets click handlers recover the profile from the clicked view.
        this.photoSwitcher.setTag(profile);
    }

    private void updateLayout() {
        boolean fromSelf = this.userManager.isCurrentUser(this.profile);

        // Without the separate-triangle flag or a triangle view, the inflated layout params and
        // the triangle's visibility are left untouched.
        if (hasSeparateTriangle && this.triangleImage != null) {
            FrameLayout.LayoutParams triangleParams = (FrameLayout.LayoutParams) this.triangleImage.getLayoutParams();
            FrameLayout.LayoutParams photoParams = (FrameLayout.LayoutParams) this.photoSwitcher.getLayoutParams();
            // Defaults: the triangle is vertically centred and the photo sits at the start edge.
            // The branches below override one or the other.
            int gravityH = Gravity.CENTER_VERTICAL;
            int gravityC = Gravity.START;

            // With the triangle on the avatar, it moves to a top corner: top-start for self,
            // top-end for others. Otherwise it is pushed aside by avatarMargin, and for self the
            // photo moves to the end edge.
            if (fromSelf) {
                this.triangleImage.setImageResource(AppDrawables.ic_chat_photo_cover_triangle_self);
                if (triangleOnAvatar) {
                    gravityH = Gravity.TOP | Gravity.START;
                } else {
                    triangleParams.rightMargin = avatarMargin;
                    gravityC = Gravity.END;
                }
            } else {
                this.triangleImage.setImageResource(AppDrawables.ic_chat_photo_cover_triangle);
                if (triangleOnAvatar) {
                    gravityH = Gravity.TOP | Gravity.END;
                } else {
                    triangleParams.leftMargin = avatarMargin;
                }
            }

            // gravityH is applied to the triangle and gravityC to the photo.
            triangleParams.gravity = gravityH;
            photoParams.gravity = gravityC;

            this.triangleImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
        // The listener is kept so that onInterceptTouchEvent can tell whether one is set.
        super.setOnClickListener(l);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true intercepts every touch, so the clickable photo switcher never receives it
        // and this view's listener handles the click instead. With no listener, touches reach the
        // children.
        return this.clickListener != null;
    }

    public ImageView getTriangleImage() {
        return triangleImage;
    }

    public Profile getProfile() {
        return profile;
    }
}
