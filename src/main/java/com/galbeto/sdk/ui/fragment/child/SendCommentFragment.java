/*
 * Shows one feed activity's likes, pins and comments as three list sections, one open at a time,
 * plus a sender box for writing a new comment. The caller must pass the activity through
 * setActivity before the fragment's activity is created; otherwise the fragment pops itself off
 * the back stack. Server replies reach the onServerAction overloads while registered between
 * onStart and onStop. Paged fetches append to a section's list. A sent comment goes to the top of
 * the comments unless the reply carries a behaviour banner. Like and pin changes to this activity
 * refresh the section titles.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.CommentAddedEvent;
import com.galbeto.sdk.event.EventUtils;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.model.feed.BaseFeedActionsListSection;
import com.galbeto.sdk.model.feed.FeedCommentsListSection;
import com.galbeto.sdk.model.feed.FeedLikesListSection;
import com.galbeto.sdk.model.feed.FeedPinsListSection;
import com.galbeto.sdk.ui.widget.TextHolder;
import com.galbeto.sdk.ui.widget.SenderSection;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.feed.AddLikeEventAction;
import tn.phoenix.api.actions.feed.AddPinEventAction;
import tn.phoenix.api.actions.feed.GetFeedCommentsAction;
import tn.phoenix.api.actions.feed.GetFeedLikesAction;
import tn.phoenix.api.actions.feed.GetFeedPinsAction;
import tn.phoenix.api.actions.feed.SendEventCommentAction;
import tn.phoenix.api.actions.feed.UnLikeEventAction;
import tn.phoenix.api.actions.feed.UnPinEventAction;
import tn.phoenix.api.models.data.feed.action.FeedComment;
import tn.phoenix.api.models.data.feed.action.BaseFeedAction;
import tn.phoenix.api.models.data.payment.CommunicationBannerData;

public class SendCommentFragment extends Fragment {

    /**
     * Set from outside through setActivity; onActivityCreated treats null as nothing to show.
     */
    SDKFeedActivity feedActivity;
    DatingApplication application;

    SenderSection sendCommentSection;

    /**
     * Filled once by initGroups in the order likes, pins, comments; showSection walks it.
     */
    private List<BaseFeedActionsListSection> sections = new ArrayList<>();
    /**
     * The section to reopen when the view is recreated.
     */
    private BaseFeedActionsListSection lastOpenedSession;
    private BaseFeedActionsListSection commentsSection;
    private BaseFeedActionsListSection likesSection;
    private BaseFeedActionsListSection pinsSection;
    private View.OnClickListener sectionClickListener = new SendCommentSectionClickListener(this);
    private TextHolder senderClickListener = new SendCommentSenderClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_comments_likes_pins, container, false);
    }

    final void showSection(BaseFeedActionsListSection sectionToShow) {
        // Opens the section equal to sectionToShow and hides every other one; a section not in the
        // list leaves all of them hidden.
        for (BaseFeedActionsListSection section : sections) {
            if (section.equals(sectionToShow)) {
                section.showSection();
            } else {
                section.hideSection();
            }
        }

        lastOpenedSession = sectionToShow;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();

        if (feedActivity == null) {
            // With no activity to show, the fragment removes itself instead of building sections.
            getFragmentManager().popBackStack();
        } else {
            // Sections must exist and be bound to the new view before showSection opens one of
            // them.
            initGroups();
            initUI();

            // The first view opens comments; a recreated view reopens whichever section was last
            // opened.
            if (lastOpenedSession == null) {
                showSection(commentsSection);
            } else {
                showSection(lastOpenedSession);
            }
        }
    }

    private void initUI() {
        sendCommentSection = (SenderSection) getView().findViewById(ViewIds.comment_section);
        sendCommentSection.setTextSource(senderClickListener);
    }

    private void initGroups() {
        // Sections are created once and keep their loaded data; only their list and header views
        // are rebound, since each new view has new widgets.
        if (sections.isEmpty()) {
            likesSection = new FeedLikesListSection(application, feedActivity, sectionClickListener);
            sections.add(likesSection);

            pinsSection = new FeedPinsListSection(application, feedActivity, sectionClickListener);
            sections.add(pinsSection);

            commentsSection = new FeedCommentsListSection(application, feedActivity, sectionClickListener);
            sections.add(commentsSection);
        }

        likesSection.setSectionList((ListView) getView().findViewById(ViewIds.list_likes));
        likesSection.setSectionHeader(getView().findViewById(ViewIds.header_likes));

        pinsSection.setSectionList((ListView) getView().findViewById(ViewIds.list_pins));
        pinsSection.setSectionHeader(getView().findViewById(ViewIds.header_pins));

        commentsSection.setSectionList((ListView) getView().findViewById(ViewIds.list_comments));
        commentsSection.setSectionHeader(getView().findViewById(ViewIds.header_comments));
    }

    public void onServerAction(GetFeedCommentsAction getFeedCommentsAction) {
        // The loading flag is cleared on failure as well as success.
        commentsSection.setLoadingState(false);

        if (getFeedCommentsAction.isSuccess()) {
            // The page number comes from the reply, and new comments are appended after those
            // already loaded, so pages stack in order.
            commentsSection.lastLoadedPage = getFeedCommentsAction.getPage();
            List<FeedComment> commentsList = getFeedCommentsAction.getResponse().getData().getComments();

            if (commentsList != null) {
                commentsSection.getActionList().addAll(commentsList);
                commentsSection.notifyDataSetChanged();
            }
        }
    }

    public void onServerAction(GetFeedLikesAction getFeedLikesAction) {
        likesSection.setLoadingState(false);

        if (getFeedLikesAction.isSuccess()) {
            likesSection.lastLoadedPage = getFeedLikesAction.getPage();
            List<BaseFeedAction> likes = getFeedLikesAction.getResponse().getData().getActions();

            if (likes != null) {
                likesSection.getActionList().addAll(likes);
                likesSection.notifyDataSetChanged();
            }
        }
    }

    public void onServerAction(GetFeedPinsAction getFeedPinsAction) {
        pinsSection.setLoadingState(false);

        if (getFeedPinsAction.isSuccess()) {
            pinsSection.lastLoadedPage = getFeedPinsAction.getPage();
            List<BaseFeedAction> pins = getFeedPinsAction.getResponse().getData().getActions();

            if (pins != null) {
                pinsSection.getActionList().addAll(pins);
                pinsSection.notifyDataSetChanged();
            }
        }
    }

    public void onServerAction(SendEventCommentAction sendEventCommentAction) {
        // Posted whatever the result, ending the loading state started when the comment was sent.
        application.getEventBus().post(EventUtils.loadingFinished());

        if (sendEventCommentAction.isSuccess()) {
            CommunicationBannerData bannerData = sendEventCommentAction.getResponse().getData().getBehaviourBanner();

            // A reply with a banner does not insert the comment; the banner's action is opened
            // only when it is non-empty.
            if (bannerData != null) {
                String act = bannerData.getAction();
                if (!TextUtils.isEmpty(act)) {
                    application.getActiveUserManager().openUrlPlain(act);
                }

            } else {
                FeedComment responseComment = sendEventCommentAction.getResponse().getData().getComment();

                if (responseComment != null) {
                    // Index 0 puts the new comment at the top; CommentAddedEvent is posted only
                    // after it has been inserted.
                    commentsSection.getActionList().add(0, responseComment);
                    commentsSection.notifyDataSetChanged();

                    application.getEventBus().post(new CommentAddedEvent());
                }
            }
        }
    }

    public void setActivity(SDKFeedActivity feedActivity) {
        this.feedActivity = feedActivity;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every server-action registration this fragment made in onStart.
        application.getNetworkManager().unregisterServerActions(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // All eight reply types handled below are registered here, so a reply that comes while the
        // fragment is stopped never reaches it.
        application.getNetworkManager().registerServerAction(this, GetFeedCommentsAction.class, SendEventCommentAction.class, GetFeedLikesAction.class, GetFeedPinsAction.class, AddLikeEventAction.class, UnLikeEventAction.class, AddPinEventAction.class, UnPinEventAction.class);
    }

    public void onServerAction(AddLikeEventAction addLikeEventAction) {
        // Only a successful change to this same activity refreshes the likes title; changes to
        // other activities are ignored.
        if (addLikeEventAction.isSuccess() && addLikeEventAction.getActivity().equals(feedActivity)) {
            likesSection.refreshSectionTitle();
        }
    }

    public void onServerAction(UnLikeEventAction unLikeEventAction) {
        if (unLikeEventAction.isSuccess() && unLikeEventAction.getActivity().equals(feedActivity)) {
            likesSection.refreshSectionTitle();
        }
    }

    public void onServerAction(AddPinEventAction addPinEventAction) {
        // Same rule for pins: only a successful pin on this activity refreshes the pins title.
        if (addPinEventAction.isSuccess() && addPinEventAction.getActivity().equals(feedActivity)) {
            pinsSection.refreshSectionTitle();
        }
    }

    public void onServerAction(UnPinEventAction unPinEventAction) {
        if (unPinEventAction.isSuccess() && unPinEventAction.getActivity().equals(feedActivity)) {
            pinsSection.refreshSectionTitle();
        }
    }
}
