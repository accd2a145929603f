/*
 * Wraps a DrawerLayout and a View. Each open-state query asks the layout at call time about its
 * LEFT or RIGHT gravity drawer, so the answer reflects the current state and is not a snapshot.
 */
package com.galbeto.sdk.event;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * Tells which side drawers of the given layout are open.
 */
public class DrawerState {
	private DrawerLayout drawer;
	private View view;

	/**
	 * This constructor leaves drawer null, so the isLeftDrawerOpen, isRightDrawerOpen and
	 * isAnyDrawerOpen queries need the two-argument constructor.
	 */
	public DrawerState() {
		super();
	}

	public DrawerState(DrawerLayout drawer, View view) {
		this.drawer = drawer;
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public boolean isLeftDrawerOpen() {
		return drawer.isDrawerOpen(Gravity.LEFT);
	}

	public boolean isRightDrawerOpen() {
		return drawer.isDrawerOpen(Gravity.RIGHT);
	}

	/**
	 * The right side is queried only when the left drawer is closed.
	 */
	public boolean isAnyDrawerOpen() {
		return isLeftDrawerOpen() || isRightDrawerOpen();
	}
}
