/*
 * Row of "new" and "trusted" badges for a profile, in a normal or small size. The size comes from
 * a styled attribute, or stays small without attributes. It selects which inflated badge views
 * bind toggles; bind hides the whole row for a null profile.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleableIds;
import com.galbeto.sdk.ViewIds;

import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class UserProfileBadges extends RelativeLayout {
	private BadgeSize size = BadgeSize.SMALL;

	private View newBadge;
	private View trustedBadge;

	public UserProfileBadges(Context context, AttributeSet attrs) {
		super(context, attrs);
		// readSize must run before inflateBadges, which picks the badge views by size.
		readSize(attrs);
		inflateBadges(context);
	}

	public UserProfileBadges(Context context) {
		super(context);
		inflateBadges(context);
	}

	private void readSize(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.UserProfileBadges);
		try {
			// The value 1 is used when the attribute is unset and is mapped by BadgeSize.fromId.
			size = BadgeSize.fromId(a.getInt(StyleableIds.UserProfileBadges_badgeSize, 1));
		} finally {
			a.recycle();
		}
	}

	protected void inflateBadges(Context context) {
		inflate(context, LayoutIds.user_profile_badges, this);

		// Any size other than NORMAL uses the small badge views.
		switch (size) {
			case NORMAL:
				newBadge = findViewById(ViewIds.user_badge_new_normal);
				trustedBadge = findViewById(ViewIds.user_badge_trusted_normal);
				break;
			case SMALL:
			default:
				newBadge = findViewById(ViewIds.user_badge_new_small);
				trustedBadge = findViewById(ViewIds.user_badge_trusted_small);
		}
	}

	public void bind(Profile user) {
		if (user != null) {
			if (user.getStatus() != null && user.getStatus().isNew()) {
				newBadge.setVisibility(VISIBLE);
			} else {
				newBadge.setVisibility(GONE);
			}

			// canShowTrusted runs only for trusted users, and it runs on every bind, so the result
			// follows the current user.
			if (user.isTrusted() && canShowTrusted()) {
				trustedBadge.setVisibility(VISIBLE);
			} else {
				trustedBadge.setVisibility(GONE);
			}

			show();
		} else {
			hide();
		}
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	protected boolean canShowTrusted(){
		Profile profile = ((DatingApplication) getContext().getApplicationContext()).getUserManager().getCurrentUser();
		// Trusted badges show only when the current user is not female and not flagged as a
		// scammer. The current user must not be null.
		return profile.getGender() != Gender.FEMALE && !profile.isScammer();
	}

}
