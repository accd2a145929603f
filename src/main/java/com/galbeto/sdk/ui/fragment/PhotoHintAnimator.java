/*
 * Runnable that pulses a view as a hint, scaling it around its centre.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class PhotoHintAnimator implements Runnable {

  final View view;
  final BottomMenuUserPhotos menu;
  PhotoHintAnimator (BottomMenuUserPhotos m, View v) {
    menu = m;
    view = v;
  }
  public void run() {
    // Does nothing when no view was given.
    if (view != null) {
      ScaleAnimation scale = new ScaleAnimation(
        1,
        1.2f,
        1,
        1.2f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
      );
      scale.setDuration(300);
      // Repeat count 2 means three 300 ms pulses; BounceInterpolator maps input 0.25 to 0.5, a
      // scale of 1.1, and input 0.5 to 1.0, the full 1.2, before falling back.
      scale.setRepeatCount(2);
      scale.setStartOffset(300);
      scale.setInterpolator(new BounceInterpolator(menu));
      view.startAnimation(scale);
    }
  }
}
