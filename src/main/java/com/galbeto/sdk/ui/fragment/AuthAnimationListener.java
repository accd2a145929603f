/*
 * Animator callback that shows the auth fragment's search view once an animation ends.
 */
package com.galbeto.sdk.ui.fragment;

import android.animation.Animator;

import com.galbeto.sdk.listener.AnimatorListenerBase;

class AuthAnimationListener extends AnimatorListenerBase
{
  final AuthFragment fragment;

  AuthAnimationListener(AuthFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onAnimationEnd(Animator animation)
  {
    // Skipped when the fragment is no longer attached, since the animation may outlive it.
    if (this.fragment.isAdded())
      this.fragment.showSearch();
  }
}
