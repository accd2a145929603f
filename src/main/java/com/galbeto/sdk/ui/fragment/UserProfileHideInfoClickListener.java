/*
 * Click handler that hides the info block on the user profile screen; the clicked view is not
 * used.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class UserProfileHideInfoClickListener implements View.OnClickListener
{
  final UserProfileFragment fragment;

  UserProfileHideInfoClickListener(UserProfileFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.hideInfoBlock();
  }
}
