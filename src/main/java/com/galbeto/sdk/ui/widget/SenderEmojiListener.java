package com.galbeto.sdk.ui.widget;

import com.galbeto.sdk.ui.widget.emojismile.SmilePanelListener;

/**
 * Lets the smile panel ask its owning section to hide it.
 */
class SenderEmojiListener implements SmilePanelListener
{
	final SenderSection section;

	SenderEmojiListener(final SenderSection section)
	{
		this.section = section;
	}

	@Override
	public void onHideRequested()
	{
		section.hideSmiles();
	}
}
