/*
 * Any click on its view hides the section's smiles, whatever their current state.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

class SenderToggleClickListener implements View.OnClickListener
{
	final SenderSection section;

	SenderToggleClickListener(final SenderSection section)
	{
		this.section = section;
	}

	@Override
	public void onClick(final View v)
	{
		section.hideSmiles();
	}
}
