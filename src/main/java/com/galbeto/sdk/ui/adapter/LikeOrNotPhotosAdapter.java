/*
 * Zoom-gallery pager adapter that shows full-size photos with a gender-dependent progress
 * placeholder, starts every page unzoomed and forwards image taps. A page can also show an
 * add-photos banner when the active user manager asks for one, with buttons for adding photos and
 * for buying a feature. The onEvent methods call notifyDataSetChanged when photos or photo access
 * change. Because getItemPosition returns POSITION_NONE, that call makes the pager recreate every
 * page.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.PhotoAccessChangedEvent;
import com.galbeto.sdk.event.PhotosChangedEvent;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomGalleryAdapter;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Gender;

public class LikeOrNotPhotosAdapter extends ZoomGalleryAdapter {
    View.OnClickListener clickListener;
    /**
     * Null until setCurrentUserGender is called.
     */
    protected Gender currentUserGender;

    public LikeOrNotPhotosAdapter(Context context) {
        super(context, new ArrayList<Photo>());
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        final View view = LayoutInflater.from(application).inflate(LayoutIds.like_or_not_viewpager_photo, null, false);
        collection.addView(view);
        ProgressImageSwitcher image = (ProgressImageSwitcher) view.findViewById(ViewIds.item_grid_user_photo);
        // The placeholder image and text are configured before the photo is assigned.
        initProgressImage(image);
        Photo photo = items.get(position);
        image.setFullSizePhoto(photo);
        int color = application.getResources().getColor(ResourceIds.Widget_LikeOrNot_Progress_Text);
        image.setProgressTextColor(color);
        ZoomableImageView imageView = (ZoomableImageView)image.findViewById(ViewIds.image_for_switch);
        // Each newly built page starts at the default zoom.
        imageView.resetZoom();
        imageView.setOnClickListener(new ImageClickForwarder(this));

        // The banner is only ever made visible here; on pages where the check fails it keeps the
        // visibility set in the layout.
        if(application.getActiveUserManager().shouldShowAddPhotosBanner(position, photo)) {
            View addMorePhotosBanner = view.findViewById(ViewIds.add_photos_banner);
            addMorePhotosBanner.setVisibility(View.VISIBLE);
            addMorePhotosBanner.findViewById(ViewIds.add_photo_button)
                    .setOnClickListener(addMorePhotosClickListener);
            addMorePhotosBanner.findViewById(ViewIds.buy_feature_button)
                    .setOnClickListener(buyShowAllPhotosFeatureClickListener);
        }
        return view;
    }

    /**
     * A change to the photo list or to photo access rebuilds all pages, re-running the placeholder
     * and banner setup.
     */
    public void onEvent(PhotosChangedEvent event) {
        notifyDataSetChanged();
    }
    public void onEvent(PhotoAccessChangedEvent event) {
        notifyDataSetChanged();
    }

    protected void initProgressImage(ProgressImageSwitcher image) {
        image.setProgressImageResource(getProgressImage());
        image.setProgressText(StringResourceIds.loading);
    }

    protected int getProgressImage() {
        // Only FEMALE selects the female placeholder; null and every other value fall back to the
        // male one.
        return (currentUserGender != null && currentUserGender == Gender.FEMALE)
                ? AppDrawables.LikeOrNot_Empty_Female : AppDrawables.LikeOrNot_Empty_Male;
    }

    public void setCurrentUserGender(Gender gender) {
        currentUserGender = gender;
    }

    @Override
    public void setItems(List<Photo> items) {
        this.items = items;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both listeners get this adapter, and every page's banner shares these two instances.
     */
    private View.OnClickListener addMorePhotosClickListener = new AppActionClickListener(this);
    private View.OnClickListener buyShowAllPhotosFeatureClickListener = new SexyPhotosClickListener(this);

}
