/*
 * When a bottom menu position is selected, tells the user grid fragment that its bottom menu
 * height changed; the resource id is ignored.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.OnPositionSelectedListener;

class UserGridBottomMenuListener
		implements OnPositionSelectedListener
{
	final BaseUserGridFragment fragment;
	
	UserGridBottomMenuListener(final BaseUserGridFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onPositionSelected(final int resourceId)
	{
		fragment.onBottomMenuHeightChanged();
	}
}
