/*
 * Refreshes BottomMenuNavigation's counters whenever a wink list result arrives, ignoring the
 * loader and the data, added and removed lists.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class WinkCountCallback implements ResultCallback<List<Wink>>
{
  final BottomMenuNavigation menu;
  WinkCountCallback (BottomMenuNavigation value)
  {
    menu = value;
  }
	@Override
	public void onResult(AsyncLoader<List<Wink>> loader, List<Wink> data, List<Wink> added, List<Wink> removed)
	{
		menu.updateCounters();
	}
}
