package com.galbeto.sdk.ui.widget;

import com.galbeto.sdk.ui.widget.emojismile.OnEditFinishListener;
import com.galbeto.sdk.ui.widget.emojismile.SmilePanelListener;

/**
 * Lets the smile panel, or the input when editing ends with the Back key, ask its owning section
 * to hide the smiles.
 */
class SenderEmojiListener implements SmilePanelListener, OnEditFinishListener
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

	@Override
	public void onEditFinish()
	{
		onHideRequested();
	}
}
