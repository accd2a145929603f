/*
 * Shows the bottom menu for one photo in a pager, with set-as-main, delete and make-private
 * buttons whose listeners are built at construction with this fragment. initUI finds the buttons
 * and wires the listeners, and getMenuViews then lazily gathers them into menuItems. The
 * make-private button is made visible only when a boolean resource enables private photos. Its
 * selected state is set from outside through setPrivateButtonSelected.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.widget.NavigationButton;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuUserPhotosPager extends BaseBottomMenuFragment {

    private NavigationButton photoActionSetAsMain;
    private NavigationButton photoActionRemove;
    private NavigationButton photoActionMakePrivate;

    private View.OnClickListener photoActionSetAsMainClickListener = new PhotoAsMainClickListener(this);
    private View.OnClickListener photoActionRemoveClickListener = new RemovePhotoClickListener(this);
    private View.OnClickListener photoActionMakePrivateClickListener = new AddPhotoClickListener(this);

    private ArrayList<View> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuItems = new ArrayList<View>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_bottom_menu_user_photos_pager, container, false);
    }

    @Override
    protected void initUI() {
        photoActionSetAsMain = (NavigationButton) getView().findViewById(
                ViewIds.photo_action_set_as_main);
        photoActionSetAsMain.setOnClickListener(photoActionSetAsMainClickListener);

        photoActionRemove = (NavigationButton) getView().findViewById(
                ViewIds.photo_action_delete);
        photoActionRemove.setOnClickListener(photoActionRemoveClickListener);

        photoActionMakePrivate = (NavigationButton) getView().findViewById(
                ViewIds.photo_action_make_private
        );
        photoActionMakePrivate.setOnClickListener(photoActionMakePrivateClickListener);
        // When the flag is false, visibility is left as the layout defines it.
        if (getResources().getBoolean(BoolResources.private_photos_enable)) {
            photoActionMakePrivate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires initUI to have run; before that photoActionMakePrivate is null.
     */
    public void setPrivateButtonSelected(boolean val) {
        photoActionMakePrivate.setSelected(val);
    }

    @Override
    protected List<View> getMenuViews() {
        // Built once on the first call, in the order set-as-main, delete, make-private; initUI
        // must have run first or the list keeps nulls.
        if (menuItems.size() == 0) {
            menuItems.add(photoActionSetAsMain);
            menuItems.add(photoActionRemove);
            menuItems.add(photoActionMakePrivate);
        }
        return menuItems;
    }
}
