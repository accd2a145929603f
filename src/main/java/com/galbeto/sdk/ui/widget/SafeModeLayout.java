/*
 * A seek-bar control for choosing a SafeMode: each mode's ordinal maps to progress in steps of 50
 * on a 0–100 bar. The matching child of valuesRoot is marked selected and a description is shown.
 * applyMode snaps the bar to the nearest mode and saves it through the network manager. If FULL is
 * chosen while the active user has a SAFE_MODE banner, it opens that banner instead and keeps the
 * choice in pendingMode. A LeaveRoomEvent applies and saves pendingMode; the view receives such
 * events from the event bus only while attached.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.LeaveRoomEvent;
import com.galbeto.sdk.manager.BannerType;

import tn.phoenix.api.models.data.SafeMode;

public class SafeModeLayout extends RelativeLayout {
	private final int maxProgress = 100;
	/**
	 * With a maximum of 100 this is 50, so ordinals 0, 1 and 2 map to progress 0, 50 and 100.
	 */
	private final int modeStep = maxProgress / 2;
	private SeekBar seekBar;
	private TextView descriptionView;
	private ViewGroup valuesRoot;
	private SafeMode currentMode;
	SafeMode pendingMode;
	private DatingApplication app;

	private View.OnTouchListener touchListener = new SafeModeTouchListener(
			this);
	private SeekBar.OnSeekBarChangeListener seekListener = new SafeModeSeekListener(
			this);

	public SafeModeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		app = (DatingApplication) context
				.getApplicationContext();
		inflate(getContext(), LayoutIds.section_safe_mode, this);
		initViews();
	}

	protected void initViews() {

		seekBar = (SeekBar) findViewById(ViewIds.safe_mode_seek_bar);
		seekBar.setOnSeekBarChangeListener(seekListener);
		seekBar.setMax(maxProgress);
		seekBar.setOnTouchListener(touchListener);

		valuesRoot = (ViewGroup) findViewById(ViewIds.safe_mode_values_root);
		descriptionView = (TextView) findViewById(ViewIds.safe_mode_desc);

		// The bar starts at progress 0 here, so the mode with ordinal 0 is highlighted until
		// setMode is called.
		updateSelection();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration lasts only while the view is attached, so a pending mode waits for an event
		// that arrives during that time.
		app.getEventBus().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		app.getEventBus().unregister(this);
	}

	public void setMode(SafeMode mode) {
		if (mode != null) {
			currentMode = mode;
			int modeOrdinal = mode.ordinal();
			// For example, ordinal 2 gives 2 * 50 = 100, the end of the bar.
			int p = modeOrdinal * modeStep;
			seekBar.setProgress(p);
			updateSelection();
		}
	}

	final void applyMode() {
		// The mode must be read before setMode(currentMode) moves the bar back; reading it
		// afterwards would return the old mode.
		SafeMode mode = getModeFromProgress();
		setMode(currentMode);
		// Cleared here and set again only when a banner is opened, so LeaveRoomEvent applies just that choice.
		pendingMode = null;
		// the full mode may first need a banner; the pending mode is applied on the event
		boolean reject = mode == SafeMode.FULL
				&& app
						.getActiveUserManager().hasBanner(
								BannerType.SAFE_MODE);
		if (reject) {
			pendingMode = mode;
			app
					.getActiveUserManager().openBanner(
							BannerType.SAFE_MODE);
		} else {
			// The bar snaps to the chosen mode's exact step before the mode is saved.
			int p = mode.ordinal() * modeStep;
			seekBar.setProgress(p);
			saveMode(mode);
		}
	}

	final void updateSelection() {
		SafeMode mode = getModeFromProgress();

		for (int i = 0; i < valuesRoot.getChildCount(); i++) {
			valuesRoot.getChildAt(i).setSelected(i == mode.ordinal());
		}
		descriptionView.setText(getDescriptionResId(mode));
	}

	private int getDescriptionResId(SafeMode mode) {
		// Stays 0 for any mode the switch does not list.
		int resId = 0;

		switch (mode) {
		case OFF:
			resId = StringResourceIds.safe_mode_off_description;
			break;
		case BASIC:
			resId = StringResourceIds.safe_mode_basic_description;
			break;
		case FULL:
			resId = StringResourceIds.safe_mode_full_description;
			break;
		default:
			break;
		}
		return resId;
	}

	// snaps the seek bar position to the nearest mode
	private SafeMode getModeFromProgress() {
		int p = seekBar.getProgress();
		// Math.round rounds half up, so progress 30 gives 0.6, which rounds to 1; 74 gives 1.48,
		// which rounds to 1; and 75 gives 1.5, which rounds to 2.
		float f = p / (float) modeStep;
		return SafeMode.values()[Math.round(f)];
	}

	public void saveMode(SafeMode mode) {
		app.getNetworkManager().changeSafeMode(mode);
	}

	public void onEvent(LeaveRoomEvent event) {
		// Only a choice that was deferred behind the banner is applied, and it is cleared
		// afterwards so a later event does not apply it again.
		if (pendingMode != null) {
			setMode(pendingMode);
			saveMode(pendingMode);
			pendingMode = null;
		}
	}
}
