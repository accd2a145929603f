/*
 * Splits a list of photos between a header row and a grid. The header view passed in is emptied
 * and refilled with columnCount photo switchers, each reporting its column index through
 * PhotoClickListener. setPhotos binds the first columnCount photos into those slots and gives the
 * remainder to the superclass grid.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import java.util.Collections;
import java.util.List;

import tn.phoenix.api.models.data.Photo;

public class PhotoGridAdapter extends SearchResultsGridAdapter {

    OnPhotoClickListener listener;
    private ViewGroup container;

    public PhotoGridAdapter(Context context, int columnCount, View header) {
        super(context, columnCount);
        initGrid(header);
    }

    private void initGrid(View header) {
        // The header must be a ViewGroup; anything already inside it is removed before the slots
        // are added.
        container = (ViewGroup) header;
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(app);
        for (int i = 0; i < columnCount; i++) {
            ProgressImageSwitcher view = (ProgressImageSwitcher) inflater.inflate(LayoutIds.item_header_photos_grid, container, false);
            view.showImage();
            container.addView(view);
            // Slot i reports index i, which matches the position of the photo bound into it by
            // bindPhotos.
            view.setOnClickListener(new PhotoClickListener(this, i));
        }
    }

    @Override
    public void setPhotos(List<Photo> photos) {
        // The first row of photos goes into the header, the rest into the grid
        bindPhotos(photos);
        // With columnCount 3 and 7 photos, photos 0 to 2 fill the header and subList(3, 7) passes
        // photos 3 to 6 to the grid. With 2 photos, slots 0 and 1 are filled, slot 2 is released,
        // and the grid gets an empty list.
        if (photos.size() > columnCount) {
            // subList is a view backed by the caller's list, not a copy.
            super.setPhotos(photos.subList(columnCount, photos.size()));
            notifyDataSetChanged();
        } else {
            super.setPhotos(Collections.<Photo>emptyList());
        }
    }

    private void bindPhotos(List<Photo> photos) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ProgressImageSwitcher view = (ProgressImageSwitcher) container.getChildAt(i);
            // Each slot's private flag is set from fullyLoaded on every bind, before the photo is
            // applied.
            view.setPrivateEnabled(!fullyLoaded);
            if (i < photos.size()) {
                applyPlaceholder(view);
                view.setPhoto(photos.get(i), false);
            } else {
                // Slots with no photo release their image, so an earlier, longer list leaves
                // nothing behind.
                view.releaseImage();
            }
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }
}
