/*
 * Grid adapter for photos that can add one trailing footer cell to pad the bottom of the grid.
 * getCount adds one item for the footer when a positive footer height is set, and getView returns
 * the footer for the position just after the last photo. The footer is as tall as the configured
 * height, plus one row height when the last row is incomplete. That row height is measured by a
 * layout listener on the first cell inflated at position 0 and written back into lastRowHeight.
 * Private photos stay enabled until markFullyLoaded is called.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import java.util.List;

import tn.phoenix.api.models.data.Photo;

public class SearchResultsGridAdapter extends BaseAdapter {

	protected DatingApplication app;
	protected LayoutInflater inflater;
	protected List<Photo> photos;
	protected int columnCount;
    protected final String tag = "SearchResultsGridAdapter";
    /**
     * While false, cells keep private photos enabled; markFullyLoaded flips it for cells bound
     * from then on.
     */
    protected boolean fullyLoaded;
    /**
     * Measured height of one photo cell; it stays 0 until the layout listener reports it.
     */
    protected int lastRowHeight;
    /**
     * Configured padding height; at 0 the grid has no footer cell at all.
     */
    protected int footerHeight;
    /**
     * Drawable resource for the progress image; 0 means cells keep their own default.
     */
    protected int placeholder;

	public SearchResultsGridAdapter(Context context, int columnCount) {
		app = (DatingApplication) context.getApplicationContext();
		inflater = LayoutInflater.from(context);
		this.columnCount = columnCount;
	}

    @Override
	public int getCount() {
        // No photos means a count of 0 even when a footer height is set, so an empty grid shows no
        // footer.
        if(photos == null || photos.isEmpty()) {
            return 0;
        }
        int footer = (footerHeight > 0)? 1 : 0;
        // Example: 7 photos and footerHeight 40 give 8 items, and position 7 is the footer.
        int count = photos.size() + footer;
		return count;
	}

    @Override
	public Object getItem(int position) {
		return getPhoto(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
        notifyDataSetChanged();
	}

    View footerView;
    public void setFooterHeight(int footerHeight) {
        // Does not notify; getCount picks up the change only after the next data change is
        // notified.
        this.footerHeight = footerHeight;
    }

    public View getFooterView() {
        if(footerView == null) {
            // Created lazily once and then reused, so the grid only ever has this one footer view.
            footerView = new View(app);
        }
        updateFooterHeight();
        return footerView;
    }

    final void updateFooterHeight() {
        int height = footerHeight;
        // columnCount must be nonzero. Example: 7 photos in 3 columns leave 1 over, so with
        // footerHeight 40 and lastRowHeight 200 the footer is 240; 6 photos leave 0 and it stays
        // 40.
        int leftItems = photos.size() % columnCount;
        // an incomplete last row adds one more row height to the footer
        if(leftItems != 0) {
            height += lastRowHeight;
        }
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, height);
        footerView.setLayoutParams(params);
    }

    protected void observeLayout(View view) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new FooterLayoutListener(this, view));
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Checked first so the footer position is never bound as a photo.
        if (position == photos.size()) {
            return getFooterView();
        }
        // A recycled view with no tag, such as the plain footer View, is never reused as a photo
        // cell.
        if(convertView != null && convertView.getTag() == null) {
            convertView = null;
        }
        if(convertView == null) {
            convertView = inflater.inflate(LayoutIds.grid_item_square_photo, parent, false);
            // The listener is attached only while lastRowHeight is still 0, so it stops once the
            // height has been measured.
            if(position == 0 && lastRowHeight == 0) {
                observeLayout(convertView);
            }
        }
		Photo photo = getPhoto(position);
		ProgressImageSwitcher photoView = (ProgressImageSwitcher) convertView.findViewById(ViewIds.photo_section);
        photoView.setPreviewPhoto(photo);
        photoView.setPrivateEnabled(!fullyLoaded);
        applyPlaceholder(photoView);
		return convertView;
	}

    protected void applyPlaceholder(ProgressImageSwitcher photoView) {
        // 0 means no placeholder was set, so the view keeps its existing progress image, text and
        // size.
        if (placeholder != 0) {
            photoView.setProgressImageResource(placeholder);
            photoView.setProgressText(StringResourceIds.loading);
            photoView.setProgressTextSize(DimensionIds.Widget_TextView_H5);
        }
    }

    public Photo getPhoto(int position) {
        return photos.get(position);
    }

    public void setPlaceholder(int emptyStateResId) {
        placeholder = emptyStateResId;
    }

    public void markFullyLoaded() {
        fullyLoaded = true;
    }
}
