/*
 * Actions section for photo events. It inflates its own layout, never shows delete and skips the
 * like and pin labels, so only the checked states change. setClickListener replaces the comment
 * button's default listener with the caller's one.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.util.AttributeSet;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;

public class CommentPhotoEventActionsSection extends FeedActionsSection {

	public CommentPhotoEventActionsSection(Context context) {
		super(context);
	}

	public CommentPhotoEventActionsSection(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentPhotoEventActionsSection(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected int getLayoutId() {
		return LayoutIds.section_photo_event_actions;
	}
	
	@Override
	protected boolean isDeleteAllowed() {
		return false;
	}
	
	@Override
	protected boolean isLabelEnabled() {
		return false;
	}
	
	public void setClickListener(OnClickListener listener){
		button.setOnClickListener(listener);
	}
	
	@Override
	public void setPinVisible(boolean visible) {
		int vis = visible ? VISIBLE : GONE;
		findViewById(ViewIds.feed_action_section_pin).setVisibility(vis);
	}

}
