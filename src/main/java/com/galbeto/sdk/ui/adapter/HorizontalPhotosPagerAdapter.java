/*
 * ViewPager adapter that inflates one page per photo and shows it in a progress image switcher
 * with a loading placeholder and a shared click listener. Pages are attached to the pager
 * container in instantiateItem and removed in destroyItem, and the page view itself serves as the
 * key object. Because getItemPosition always reports POSITION_UNCHANGED and setPhotos does not
 * notify, replacing the list does not rebuild pages that already exist.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import java.util.List;

import tn.phoenix.api.models.data.Photo;

public class HorizontalPhotosPagerAdapter extends PagerAdapter {

    private List<Photo> photos;
    private View.OnClickListener clickListener;
    private Context context;

    public HorizontalPhotosPagerAdapter(Context context, List<Photo> photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as the key, so an equality match between the two
        // is enough.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        // Inflated without a parent and then added by hand, because the pager expects
        // instantiateItem to attach the page itself.
        final View view = LayoutInflater.from(context).inflate(LayoutIds.section_horizontal_pager_photo, null, false);
        collection.addView(view);
        ProgressImageSwitcher image = (ProgressImageSwitcher) view.findViewById(ViewIds.item_grid_user_photo);
        final Photo photo = photos.get(position);
        // The tag defaults to the photo object; subclasses change it by overriding
        // getPhotoItemTag.
        image.setTag(getPhotoItemTag(position));
        image.setProgressImageResource(AppDrawables.HorizontalPhotosPager_ProgressImage);
        image.setProgressText(StringResourceIds.loading);
        image.setAvatarPhoto(photo);
        // Read when each page is built, so pages created before setClickListener keep the old
        // listener, or none.
        image.setOnClickListener(clickListener);
        return view;
    }

    protected Object getPhotoItemTag(int position) {
        return photos.get(position);
    }

    public void setClickListener(View.OnClickListener userPhotoClickListener) {
        clickListener = userPhotoClickListener;
    }
}
