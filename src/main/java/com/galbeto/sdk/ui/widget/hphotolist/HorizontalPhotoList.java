/*
 * Shows a selected profile's photos as a horizontally scrolling strip with a progress view, and
 * keeps the strip current when that profile's data changes. A caller passes a Profile to
 * onProfileSelected. It stores the profile, hands the photo list to PhotoAdapter and, when
 * hideWhenEmpty is set, hides the widget if there are no photos. PhotoAdapter reads the sizing,
 * placeholder and animation fields as it builds and binds item views, so their setters should run
 * before the first profile arrives. A successful ProfileAction for the same profile id reloads
 * that profile from the user manager and refreshes the adapter.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.ProfileSelectListener;
import com.rey.material.widget.ProgressView;

import it.sephiroth.android.library.widget.AdapterView;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.models.data.profile.Profile;

public class HorizontalPhotoList extends FrameLayout implements ProfileSelectListener {

    private SingleFocusHListView photoList;
    private ProgressView progressView;
    private PhotoAdapter adapter;

    DatingApplication app;


    /**
     * Package-private so PhotoAdapter can read it. Width and height are applied only when an item
     * view is first inflated, so later changes do not resize views that already exist.
     */
    int photoWidth;
    float aspectRatio = 1f;
    int placeholderResId;

    boolean animatePhotos;

    private boolean hideWhenEmpty = true;
    private AdapterView.OnItemClickListener itemClickListener = new PhotoClickListener(this);
    /**
     * Last profile passed to onProfileSelected, and null until then. PhotoClickListener opens it
     * on any item click, and onServerAction matches response ids against it.
     */
    Profile profile;

    public HorizontalPhotoList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views and adapter are built before registering with the network manager, so callbacks
        // arriving after registration find the adapter and progress view in place.
        initViews();
        initApp(
                context
        );
    }

    private void initApp(Context context) {
        app = ((DatingApplication) context.getApplicationContext());
        app.getNetworkManager().registerServerAction(this, ProfileAction.class);
    }

    private void initViews() {
        // The root is this widget, so inflate attaches the layout here and returns this widget,
        // and findViewById searches the whole inflated layout.
        photoList = (SingleFocusHListView) inflate(getContext(), getLayoutResId(), this).findViewById(ViewIds.photos_list);
        photoList.setOnItemClickListener(itemClickListener);
        progressView = (ProgressView) findViewById(ViewIds.photos_list_progress);
        adapter = new PhotoAdapter(this, getContext());
        photoList.setAdapter(adapter);
    }

    /**
     * Set this to 1 for square photos, 2 for photos twice as high as wide, etc.
     *
     * @param aspectRatio The height to width ratio for the photos, height /
     *                    width
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Sets the width of the photos in this widget; their height follows from the aspect ratio.
     *
     * @param photoWidth The width for the photos.
     */
    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public void scrollToPosition(int position) {
        photoList.smoothScrollToPosition(position);
    }

    public void setHorizontalPadding(int padding) {
        photoList.setPadding(padding, 0, padding, 0);
    }

    /**
     * The gap between two photos.
     */
    public void setDividerWidth(int dividerWidth) {
        photoList.setDividerWidth(dividerWidth);
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    private int getLayoutResId() {
        return LayoutIds.widget_horizontal_photos_list_single_focus;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        // Stored and installed at once, replacing the default PhotoClickListener, which opens the
        // selected profile.
        this.itemClickListener = itemClickListener;
        photoList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onProfileSelected(Profile profile) {

        this.profile = profile;

        adapter.onProfileSelected(profile);

        if (hideWhenEmpty) {
            // The progress view is faded out only when the photo list is non-empty and
            // getPhotoCount is non-zero. With hideWhenEmpty off, neither visibility nor the
            // progress view is touched here.
            setVisibility(profile.getPhotos().isEmpty() ? View.GONE : View.VISIBLE);
            if (!profile.getPhotos().isEmpty() && profile.getPhotoCount() != 0) {
                progressView.animate().alpha(0).start();
            }
        }

        invalidate();
        postInvalidate();
    }

    public void setHideWhenEmpty(boolean hideWhenEmpty) {
        this.hideWhenEmpty = hideWhenEmpty;
        // Hides the progress view whatever the new value is.
        progressView.setVisibility(GONE);
    }

    public void setAnimatePhotos(boolean animatePhotos) {
        this.animatePhotos = animatePhotos;
    }


    public void onServerAction(ProfileAction serverAction) {
        // Ignored until a profile has been selected. The profile is re-read from the user manager
        // rather than taken from the response. Only the adapter is refreshed, so widget visibility
        // and the progress view keep their previous state.
        if (serverAction.isSuccess() && profile != null) {
            Profile response = serverAction.getResponse().getData();
            if (response != null && response.getId().equals(profile.getId())) {
                profile = app.getUserManager().getProfileById(profile.getId());
                adapter.onProfileSelected(profile);
            }
        }
    }
}
