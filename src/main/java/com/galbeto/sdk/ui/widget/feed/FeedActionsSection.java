/*
 * A row of like, comment, pin and optional delete controls for one feed activity. The constructors
 * call init, which inflates the layout and wires each control to a listener that holds this
 * section. bind stores the activity, re-enables like and pin, and calls refresh. refresh copies
 * the event's like and pin states, then shows delete for the current user's own activity and pin
 * for anyone else's. While the view is attached, it is registered with the network manager for
 * like and unlike actions, and the onServerAction overloads take their results.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.StringIds;

import tn.phoenix.api.actions.feed.AddLikeEventAction;
import tn.phoenix.api.actions.feed.UnLikeEventAction;

public class FeedActionsSection extends LinearLayout {

	public FeedActionsSection(Context context) {
		super(context);
		init();
	}

	public FeedActionsSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedActionsSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	DatingApplication application;

	protected Button button;
	private CheckBox pinCheckBox;
	private Button deleteButton;
	CheckBox likeCheckBox;

	SDKFeedActivity activity;

	/**
	 * These initializers run before the constructor body calls init, so each listener is already
	 * set when init wires it.
	 */
	private OnClickListener likeClickListener = new ActionsLikeClickListener(FeedActionsSection.this);
	private OnClickListener pinClickListener = new ActionsPinClickListener(FeedActionsSection.this);
	private OnClickListener deleteClickListener = new ActionsDeleteClickListener(FeedActionsSection.this);
	private OnClickListener commentClickListener = new ActionsCommentClickListener(FeedActionsSection.this);

	protected void init() {
		// getLayoutId is called during construction, so a subclass override must not rely on its
		// own fields.
		inflate(getContext(), getLayoutId(), this);
		application = (DatingApplication) getContext().getApplicationContext();
		likeCheckBox = (CheckBox) findViewById(ViewIds.feed_action_like);
		likeCheckBox.setOnClickListener(likeClickListener);
		button = (Button) findViewById(ViewIds.feed_action_comment);
		button.setOnClickListener(commentClickListener);
		pinCheckBox = (CheckBox) findViewById(ViewIds.feed_action_pin);
		pinCheckBox.setOnClickListener(pinClickListener);
		deleteButton = (Button) findViewById(ViewIds.feed_action_delete);
		// Subclass layouts may leave out the delete button, so it can be null here.
		if (deleteButton != null)
			deleteButton.setOnClickListener(deleteClickListener);
	}

	protected int getLayoutId() {
		return LayoutIds.section_newsfeed_like_comment_pin;
	}

	public void setDeleteVisible(boolean visible) {
		// In a subclass that disallows delete, this does nothing whatever value is passed.
		if (isDeleteAllowed()) {
			int vis = visible ? VISIBLE : GONE;
			findViewById(ViewIds.feed_action_section_delete).setVisibility(vis);
		}
	}

	protected boolean isDeleteAllowed() {
		return true;
	}

	protected boolean isLabelEnabled() {
		return true;
	}

	public void setPinVisible(boolean visible) {
		int vis = visible ? VISIBLE : GONE;
		findViewById(ViewIds.feed_action_section_pin).setVisibility(vis);
	}

	public void setCommentVisible(boolean visible) {
		int vis = visible ? VISIBLE : GONE;
		findViewById(ViewIds.feed_action_section_comment).setVisibility(vis);
	}

	public void bind(SDKFeedActivity activity) {
		this.activity = activity;

		enableActions();
		refresh();
	}

	public void refresh() {
		// Requires bind to have set the activity first.
		updateLikeState(activity.getEvent().isLiked());
		updatePinState(activity.getEvent().isPinned());
		boolean isOwn = application.getUserManager().isCurrentUser(activity.getSdkUser().getId());
		setDeleteVisible(isOwn);
		setPinVisible(!isOwn);
	}

	final void updateLikeState(boolean liked) {
		// The label switches between the liked and like strings only when labels are enabled; the
		// checked state is always set.
		if (isLabelEnabled()) {
			int labelResId = liked ? StringIds.feed_action_liked : StringIds.feed_action_like;
			likeCheckBox.setText(labelResId);
		}
		likeCheckBox.setChecked(liked);
	}

	private void enableActions() {
		likeCheckBox.setEnabled(true);
		pinCheckBox.setEnabled(true);
	}

	final void updatePinState(boolean pinned) {
		if (isLabelEnabled()) {
			int labelResId = pinned ? StringIds.feed_action_pinned : StringIds.feed_action_pin;
			pinCheckBox.setText(labelResId);
		}
		pinCheckBox.setChecked(pinned);
	}

	public void onServerAction(AddLikeEventAction action) {
		// The checkbox is re-enabled whether or not the request succeeded or concerned this
		// activity. The like state changes only on success for this activity, compared with
		// equals.
		if (action.isSuccess() && action.getActivity().equals(activity))
			updateLikeState(true);
		likeCheckBox.setEnabled(true);
	}

	public void onServerAction(UnLikeEventAction action) {
		if (action.isSuccess() && action.getActivity().equals(activity))
			updateLikeState(false);
		likeCheckBox.setEnabled(true);
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		application.getNetworkManager().registerServerAction(this, UnLikeEventAction.class, AddLikeEventAction.class);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		application.getNetworkManager().unregisterServerActions(this);
	}
}
