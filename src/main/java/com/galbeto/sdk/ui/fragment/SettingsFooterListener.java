/*
 * Position callback that recomputes the settings footer's dummy height on each selection.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.OnPositionSelectedListener;

class SettingsFooterListener implements OnPositionSelectedListener
{
  final SettingsFragment fragment;

  SettingsFooterListener(SettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPositionSelected(int position)
  {
    // Ignored while the fragment is not attached.
    if (!this.fragment.isAdded())
      return;
    this.fragment.setFooterDummyHeight();
  }
}
