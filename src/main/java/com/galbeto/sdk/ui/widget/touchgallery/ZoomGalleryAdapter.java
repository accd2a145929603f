package com.galbeto.sdk.ui.widget.touchgallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;

import java.util.List;

import tn.phoenix.api.models.data.Photo;

/**
 * Base of the photo pagers' adapters: holds the photos, one page each; subclasses build the
 * pages in instantiateItem. A destroyed page is removed from the pager.
 */
public class ZoomGalleryAdapter extends PagerAdapter {

    public DatingApplication application;
    protected List<Photo> items;

    public ZoomGalleryAdapter(Context context, List<Photo> items) {
        this.application = (DatingApplication) context.getApplicationContext();
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewGroup) collection).removeView((View) view);
    }

    public void setItems(List<Photo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
