/*
 * Extends the SDK like-or-not bottom menu fragment so the container view that hosts it is
 * transparent while resumed and gets the BottomMenu_BG colour back when paused.
 */
package com.ralreren.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.R;

public class BottomMenuLikeOrNot extends com.galbeto.sdk.ui.fragment.BottomMenuLikeOrNot {
    private View bottomMenuContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the parent container, not the inflated view, because onResume and onPause recolour
        // the container; a null container would make both throw.
        bottomMenuContainer = container;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomMenuContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        bottomMenuContainer.setBackgroundColor(getResources().getColor(R.color.BottomMenu_BG));
    }
}
