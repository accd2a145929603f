/*
 * Keeps all GenderSelector behaviour and only supplies section_gender_selector as the layout to
 * inflate through getLayoutResId.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galbeto.sdk.LayoutIds;

public class DesignV2GenderSelector extends GenderSelector implements CheckListener {

	public DesignV2GenderSelector(Context context) {
		super(context);
	}

	public DesignV2GenderSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.section_gender_selector;
	}
}
