/*
 * On click, trims the input text and hands it to the text source.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

class SendClickListener implements View.OnClickListener
{
	final SenderSection section;

	SendClickListener(final SenderSection section)
	{
		this.section = section;
	}

	@Override
	public void onClick(View v)
	{
		final String text = section.editText.getTextString()
				.trim();
		// With no text source, the click does nothing.
		if (section.textSource != null)
		{
			section.textSource.setText(text);
		}
	}
}
