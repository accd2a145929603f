/*
 * Holds the photo section, name, detail and badge views of one match row, together with the
 * adapter that created it.
 */
package com.galbeto.sdk.ui.adapter;

import android.widget.TextView;

import com.galbeto.sdk.ui.widget.UserPhotoSection;

public class MatchViewHolder {

    final MatchesListAdapter adapter;
    public UserPhotoSection photoSection;
    public TextView nameView;
    public TextView detailView;
    TextView badgeView;

    public MatchViewHolder(MatchesListAdapter adapter) {
        this.adapter = adapter;
    }

}
