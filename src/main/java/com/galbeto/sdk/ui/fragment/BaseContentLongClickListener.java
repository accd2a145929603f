/*
 * Long-press handler for content fragments that opens the LIKE_OR_NOT remarketing dialog when the
 * remarketing manager allows that zone.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.galbeto.sdk.remarketing.RemarketingZone;

class BaseContentLongClickListener
	implements OnLongClickListener
{
	final BaseContentFragment fragment;
	
	BaseContentLongClickListener(final BaseContentFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(final View v)
	{
		if(fragment.getApplication().getRemarketingManager().canShowZone(RemarketingZone.LIKE_OR_NOT))
		{
			fragment.getApplication().getDialogHelper().showRemarketingDialog(RemarketingZone.LIKE_OR_NOT, null);
		}
		// Returns true even when no dialog is shown, so every long press is consumed.
		return true;//swallow touch action!
	}
}
