/*
 * Shows two wheels for picking the low and high ends of an age range over ages 18 to 79, and wires
 * them and the OK and Cancel buttons to listener classes that each receive this dialog. Ages enter
 * through newInstance as wheel indexes, are read back from arguments or saved state in onCreate,
 * and are written out again on save, so startAgeIndex and endAgeIndex are the shared state those
 * listeners work with. A result can reach the caller only through the contract set with
 * setAgeRangeContract.
 */
package com.galbeto.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.adapter.SelectableNumericWheelAdapter;

import kankan.wheel.widget.WheelView;

public class AgeRangeDialog extends DialogFragment {

	private static final String ARG_START_AGE = "startAge";
	private static final String ARG_END_AGE = "endAge";

	AgeRangeContract ageRangeContract;
	int startAgeIndex;
	int endAgeIndex;
	
	public static AgeRangeDialog newInstance(Context context, int startAge, int endAge) {
		AgeRangeDialog fragment = new AgeRangeDialog();
		Bundle args = new Bundle();
		// Ages are stored as zero-based wheel indexes: an age of 25 becomes index 7, and the
		// 18-based wheel shows index 7 as 25 again.
		args.putInt(ARG_START_AGE, startAge - 18);
		args.putInt(ARG_END_AGE, endAge - 18);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Saved state takes priority over arguments, so indexes changed on the wheels survive
		// recreation instead of reverting to the values first passed in.
		Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
		startAgeIndex = args.getInt(ARG_START_AGE);
		endAgeIndex = args.getInt(ARG_END_AGE);
		setStyle(STYLE_NO_TITLE, StyleIds.Dialog);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(ARG_START_AGE, startAgeIndex);
		outState.putInt(ARG_END_AGE, endAgeIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View dialog = inflater.inflate(LayoutIds.dialog_age_range, container, false);

		WheelView wheelAgeStart = (WheelView) dialog.findViewById(ViewIds.age_range_wheel_start_age);
		WheelView wheelAgeEnd = (WheelView) dialog.findViewById(ViewIds.age_range_wheel_end_age);

		// Each wheel's change listener is given the opposite wheel, so moving one end of the range
		// can act on the other end.
		wheelAgeStart.setViewAdapter(new SelectableNumericWheelAdapter(getActivity(), 18, 79, startAgeIndex));
		wheelAgeStart.setCurrentItem(startAgeIndex);
		wheelAgeStart.addChangingListener(new AgeRangeStartChangeListener(this, wheelAgeEnd));

		wheelAgeEnd.setViewAdapter(new SelectableNumericWheelAdapter(getActivity(), 18, 79, endAgeIndex));
		wheelAgeEnd.setCurrentItem(endAgeIndex);
		wheelAgeEnd.addChangingListener(new AgeRangeEndChangeListener(this, wheelAgeStart));

		Button buttonPositive = (Button) dialog.findViewById(ViewIds.dialog_positive_button);
		buttonPositive.setOnClickListener(new AgeRangeOkListener(this));
		
		Button buttonNegative = (Button) dialog.findViewById(ViewIds.dialog_negative_button);
		buttonNegative.setOnClickListener(new AgeRangeCancelListener(this));
		return dialog;
	}


	public void setAgeRangeContract(AgeRangeContract contract) {
		this.ageRangeContract = contract;
	}
	
}
