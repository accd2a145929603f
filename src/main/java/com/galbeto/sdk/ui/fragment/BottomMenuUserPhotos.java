/*
 * Shows a bottom menu of three photo-source buttons (camera, gallery, Facebook), each wired in
 * initUI to a click listener that receives this fragment. getMenuViews lazily collects the buttons
 * into menuItems. startPulseAnimation walks that list and posts one PhotoHintAnimator per button
 * on a shared Handler, with a delay that grows with the button's position. onStop removes every
 * pending post, so animations scheduled before the fragment stops do not run afterwards.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.widget.NavigationButton;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuUserPhotos extends BaseBottomMenuFragment {

    private final int SCALE_ANIMATION_DURATION = 300;
    private final int ANIMATION_REPEAT_COUNT = 2;

    private NavigationButton photoActionCam;
    private NavigationButton photoActionGallary;
    private NavigationButton photoActionFacebook;

    private List<View> menuItems;
    private Handler handler;

    private View.OnClickListener photoActionCamClickListener = new CameraClickListener(this);
    private View.OnClickListener photoActionGalleryClickListener = new GalleryClickListener(this);
    private View.OnClickListener photoActionFacebookClickListener = new FacebookClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuItems = new ArrayList<View>();
        // Created here, the Handler is tied to the looper of the thread running onCreate, so the
        // hint animators run on that thread.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_bottom_menu_user_photos, container, false);

    }

    @Override
    protected void initUI() {
        photoActionCam = (NavigationButton) getView().findViewById(ViewIds.photo_action_camera);
        photoActionCam.setOnClickListener(photoActionCamClickListener);

        photoActionGallary = (NavigationButton) getView().findViewById(ViewIds.photo_action_galary);
        photoActionGallary.setOnClickListener(photoActionGalleryClickListener);

        photoActionFacebook = (NavigationButton) getView().findViewById(ViewIds.photo_action_facebook);
        photoActionFacebook.setOnClickListener(photoActionFacebookClickListener);
    }

    @Override
    protected List<View> getMenuViews() {
        // Filled only on the first call, so each button appears once; the order camera, gallery,
        // Facebook gives the index that sets each pulse delay.
        if (menuItems.size() == 0) {
            menuItems.add(photoActionCam);
            menuItems.add(photoActionGallary);
            menuItems.add(photoActionFacebook);
        }
        return menuItems;
    }

    public void startPulseAnimation() {

        // Before getMenuViews has run the list is empty and no animation is scheduled.
        for (View view: menuItems) {
            startScaleAnimation(view, menuItems.indexOf(view));
        }
    }

    // Each button starts later than the previous one, according to its position in the menu
    private void startScaleAnimation(View view, int index) {

        // With 300 and 2 the delays are 0, 150 and 300 ms for indexes 0, 1 and 2.
        handler.postDelayed(new PhotoHintAnimator(
                this, view
        ), index * SCALE_ANIMATION_DURATION / ANIMATION_REPEAT_COUNT);
    }

    @Override
    public void onStop() {
        super.onStop();
         // A null token removes every callback and message this Handler holds, including animators
         // not yet started.
         handler.removeCallbacksAndMessages(null);
    }
}
