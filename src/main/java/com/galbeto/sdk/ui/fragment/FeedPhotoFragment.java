/*
 * Shows a single feed photo event, with its action buttons, its counters and a comments panel that
 * slides in. Once the activity is created, bindActivity resolves the event in one of three ways:
 * an activity set earlier, a lookup of ARG_EVENT_ID in the feed manager, or a server request that
 * shows ARG_PHOTO_URL as a preview until onServerAction delivers the result to init. A
 * DataChangedEvent runs the binding again. The comments panel is a child SendCommentFragment under
 * COMMENT_FRAGMENT_TAG, placed over feed_event_actions_root while a shadow layer fades in. While
 * the panel is open, the back button removes it before any other back handling.
 */
package com.galbeto.sdk.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.AnimIds;
import com.galbeto.sdk.IntegerIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DataChangedEvent;
import com.galbeto.sdk.event.EventUtils;
import com.galbeto.sdk.listener.SwipeDetectListener;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.ui.fragment.child.SendCommentFragment;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.SwipeDetectRelativeLayout;
import com.galbeto.sdk.ui.widget.feed.CommentPhotoEventActionsSection;
import com.galbeto.sdk.ui.widget.feed.FeedCommentPhotoEventCounters;

import java.util.List;

import tn.phoenix.api.actions.feed.GetFeedActivityAction;
import tn.phoenix.api.models.data.feed.FeedActivity;
import tn.phoenix.api.models.data.feed.event.FeedAttachUploadPhoto;

public class FeedPhotoFragment extends BaseContentFragment {
    /**
     * Keys read from the arguments: ARG_SHOW_COMMENTS opens the comments panel once init finishes,
     * and ARG_PHOTO_URL is the preview shown while the event is fetched by id.
     */
    public static String ARG_SHOW_COMMENTS = "show_comments";
    public static String ARG_EVENT_ID = "event_id";
    public static String ARG_PHOTO_URL = "photo_url";

    private final String COMMENT_FRAGMENT_TAG = "comment_fragment";

    /**
     * Set once processEventById has shown the argument preview, so that placeFeedEvent does not
     * replace it with the attach URL.
     */
    private boolean photoWasRequested;
    private View animationLayer;

    /**
     * May be set through setActivity before the view exists; bindActivity keeps that value when
     * the lookup by id finds nothing.
     */
    SDKFeedActivity activity;
    private SendCommentFragment commentFragment;

    private View.OnClickListener emptySpaceClickListener = new EmptySpaceClickListener(this);
    private View.OnClickListener commentClickListener = new CommentClickListener(this);
    private SwipeDetectListener swipeGestureListener = new SwipeGestureListener(this);

    @Override
    public String getTagForFragment() {
        return FeedPhotoFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_feed_photo, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the network manager is not ready, nothing is bound here, but the swipe listener is
        // still attached.
        if(getApplication().getNetworkManager().isReady()) {
            bindActivity();
        }
        initGestureListener();
    }

    /**
     * Example: if the id is non-empty, not cached and no activity was preset, the event is fetched
     * from the server; if the id is empty and no activity was preset, the fragment pops itself off
     * the back stack.
     */
    private void bindActivity() {
        String eventId = getArguments().getString(ARG_EVENT_ID);
        if (!TextUtils.isEmpty(eventId)) {
            // This local shadows the field, so only a successful lookup overwrites a preset
            // activity.
            SDKFeedActivity activity = getApplication().getFeedManager().findActivityById(eventId);
            if (activity != null) {
                this.activity = activity;
            }
        }
        if (activity == null) {
            if(!TextUtils.isEmpty(eventId)) {
                processEventById();
            } else {
                getFragmentManager().popBackStack();
            }
        } else {
            init();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterServerActions in onStop, so GetFeedActivityAction results are
        // received only between onStart and onStop.
        getApplication().getNetworkManager().registerServerAction(this, GetFeedActivityAction.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getNetworkManager().unregisterServerActions(this);
        getApplication().getEventBus().unregister(this);
    }

    public void onEvent(DataChangedEvent event) {
        bindActivity();
    }

    /**
     * Only successful responses are handled. An empty activity list closes the fragment; otherwise
     * the first activity is converted to the SDK model and bound.
     */
    public void onServerAction(GetFeedActivityAction action) {
        if (action.isSuccess()) {
            List<FeedActivity> actions = action.getResponse().getData().getActivities();
            if (actions.isEmpty()) {
                getFragmentManager().popBackStack();
            } else {
                activity = getApplication().getFeedManager().toSdkActivities(actions).get(0);
                init();
            }
        }
    }


    /**
     * Requires a non-null activity and a created view. The shadow starts fully transparent so that
     * animateShadowLayer(true) can fade it in from 0.
     */
    private void init() {
        animationLayer = getView().findViewById(ViewIds.shadow_layer);
        animationLayer.setAlpha(0);
        placeFeedEvent(activity);
        initInfoSection(activity);
        getApplication().getEventBus().post(EventUtils.createEvent());
        // The comments panel opens only when the key is present and its value is true.
        boolean showComments = getArguments().containsKey(ARG_SHOW_COMMENTS) && getArguments().getBoolean(ARG_SHOW_COMMENTS);
        if (showComments) {
            placeCommentsFragment(activity);
        }
    }


    /**
     * Starts the fetch and shows the preview from the arguments at the same time, so the photo
     * appears before the full event arrives.
     */
    private void processEventById() {
        showActionBarProgress(true);
        String eventId = getArguments().getString(ARG_EVENT_ID);
        getApplication().getNetworkManager().requestFeedActivity(eventId);

        ProgressImageSwitcher switcher = (ProgressImageSwitcher) getView().findViewById(ViewIds.event_photo);
        String photoUrl = getArguments().getString(ARG_PHOTO_URL);
        switcher.setPreviewUrl(photoUrl);
        photoWasRequested = true;
    }


    /**
     * The empty-space click and the actions-section click are wired to the shared listeners
     * created with this fragment.
     */
    private void initInfoSection(SDKFeedActivity activity) {
        getView().findViewById(ViewIds.photo_info_root).setVisibility(View.VISIBLE);
        getView().findViewById(ViewIds.user_profile_photos_count).setVisibility(View.INVISIBLE);
        getView().findViewById(ViewIds.empty_space).setOnClickListener(emptySpaceClickListener);

        CommentPhotoEventActionsSection actionsSection = (CommentPhotoEventActionsSection) getView().findViewById(ViewIds.event_actions);
        actionsSection.setClickListener(commentClickListener);
        actionsSection.bind(activity);

        FeedCommentPhotoEventCounters countersSection = (FeedCommentPhotoEventCounters) getView().findViewById(ViewIds.event_counters);
        countersSection.setActivity(activity);
    }

    /**
     * Hides the progress that processEventById started. The cast assumes the event's attach is a
     * FeedAttachUploadPhoto, so any other attach type throws ClassCastException.
     */
    private void placeFeedEvent(SDKFeedActivity activity) {
        hideActionBarProgress();
        if (activity != null) {
            ProgressImageSwitcher switcher = (ProgressImageSwitcher) getView().findViewById(ViewIds.event_photo);
            FeedAttachUploadPhoto attach = (FeedAttachUploadPhoto) activity.getEvent().getAttach();
            if(!photoWasRequested) {
                switcher.setPreviewUrl(attach.getPhotoUrl());
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * An existing tagged child is reused as it is; only a new instance receives the activity and
     * an empty argument bundle.
     */
    final void placeCommentsFragment(SDKFeedActivity activity) {
        commentFragment = findCommentsFragment();
        if (commentFragment == null) {
            commentFragment = new SendCommentFragment();
            Bundle args = new Bundle();
            commentFragment.setActivity(activity);
            commentFragment.setArguments(args);
        }
        showCommentsFragment();
    }

    /**
     * Replaces whatever is in feed_event_actions_root with the comments fragment and fades the
     * shadow up to full opacity.
     */
    final void showCommentsFragment() {
        if (commentFragment == null) {
            placeCommentsFragment(activity);
        }
        getAnimatedTransaction(commentFragment).replace(ViewIds.feed_event_actions_root, commentFragment, COMMENT_FRAGMENT_TAG).commit();
        animateShadowLayer(true);
    }

    /**
     * Looks the panel up by tag rather than by the field, so it hides whatever panel the child
     * manager currently holds. The shadow fades out only if a panel was found.
     */
    final void hideCommentsFragment() {
        SendCommentFragment commentFragment = findCommentsFragment();
        if(commentFragment != null) {
            getAnimatedTransaction(commentFragment).remove(commentFragment).commit();
            animateShadowLayer(false);
        }
    }

    final SendCommentFragment findCommentsFragment() {
        return (SendCommentFragment)getChildFragmentManager().findFragmentByTag(COMMENT_FRAGMENT_TAG);
    }

    /**
     * Every comments transition uses the same enter and exit animations. The fragment is also
     * shown, in case it was hidden earlier.
     */
    protected FragmentTransaction getAnimatedTransaction(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(AnimIds.show_feed_comments, AnimIds.hide_feed_comments);
        if (fragment != null) {
            transaction.show(fragment);
        }
        return transaction;
    }

    /**
     * The shadow's alpha runs from 0 to 1 when showing and from 1 to 0 when hiding, over the
     * duration given by the integer resource.
     */
    private void animateShadowLayer(boolean show) {
        int duration = getResources().getInteger(IntegerIds.PhotoInfo_Extended_ShowCommentsDuration);
        ObjectAnimator anim =
                ObjectAnimator.ofFloat(getView().findViewById(ViewIds.shadow_layer), "alpha",
                        show ? 0 : 1, show ? 1 : 0);
        anim.setDuration(duration);
        anim.start();
    }

    /**
     * Returning true consumes the back press while the panel is open, so only a second press
     * reaches the base class.
     */
    @Override
    public boolean onBackPressed() {
        //hide comments
        if (findCommentsFragment() != null) {
            hideCommentsFragment();
            return true;
        }
        return super.onBackPressed();
    }

    public void setActivity(SDKFeedActivity activity) {
        this.activity = activity;
    }

    /**
     * The root view must be a SwipeDetectRelativeLayout, or the cast throws.
     */
    private void initGestureListener() {
        SwipeDetectRelativeLayout rootLayout = (SwipeDetectRelativeLayout)getView().findViewById(ViewIds.swipe_fragment_root);
        rootLayout.setSwipeListener(swipeGestureListener);
    }
}
