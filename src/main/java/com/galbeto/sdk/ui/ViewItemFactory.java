/*
 * Builds the item views used inside lists, grids and chats. Some take the application as their
 * context, and others take the mediator's current activity. Methods are not final, so a subclass
 * can supply different views for each slot.
 */
package com.galbeto.sdk.ui;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.widget.UserGridItem;
import com.galbeto.sdk.ui.widget.activity.ActivityListItem;
import com.galbeto.sdk.ui.widget.activity.TabletActivityGridItem;
import com.galbeto.sdk.ui.widget.communication.BaseChatMessageView;
import com.galbeto.sdk.ui.widget.communication.ChatMessageView;
import com.galbeto.sdk.ui.widget.communication.MailMessageView;
import com.galbeto.sdk.ui.widget.search.BigPhotoSearchItem;

public class ViewItemFactory {
    protected DatingApplication app;

    public ViewItemFactory(DatingApplication app) {
        this.app = app;
    }

    /**
     * This needs the mediator's activity as its context, not the application.
     */
    public BigPhotoSearchItem createBigPhotoSearchItem() {
        return new BigPhotoSearchItem(app.getFragmentMediator().getActivity());
    }

    public UserGridItem createUserGridItem() {
        return new UserGridItem(app);
    }

    /**
     * The small variant builds the same UserGridItem as the default and large variants, so these
     * sizes differ only if a subclass overrides them.
     */
    public UserGridItem createUserGridItemSmall() {
        return new UserGridItem(app);
    }

    public UserGridItem createUserGridItemLarge() {
        return new UserGridItem(app);
    }

    public ActivityListItem createActivityListItem() {
        return new ActivityListItem(app);
    }

    public TabletActivityGridItem createTabletActivityGridItem() {
        return new TabletActivityGridItem(app);
    }

    /**
     * The full layout uses MailMessageView. The compact one below uses ChatMessageView, and both
     * pass the self flag through unchanged.
     */
    public BaseChatMessageView createCommunicationItem(boolean self) {
        return new MailMessageView(app.getFragmentMediator().getActivity(), self);
    }

    public BaseChatMessageView createCommunicationItemCompact(boolean self) {
        return new ChatMessageView(app.getFragmentMediator().getActivity(), self);
    }
}
