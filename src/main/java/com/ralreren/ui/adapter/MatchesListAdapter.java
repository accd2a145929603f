/*
 * Extends the SDK matches list adapter so each match row's detail text view shows a
 * profile-specific icon beside the login text.
 */
package com.ralreren.ui.adapter;

import android.content.Context;

import com.galbeto.sdk.ui.adapter.MatchViewHolder;

import tn.phoenix.api.models.data.profile.Profile;

public class MatchesListAdapter extends com.galbeto.sdk.ui.adapter.MatchesListAdapter {

    public MatchesListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindLogin(MatchViewHolder holder, Profile profile) {
        super.bindLogin(holder, profile);
        // Runs after super so the base binding stays in place. Only the left drawable is set; the
        // zeros clear the top, right and bottom drawables.
        holder.detailView.setCompoundDrawablesWithIntrinsicBounds(ProfileIconHelper.getProfileIconManager().getIconResId(profile), 0, 0, 0);
    }
}
