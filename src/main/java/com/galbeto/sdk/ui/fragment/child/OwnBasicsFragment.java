/*
 * Shows the signed-in user's own basics, using UserBasicsFragment with its own layout and an
 * upload-photo panel. The panel is shown and hidden together with the inherited empty view, and
 * the avatar gets its own click listener.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;

import tn.phoenix.api.models.data.profile.Profile;

public class OwnBasicsFragment extends UserBasicsFragment {

    /**
     * Found lazily in checkEmptyViewVisibility and cleared in onDestroyView, so a recreated view
     * is looked up again.
     */
    private View uploadPhotoRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_own_basics, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are built only when a user is already bound at this point.
        if (user != null) {
            initViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uploadPhotoRoot = null;
    }

    @Override
    protected void checkEmptyViewVisibility() {
        if (uploadPhotoRoot == null) {
            // Looked up before delegating to super so that a later setEmptyViewVisibility call can
            // toggle it.
            uploadPhotoRoot = getView().findViewById(ViewIds.own_photos_empty_view);
        }
        super.checkEmptyViewVisibility();
    }

    @Override
    public void bindUser(Profile user) {
        super.bindUser(user);
        // bindUser can be called before the view exists, so the photo is set only while the
        // fragment is added and has a view.
        if (isAdded() && getView() != null) {
            setUserPhoto();
        }
    }

    @Override
    protected void setEmptyViewVisibility(boolean visibile) {
        super.setEmptyViewVisibility(visibile);

        if (uploadPhotoRoot != null) {
            // true gives VISIBLE and false gives GONE, so the hidden panel also takes no layout
            // space.
            int uploadPhotoRootVisibility = (visibile) ? View.VISIBLE : View.GONE;
            uploadPhotoRoot.setVisibility(uploadPhotoRootVisibility);
        }
    }

    @Override
    protected View.OnClickListener getAvatarClickListener() {
        return new OwnBasicsPhotoClickListener(this);
    }
}
