/*
 * Toggles the smile panel and creates it on first use. With a hard keyboard the inline emoji pager
 * is used. Otherwise a popup sized to the soft keyboard is used.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

class SmileButtonClickListener implements View.OnClickListener
{
	final SenderSection section;

	SmileButtonClickListener(final SenderSection section)
	{
		this.section = section;
	}

	@Override
	public void onClick(final View v)
	{
		if ((section.hasHardKeyboard && section.emojiPager == null) || (!section.hasHardKeyboard && section.smilePopup == null))
		{
			section.setupSmilePanel();
		}

		if (section.hasHardKeyboard)
		{
			if (section.emojiPager.getVisibility() == View.VISIBLE && section.emojiPager.getHeight() > 0)
			{
				section.hideSmiles();
			}
			else
			{
				section.showSmiles();
			}
		}
		else if (section.smilePopup.getContentView()
				.getVisibility() == View.VISIBLE && section.smilePopup.getHeight() > 0)
		{
			section.hideSmiles();
		}
		else
		{
			section.editText.requestFocus();
			// A height of zero means no keyboard height is known yet. The keyboard is opened
			// instead, and pendingRestore is left set so KeyboardLayoutListener shows the smiles
			// once the height arrives.
			if (section.smileHeight > 0)
			{
				section.showSmiles();
			}
			else
			{
				section.pendingRestore = true;
				section.showKeyboard();
			}
		}
	}
}
