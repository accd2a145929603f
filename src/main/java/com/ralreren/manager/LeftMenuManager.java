/*
 * Side-menu manager that can lift the menu's list view out of its drawer into another container
 * and put it back. movedContainer holds the current target, and null means the list is in place.
 * originalParent is captured on attach. openMenu is skipped while the list is moved, and a move
 * requested before attach is replayed once the drawer exists.
 */
package com.ralreren.manager;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;

import com.galbeto.sdk.manager.ListLeftMenuManager;
import com.galbeto.sdk.util.DisplayUtils;

import java.util.Arrays;
import java.util.List;

public class LeftMenuManager extends ListLeftMenuManager {

	private ViewGroup movedContainer;

    @Override
    protected void onDrawerLayoutAttached(DrawerLayout drawerLayout) {
        super.onDrawerLayoutAttached(drawerLayout);

        // remember the menu's own parent and re-apply a move requested before the drawer was attached
        originalParent = (ViewGroup )listView.getParent();
        // Skips the remove-and-add when the list already sits in the requested container.
        if (null != movedContainer && listView.getParent() != movedContainer) {
            moveMenuTo(movedContainer);
        }
    }

    private ViewGroup originalParent;

	public LeftMenuManager(Context context) {
		super(context);
	}

	@Override
	protected List<String> getMenuTypes() {
		return Arrays.asList(
				"HEADER",
				"BANNER",
				"SEARCH",
				"COMMUNICATIONS",
				"LIKE_OR_NOT",
				"MATCHES",
				"ACTIVITIES",
				"FAVORITES",
				"SETTINGS");
	}

	@Override
	protected boolean shouldHandleCloseEvent() {
		return true;
	}

	@Override
	protected void onMenuItemSelected(final int position) {
		if (DisplayUtils.isLandscape(application) && DisplayUtils.isTablet(application)) {
			super.onMenuItemSelected(position);
			restorePreviousSelection();
		} else {
			super.onMenuItemSelected(position);
		}
	}

	public void moveMenuTo(ViewGroup container){
		movedContainer = container;
		// Before attach listView is null, so only the target is recorded and
		// onDrawerLayoutAttached completes the move later.
		if(listView != null){
			((ViewGroup)listView.getParent()).removeView(listView);
			movedContainer.addView(listView);
		}
	}

	public void restoreOriginalPosition(){
		if(movedContainer != null) {
            // moveMenuTo sets movedContainer to originalParent, so it is cleared afterwards to
            // mark the menu as back in place.
            moveMenuTo(originalParent);
            movedContainer = null;
        }
	}

    @Override
    public void openMenu() {
        // While the list sits in another container, opening the drawer is a no-op.
        if(isInOriginalPosition()) {
            super.openMenu();
        }
    }

	public boolean isInOriginalPosition(){
		return movedContainer == null;
	}

}
