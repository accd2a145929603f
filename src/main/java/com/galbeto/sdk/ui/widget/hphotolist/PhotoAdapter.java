/*
 * Binds the selected profile's photo list to recycled ProgressImageSwitcher item views, reading
 * width, aspect ratio, placeholder and animation settings from the owning HorizontalPhotoList.
 * onProfileSelected swaps in the new list and notifies observers. getView inflates and sizes a
 * view only once, then rebinds it only when its photo changes.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.callback.ProfileSelectListener;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import java.util.List;

import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Profile;

class PhotoAdapter extends BaseAdapter implements ProfileSelectListener {
    final HorizontalPhotoList list;
    private List<Photo> photos;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    public PhotoAdapter(HorizontalPhotoList horizontalPhotoList, Context context) {
        this.list = horizontalPhotoList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onProfileSelected(Profile profile) {
        photos = profile.getPhotos();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until the first onProfileSelected, so the list shows no items before a profile
        // arrives.
        return photos != null ? photos.size() : 0;
    }

    public Photo getPhoto(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProgressImageSwitcher view;
        if (convertView == null) {
            view = createView(parent);
        } else {
            view = (ProgressImageSwitcher) convertView;
        }

        Photo photo = getPhoto(position);

        if (Build.VERSION.SDK_INT >= 21) {
            view.getImageView().setTransitionName(String.valueOf(position));
        }

        // A recycled view that already shows an equal photo is left untouched, so it is not set
        // again. The fade listener is installed before the new photo is set.
        if (!photo.equals(view.getPhoto())) {
            if (list.animatePhotos) {
                fadeInPhoto(view, photo);
            }
            view.setAvatarPhoto(photo);
        }

        return view;
    }

    private void fadeInPhoto(ProgressImageSwitcher view, Photo photo) {

        // Only a view with no photo yet, such as a freshly inflated one, is made transparent. A
        // recycled view switches photos without fading out. PhotoLoadListener brings alpha back to
        // 1.
        if (view.getPhoto() == null) {
            view.setAlpha(0);
        }

        view.setUserListener(new PhotoLoadListener(this, view));
    }

    private ProgressImageSwitcher createView(ViewGroup parent) {
        ProgressImageSwitcher view;
        // attachToRoot is false, so the view gets layout params for the parent without being added
        // to it. sizeView needs those params to exist.
        view = (ProgressImageSwitcher) inflater.inflate(LayoutIds.item_list_search_user_photo, parent, false);

        sizeView(view);

        if (list.placeholderResId != 0) {
            view.setProgressImageResource(list.placeholderResId);
            view.setProgressText(StringResourceIds.loading);
        } else {
            view.clearProgressText();
        }

        view.showImage();
        return view;
    }

    private void sizeView(ProgressImageSwitcher view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = list.photoWidth;
        // The height is truncated to an int: width 200 with ratio 1.5 gives 300, and width 101
        // with ratio 1.5 gives 151.
        params.height = (int) (list.photoWidth * list.aspectRatio);
    }
}
