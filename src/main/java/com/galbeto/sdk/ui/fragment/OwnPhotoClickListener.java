/*
 * Click handler that opens the own-photo pager at the clicked photo, which it identifies through
 * the view's tag.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Profile;

class OwnPhotoClickListener implements View.OnClickListener
{
  final OwnProfilePhotosPagerFragment fragment;

  OwnPhotoClickListener(OwnProfilePhotosPagerFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    Profile myUser =
      this.fragment.getApplication()
        .getUserManager().getCurrentUser();
    // Requires a Photo tag and at least one photo on the current user; otherwise the click does
    // nothing.
    if ((view.getTag() instanceof Photo)
        && (myUser.getPhotos().size() > 0))
    {
      Photo photo = (Photo)view.getTag();
      this.fragment.getFragmentMediator()
        .showOwnPhotoPager(photo.getPhotoId());
    }
  }
}
