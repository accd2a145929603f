/*
 * Keeps at most one button checked in the group by clearing the previous one when another is
 * checked.
 */
package com.galbeto.sdk.ui.widget;

import android.widget.CompoundButton;

class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final MaterialRadioGroup group;

	RadioCheckedListener(final MaterialRadioGroup group)
	{
		this.group = group;
	}

	@Override
	public void onCheckedChanged(final CompoundButton view, final boolean isChecked)
	{

		// prevents from infinite recursion
		if (group.ignoreCheckChange)
		{
			return;
		}

		// Unchecking the old button fires this listener again, and the flag makes that nested call
		// return at once. A checkedId of -1 means nothing was checked, so nothing is cleared.
		group.ignoreCheckChange = true;
		if (group.checkedId != -1)
		{
			group.setButtonChecked(group.checkedId, false);
		}
		group.ignoreCheckChange = false;

		final int id = view.getId();
		group.setCheckedIdInternal(id);
	}
}
