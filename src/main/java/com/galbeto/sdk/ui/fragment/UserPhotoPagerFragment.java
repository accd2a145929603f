/*
 * Shows one profile's photos as a swipeable full-screen pager with a "position/total" counter,
 * badges and optional add-photo banners on pages. Setup happens in init, which runs straight from
 * onActivityCreated when the network manager is ready, or later from
 * onEvent(UserInfoReceivedEvent). init resolves the profile and selected photo id from the
 * arguments, then wires the pager, adapter and counter and jumps to the selected photo. The inner
 * adapter reloads its list from the fragment's current profile on each notify, and a matching
 * ProfileAction swaps in the user manager's profile before posting a refresh task. On Lollipop and
 * later, a separate image view carries a shared-element transition name tied to the opening
 * position, and back handling decides whether that transition still applies.
 */
package com.galbeto.sdk.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.event.RefreshEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.widget.UserProfileBadges;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomGalleryAdapter;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;
import com.galbeto.sdk.ui.widget.util.HalfMotionPagerTransformer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.security.InvalidParameterException;
import java.util.List;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class UserPhotoPagerFragment extends BaseContentFragment{
    /**
     * Argument key for the id of the photo to open at; when absent it becomes an empty string and
     * the pager opens at lastSelectedPosition, which is 0 on a first show.
     */
    public static final String EXTRA_SELECTED_PHOTO_ID = "extra_selected_photo_id";

    private static final String FRAGMENT_TAG = "user_photos_pager";
    /**
     * Saved-state key; onSaveInstanceState always writes true, so a recreated fragment refreshes
     * its adapter on the first RefreshEvent after restore.
     */
    private static final String CAN_REFRESH = "can_refresh";

    /**
     * Current 1-based position, then total, e.g. "3/7".
     */
    protected static final String PHOTOS_COUNT_FORMAT = "%s/%s";
    protected static final String CONFIRM_DIALOG_FRAGMENT_TAG = "remove_photo_confirm_dialog_tag";
    /**
     * Built lazily on the first toggle and reset in onDestroyView, so it never outlives the layout
     * it came from; it can still be null when onStop passes it to showViews.
     */
    private View[] controlViews;

    protected UserProfileBadges badgesView;
    protected TextView countView;
    ImageView photoForTransition;
    protected ViewPager photosView;
    protected int progressImageId;
    protected int progressTextId;
    /**
     * Pager index of the shown page; feeds the counter and the back-press check against
     * imagePositionForTransition.
     */
    protected int lastSelectedPosition;
    protected Profile user;
    protected PagerAdapter photoAdapter;
    private String selectedPhotoId;
    /**
     * Position the screen opened at; its string form is the transition name, so swiping away from
     * it disables the return transition.
     */
    private int imagePositionForTransition;
    
    /**
     * Only set from restored state and consumed once by onEvent(RefreshEvent).
     */
    private boolean needRefreshAdapter;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Stored before updateCounter runs because the counter reads this field rather than
            // the argument.
            lastSelectedPosition = position;
            updateCounter();
            doAdditionalOnPageSelected(position);
        }
    };

    /**
     * Handed to PhotoAdapter, which attaches the first to each page's photo and the other two to
     * the banner buttons.
     */
    protected View.OnClickListener userPhotoClickListener = new UserPhotoToggleControlsListener(this) ;
    protected View.OnClickListener addMorePhotosClickListener = new UserPhotoActionClickListener(this);
    protected View.OnClickListener buyShowAllPhotosFeatureClickListener = new UserPhotoShowSexyClickListener(this);
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getLayoutId() {
        return LayoutIds.fragment_user_photos_pager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bottom menu stays hidden unless a subclass returns true from hasBottomMenu.
        if (!hasBottomMenu()) {
            hideBottomMenu();
        }
        // If the network manager is not ready yet, init runs later from onEvent(UserInfoReceivedEvent)
        // instead.
        if (getApplication().getNetworkManager().isReady()) {
            init();
        }
        // Without saved state the flag stays false, so a first show ignores RefreshEvent.
        if (savedInstanceState != null) {
            needRefreshAdapter = savedInstanceState.getBoolean(CAN_REFRESH);
        }
    }

    protected void hideBottomMenu() {
        getFragmentMediator().hideBottomMenuContainer();
    }

    protected boolean hasBottomMenu() {
        return false;
    }

    @Override
    public void onEvent(UserInfoReceivedEvent event) {
        super.onEvent(event);
        init();
    }

    /**
     * processExtras must come first: badge binding, the progress stub and the pager all read user,
     * and it throws when no profile resolves. getView() must already exist, so this only works
     * after onCreateView.
     */
    protected void init() {
        processExtras();
        countView = (TextView) getView().findViewById(ViewIds.user_profile_photos_count);
        badgesView = (UserProfileBadges) getView().findViewById(ViewIds.user_badges);
        if (badgesView != null) {
            badgesView.bind(user);
        }
        initProgressImageId();
        initProgressTextId();
        initPhotoRelatedInfo();
    }

    protected void initProgressImageId() {
        // Any other gender value, including null, gets the female stub.
        if (user.getGender() == Gender.MALE) {
            progressImageId = AppDrawables.pager_photo_stub_small_male;
        } else{
            progressImageId = AppDrawables.pager_photo_stub_small_female;
        }
    }

    protected void initProgressTextId() {
        progressTextId = StringResourceIds.loading;
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreenView();
        // Paired with onStop, so refresh events and profile actions are only received while the
        // fragment is started.
        getApplication().getEventBus().register(this, RefreshEvent.class);
        getApplication().getNetworkManager().registerServerAction(this, ProfileAction.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().unregister(this);
        getApplication().getNetworkManager().unregisterAllServerActions(this);
        // Shows the controls again in case the last toggle hid them.
        getApplication().getAnimationManager().showViews(controlViews);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(CAN_REFRESH, true);
    }

    @Override
    public int getActionBarTitleView() {
        // The signed-in user's own profile gets the title layout with a menu; other users, or a
        // user not loaded yet, get the one without.
        return (user != null && getApplication().getUserManager().isCurrentUser(user))
                    ? LayoutIds.action_bar_title
                    : LayoutIds.action_bar_title_without_menu;
    }

    protected void trackScreenView() {
        getApplication().getTrackingManager().trackScreen(GATracking.Pages.PHOTO_GALLERY);
    };

    @Override
    public boolean isOwnActionBarTitle() {
        return false;
    }

    protected void initPhotoRelatedInfo() {
        // Looked up through the activity, not the fragment's own view.
        photosView = (ViewPager) getActivity().findViewById(ViewIds.user_profile_photos);

        // On a repeated init the existing adapter is kept and notified, which makes it reload
        // photos from the current profile.
        if (photoAdapter == null) {
            photoAdapter = createPhotosAdapter();
        } else{
            photoAdapter.notifyDataSetChanged();
        }
        photosView.setAdapter(photoAdapter);
        photosView.setOnPageChangeListener(pageChangeListener);
        // Keeps two pages on each side of the shown one instantiated.
        photosView.setOffscreenPageLimit(2);
        photosView.setPageTransformer(false, getPageTransformer());

        // An empty id means no selection: lastSelectedPosition and imagePositionForTransition keep
        // their current values.
        if (selectedPhotoId != null && !selectedPhotoId.equals("")) {
            lastSelectedPosition = findSelectedPosition();
            imagePositionForTransition = lastSelectedPosition;
        }
		
	    initPhotoForTransition();
	
		if (countView != null) {
            countView.setText(getCountString(lastSelectedPosition));
        }

        // Called after setAdapter so the target page exists; an index past the end is clamped by
        // ViewPager.
        photosView.setCurrentItem(lastSelectedPosition);
    }

    private void initPhotoForTransition(){
        photoForTransition = (ImageView) getView().findViewById(ViewIds.photo_for_transition);
        if (photoForTransition != null){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Guards the index, e.g. position 5 with 3 photos skips loading the image but
                // still names and shows the view.
                if (lastSelectedPosition < getUser().getPhotos().size()) {
                    String urlAvatar = getUser().getPhotos().get(lastSelectedPosition).getAvatarUrl();
                    ImageLoader.getInstance().displayImage(urlAvatar, photoForTransition);
                }
                // The name is the opening position as text, e.g. "2".
                photoForTransition.setTransitionName(String.valueOf(imagePositionForTransition));
                photoForTransition.setVisibility(View.VISIBLE);
            }
            else {
                photoForTransition.setVisibility(View.GONE);
            }
        }
    }

    protected PagerAdapter createPhotosAdapter() {
        return new PhotoAdapter(getApplication(), getUser().getPhotos());
    }

    protected ViewPager.PageTransformer getPageTransformer() {
        return new HalfMotionPagerTransformer();
    }

    protected void doAdditionalOnPageSelected(int position) {
        // base class does nothing
    }

    /**
     * Linear scan by photo id; falls back to 0 when no photo matches.
     */
    private int findSelectedPosition() {
        for (int i = 0; i < getUser().getPhotos().size(); i++) {
            if (getUser().getPhotos().get(i).getPhotoId().equals(selectedPhotoId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A missing key is normalised to "", which initPhotoRelatedInfo treats as no selection.
     */
    protected void processExtras() {
        user = getUserFromArguments();
        
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey(EXTRA_SELECTED_PHOTO_ID)) {
            selectedPhotoId = extras.getString(EXTRA_SELECTED_PHOTO_ID);
        }
        else {
            selectedPhotoId = "";
        }

        if (user == null) {
            throw new InvalidParameterException("No user!");
        }
    }

    /**
     * Precondition: the arguments hold a Profile under its class name. The user manager's cached
     * profile with the same id wins over the parcelled one when found.
     */
    protected Profile getUserFromArguments() {
        Profile storedInPager = getArguments().getParcelable(Profile.class.getName());
        Profile cached = getApplication().getUserManager().getProfileById(storedInPager.getId());

        return (cached != null) ? cached : storedInPager;
    }

    protected Profile getUser() {
        return user;
    }

    @Override
    public String getTagForFragment() {
        return FRAGMENT_TAG;
    }

    @Override
    public String getTitle() {
        // Falls back to a generic title until a profile is resolved.
        return (user == null) ? getResources().getString(StringResourceIds.user_profile_photos)
                              : user.getLogin();
    }

    protected void showMessage(int resourceId) {
        showMessage(getResources().getString(resourceId));
    }

    protected void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requires the adapter to be a PhotoAdapter; a subclass overriding createPhotosAdapter must
     * keep that.
     */
    protected void removePhotoFromPager(Photo photo) {
        ((PhotoAdapter) photoAdapter).removePhoto(photo);
    }

    protected void processEmptyPhotosList() {
        // going back if we are last photo in album
        if (photoAdapter.getCount() == 0 && needSetFragmentAsCurrentContent()) {
            getFragmentManager().popBackStack();
        }
    }

    protected void updateCounter() {
        countView.setText(getCountString(lastSelectedPosition));
    }

    protected String getCountString(int pagerPosition) {
        // With no photos the result is "0/0" whatever the position; otherwise position 2 of 5
        // photos gives "3/5".
        return String.format(PHOTOS_COUNT_FORMAT, getUser().getPhotos().size() == 0 ? 0 : pagerPosition + 1, getUser().getPhotos().size());
    }

    public String getCurrentCountString(){
        return getCountString(lastSelectedPosition);
    }

    @Override
    public boolean onBackPressed() {
        processBackPressed();
        return super.onBackPressed();
    }
	
	/**
	 * Runs before super.onBackPressed. If the user swiped away from the opening photo, the
	 * transition name is cleared so no shared-element return runs; otherwise the static image is
	 * shown and the pager hidden, so the return starts from that image.
	 */
	private void processBackPressed() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (photoForTransition != null)
                if (lastSelectedPosition != imagePositionForTransition) {
                    photoForTransition.setTransitionName("");
                } else {
                    photoForTransition.setVisibility(View.VISIBLE);
                    photosView.setVisibility(View.GONE);
                }
        }
    }

    /**
     * The control set is captured once per view; the bottom menu is included only if it was
     * visible at that first toggle.
     */
    final void toggleControlsVisibility() {
        if (controlViews == null) {
            controlViews = getControlViews();
        }
        getApplication().getAnimationManager().animateViews(controlViews);
    }

    protected View[] getControlViews() {
        View bottomMenu = getFragmentMediator().isBottomMenuVisible() 
                            ? getActivity().findViewById(ViewIds.bottom_menu_container)
                            : null;
        // Entries may be null, e.g. when the layout has no counter or badges view or the bottom
        // menu is hidden.
        return new View[] {countView, badgesView, bottomMenu, mainActivity.getToolbar()};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        controlViews = null;
    }

    public void onEvent(RefreshEvent event) {
        if (needRefreshAdapter) {
            notifyDataSetChanged();
            needRefreshAdapter = false;
        }
    }

    private void notifyDataSetChanged() {
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one zoomable page per photo of the fragment's profile, using the fragment's progress
     * stub, progress text and click listeners.
     */
    public class PhotoAdapter extends ZoomGalleryAdapter {
        protected float pageWidthFactor;
        private int progressBottomPading;

        public PhotoAdapter(Context application, List<Photo> items) {
            super(application, items);
            // Progress indicator bottom padding equals the bottom menu height.
            progressBottomPading = UserPhotoPagerFragment.this.getFragmentMediator().getBottomMenuHeight();

            float viewPagerWidth = UserPhotoPagerFragment.this.getResources().getDisplayMetrics().widthPixels;
            float viewPagerDivider = UserPhotoPagerFragment.this.getResources().getDimensionPixelSize(DimensionIds.ViewPager_Divider_Width);
            // Divider width as a fraction of screen width. E.g. 1080 px wide with a 20 px divider
            // gives 0.0185; the step is (int)(1080 * 1.0185) = 1100 > 1080, so (int)20 / 1080 is
            // added again, about 0.037 in all. A zero divider adds nothing.
            pageWidthFactor = viewPagerDivider / viewPagerWidth;
            int stepOnScroll = (int) (viewPagerWidth * (1 + pageWidthFactor));
            if (stepOnScroll > viewPagerWidth) {
                pageWidthFactor += (int) (stepOnScroll - viewPagerWidth) / viewPagerWidth;
            }

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Widens each page by the factor so the divider gap falls inside page bounds.
            return super.getPageWidth(position) + pageWidthFactor;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // Inflated without a parent and then added by hand, as ViewPager expects.
            View layout = LayoutInflater.from(UserPhotoPagerFragment.this.getActivity())
                                        .inflate(LayoutIds.section_viewpager_photo, null, false);
            collection.addView(layout);

            ZoomProgressImageSwitcher userProfilePhoto = (ZoomProgressImageSwitcher) layout.findViewById(ViewIds.item_grid_user_photo);
            final Photo photo = items.get(position);
            userProfilePhoto.setTag(photo);
            userProfilePhoto.setProgressImage(UserPhotoPagerFragment.this.progressImageId);
            userProfilePhoto.setProgressBottomPadding(progressBottomPading);
            // The other-user flag is true when the profile being viewed is not the signed-in user.
            userProfilePhoto.setOtherUser(!application.getUserManager().isCurrentUser(UserPhotoPagerFragment.this.user));

            // Zero means no progress text; the base class sets the loading string.
            if (UserPhotoPagerFragment.this.progressTextId != 0) {
                userProfilePhoto.setProgressText(UserPhotoPagerFragment.this.progressTextId);
            }

            userProfilePhoto.setPhoto(photo);
            ZoomableImageView mainPhoto = (ZoomableImageView) userProfilePhoto.findViewById(ViewIds.image_for_switch);
            // Each new page starts unzoomed.
            mainPhoto.resetZoom();
            mainPhoto.setOnClickListener(UserPhotoPagerFragment.this.userPhotoClickListener);

            // The banner is decided per position and photo by the active user manager and only
            // shown, never hidden, here.
            if (application.getActiveUserManager().shouldShowAddPhotosBanner(position, photo)) {
                View addPhotoBanner = layout.findViewById(ViewIds.add_photos_banner);

                addPhotoBanner.setVisibility(View.VISIBLE);

                addPhotoBanner.findViewById(ViewIds.add_photo_button)
                        .setOnClickListener(UserPhotoPagerFragment.this.addMorePhotosClickListener);

                addPhotoBanner.findViewById(ViewIds.buy_feature_button)
                        .setOnClickListener(UserPhotoPagerFragment.this.buyShowAllPhotosFeatureClickListener);
            }

            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page layout itself, so the key is the view.
            return view.equals(object);
        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        public void removePhoto(Photo photo) {
            // The adapter reloads its list and the counter is updated; closing the screen when the
            // list empties is left to processEmptyPhotosList.
            items.remove(photo);
            notifyDataSetChanged();
            UserPhotoPagerFragment.this.updateCounter();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every page on each notify, so
            // banners and listeners follow the current list.
            return POSITION_NONE;// this is needed to refresh adapter
        }

        @Override
        public void notifyDataSetChanged() {
            // Reloaded before notifying so a profile object replaced after a ProfileAction is
            // picked up.
            items = UserPhotoPagerFragment.this.getUser().getPhotos();
            super.notifyDataSetChanged();
        }
    }

    public void hidePhotosView() {
        // No-op when the layout has no transition image; the task runs on that view's message
        // queue.
        if (photoForTransition != null)
            photoForTransition.post(new ShowTransitionPhotoTask(this));
    }

    public void hidePhotoForTransition() {
        if (photoForTransition != null)
            photoForTransition.post(new HideTransitionPhotoTask(this));
    }

    public void onServerAction(ProfileAction action) {
        // Acts only on a successful action for this profile while the view exists; the user
        // manager's copy replaces user before the refresh task is posted.
        if(action.isSuccess() && user != null &&  user.getId().equals(action.getUserId()) && getView() != null) {
            user = getApplication().getUserManager().getProfileById(user.getId());
            getView().post(new UserPhotoRefreshTask(this));
        }
    }
}
