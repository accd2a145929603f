/*
 * Forwards the input text to the section's text source when the keyboard's Send action fires.
 */
package com.galbeto.sdk.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener
{
	final SenderSection section;

	EditorActionListener(final SenderSection section)
	{
		this.section = section;
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
	{
		boolean handled = false;
		// Other actions return false so the default editor handling still runs.
		if (EditorInfo.IME_ACTION_SEND == actionId)
		{
			// The raw text is passed as is, without the trimming done on the send button path.
			String text = section.editText.getText()
					.toString();
			section.textSource.setText(text);
			handled = true;
		}
		return handled;
	}
}
