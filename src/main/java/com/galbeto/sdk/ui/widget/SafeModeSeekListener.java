package com.galbeto.sdk.ui.widget;

import android.widget.SeekBar;

/**
 * While the bar moves, the mode under it is highlighted; when the user lets go, that mode is
 * applied (the bar snaps to it).
 */
class SafeModeSeekListener implements SeekBar.OnSeekBarChangeListener {

	final SafeModeLayout layout;

	SafeModeSeekListener(SafeModeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		layout.updateSelection();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		layout.applyMode();
	}
}
