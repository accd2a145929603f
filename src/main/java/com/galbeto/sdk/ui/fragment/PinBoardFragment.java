/*
 * Shows one user's pin board. On activity creation it inflates the layout, reuses or adds a tagged
 * child list fragment, and fills a header with the user's photo, screen name and age, a pin
 * counter and an action button. Between onStart and onStop it is registered for share and
 * pin-board server actions. A successful pin-board response reveals the header and sets the count,
 * and a successful share shows the server's message as a toast. When the user can't be shared, the
 * button reads pinBoardFeedEvent, so setPinBoardFeedEvent must be called before onActivityCreated.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.sdk.DrawableIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.PluralIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.fragment.child.PinboardUserFragment;
import com.galbeto.sdk.ui.widget.UserPhotoSection;

import tn.phoenix.api.actions.feed.GetUserPinBoardAction;
import tn.phoenix.api.actions.feed.SharePinBoardAction;
import tn.phoenix.api.models.data.feed.response.UserPinBoardGraphData;

public class PinBoardFragment extends BaseContentFragment {
    public static final String EXTRAS_KEY_USER = "extras_user";
    public static final String PINBOARD_FRAGMENT_TAG = "PinBoardFragment";
    private final String PIN_BOARD_LIST_FRAGMENT = "PinBoardListFragment";

    /**
     * Set from outside through setPinBoardFeedEvent and read only in the pin branch of
     * initActionButton; if it is null there, that branch throws.
     */
    SDKFeedActivity pinBoardFeedEvent;

    private TextView pinCounter;
    private ImageView actionButton;
    private PinboardUserFragment userPinBoardFragment;
    /**
     * Starts at 0, so the counter stays hidden until a pin-board response supplies the total.
     */
    private int pinCount;

    private View.OnClickListener shareClickListener = new ShareClickListener(this);
    private View.OnClickListener pinClickListener = new PinClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectViewById(LayoutIds.fragment_pinboard);
        actionButton = (ImageView) getView().findViewById(ViewIds.pin_board_action_button);

        // The user argument is required, because both helpers below dereference it.
        User user = (User) getArguments().getParcelable(EXTRAS_KEY_USER);
        placePinBoardFragment(user);
        initPinBoardHeader(user);
    }

    private void initPinBoardHeader(User user) {
        UserPhotoSection photoSection = (UserPhotoSection) getView().findViewById(ViewIds.user_photo);
        photoSection.setProfile(getApplication().getUserManager().getProfileById(user.getId()));

        TextView textView = (TextView) getView().findViewById(ViewIds.pin_board_user_name);
        textView.setText(user.getVCard().getScreenName() + ", " + user.getVCard().getAge());

        pinCounter = (TextView) getView().findViewById(ViewIds.pin_board_items_count);
        updateCounter();

        // Action button
        initActionButton(user);
    }

    /**
     * The quantity is passed both to select the plural form and as the format argument; for
     * example, 3 picks the plural form with 3 filled in. INVISIBLE, unlike GONE, keeps the
     * counter's space in the header layout.
     */
    private void updateCounter() {
        if(pinCount > 0) {
            pinCounter.setVisibility(View.VISIBLE);
            String counterText = getResources().getQuantityString(PluralIds.feed_pins_count, pinCount, pinCount);
            pinCounter.setText(counterText);
        } else {
            pinCounter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The feed manager decides between two modes: share, with its icon and listener, or pin, with
     * its icon, listener and a selected state taken from the event's pinned flag.
     */
    private void initActionButton(User user) {
        boolean canShare = getApplication().getFeedManager().canShare(user);
        int src = (canShare) ? DrawableIds.ic_pinboard_header_share_selector : DrawableIds.ic_pinboard_header_pin_selector;
        actionButton.setImageResource(src);
        if(canShare) {
            actionButton.setOnClickListener(shareClickListener);
        } else {
            actionButton.setOnClickListener(pinClickListener);
            actionButton.setSelected(pinBoardFeedEvent.getEvent().isPinned());
        }
    }

    /**
     * A failed share is ignored and shows no message.
     */
    public void onServerAction(SharePinBoardAction requestAction) {
        if (requestAction.isSuccess()) {
            String responseMessage = requestAction.getResponse().getData().getMessage();
            Toast.makeText(getApplication(), responseMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both onServerAction overloads receive results only while the fragment is started,
        // because onStop unregisters them.
        getApplication().getNetworkManager().registerServerAction(this, SharePinBoardAction.class, GetUserPinBoardAction.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getNetworkManager().unregisterServerActions(this);
    }

    /**
     * The header and count change only when the action succeeded and both the data and its
     * response data are non-null; otherwise pinCount keeps its old value.
     */
    public void onServerAction(GetUserPinBoardAction requestAction) {
        if (requestAction.isSuccess()) {
            UserPinBoardGraphData userPinBoardGraphData = requestAction.getResponse().getData();
            if (userPinBoardGraphData != null) {
                if (userPinBoardGraphData.getResponseData() != null) {
                    showHeaderView();
                    pinCount = userPinBoardGraphData.getResponseData().getTotalCount();
                    updateCounter();
                }
            }
        }
    }

    private void showHeaderView() {
        getView().findViewById(ViewIds.pinboard_header_root).setVisibility(View.VISIBLE);
    }

    private void placePinBoardFragment(User user) {
        // Looking the child up by tag stops a second list fragment from being added when this
        // fragment is recreated. Only a newly created child is given the user through bindUser.
        userPinBoardFragment = (PinboardUserFragment) fragmentManager.findFragmentByTag(PIN_BOARD_LIST_FRAGMENT);
        if (userPinBoardFragment == null) {
            userPinBoardFragment = new PinboardUserFragment();
            userPinBoardFragment.bindUser(user);
            fragmentManager.beginTransaction().replace(ViewIds.pinboard_main_container, userPinBoardFragment, PIN_BOARD_LIST_FRAGMENT).commit();
        } else {
            // When the child already exists, the header is revealed at once instead of waiting for
            // a pin-board response.
            showHeaderView();
        }
    }

    public void setPinBoardFeedEvent(SDKFeedActivity pinBoardFeedEvent) {
        this.pinBoardFeedEvent = pinBoardFeedEvent;
    }

    @Override
    public String getTagForFragment() {
        return PINBOARD_FRAGMENT_TAG;
    }

    @Override
    public String getTitle() {
        return getString(StringIds.side_navigation_pinboard);
    }
}
