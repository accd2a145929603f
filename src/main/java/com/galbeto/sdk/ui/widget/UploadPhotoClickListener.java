/*
 * Routes clicks from the upload menu by view id. The add button toggles the menu, and each of the
 * three source buttons posts its event and closes the menu.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.photo.PhotoAddedEvent;
import com.galbeto.sdk.event.photo.PhotoRemovedEvent;
import com.galbeto.sdk.event.photo.ProfileSubscriptionEvent;

class UploadPhotoClickListener implements View.OnClickListener
{
	final UploadPhotoMenu menu;

	UploadPhotoClickListener(final UploadPhotoMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void onClick(final View v)
	{
		int id = v.getId();
		// A view with any other id is ignored.
		if (id == ViewIds.btnAdd)
		{
			menu.toggleMenu();
		}
		else if (id == ViewIds.btnFacebook)
		{
            menu.app.getEventBus().post(new PhotoRemovedEvent());
			menu.closeMenu();
		}
		else if (id == ViewIds.btnGallery)
		{
            menu.app.getEventBus().post(new PhotoAddedEvent());
			menu.closeMenu();
		}
		else if (id == ViewIds.btnCamera)
		{
			// Here the menu closes before the event is posted, the reverse of the two branches
			// above.
			menu.closeMenu();
            menu.app.getEventBus().post(new ProfileSubscriptionEvent());
		}
	}
}
