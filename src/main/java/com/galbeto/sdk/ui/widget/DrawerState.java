/*
 * Three drawer states. Gesture handling ignores edge swipes while the drawer is OPENED or OPENING.
 */
package com.galbeto.sdk.ui.widget;

enum DrawerState
{
	CLOSED, OPENED, OPENING
}
