/*
 * Runs on every global layout to track the height available for the smile panel and keep the popup
 * in step with it. A height of zero resets the smile button and, without a hard keyboard, hides
 * the smiles. When the height changes, the popup is replaced by one of the new height that holds
 * the emoji pager, and a show request left pending by SmileButtonClickListener is carried out
 * then.
 */
package com.galbeto.sdk.ui.widget;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.galbeto.sdk.AppDrawables;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final SenderSection section;

	KeyboardLayoutListener(final SenderSection section)
	{
		this.section = section;
	}

	@Override
	public void onGlobalLayout()
	{
		section.smileHeight = section.computeSmileHeight();
		if (section.smileHeight == 0)
		{
			section.smileButton.setImageResource(AppDrawables.button_chatroom_smile);
			if (!section.hasHardKeyboard)
			{
				section.hideSmiles();
			}
		}
		if (section.lastSmileHeight != section.smileHeight)
		{
			section.lastSmileHeight = section.smileHeight;
			if (section.smilePopup != null)
			{
				if (section.smileVisible)
				{
					section.smileButton.setImageResource(AppDrawables.button_chatroom_keyboard);
				}

				section.smilePopup.setHeight(section.smileHeight);
				section.smilePopup.dismiss();
				// The old popup is dismissed and a new one is created at the new height, with the
				// same emoji pager as content.
				section.smilePopup = new PopupWindow(section.drawerLayout, ViewGroup.LayoutParams.MATCH_PARENT,
						section.smileHeight, false);
				section.smilePopup.setContentView(section.emojiPager);
				if (section.pendingRestore)
				{
					section.showSmiles();
					// The flag is cleared after showSmiles, so the pending request runs only once.
					section.pendingRestore = false;
				}
			}
		}
	}
}
