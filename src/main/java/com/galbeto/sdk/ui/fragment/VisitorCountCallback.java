/*
 * Refreshes the counters of BottomMenuNavigation each time a visitor list result arrives; the
 * loader and result lists are not looked at.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class VisitorCountCallback implements ResultCallback<List<Visitor>>
{
  final BottomMenuNavigation menu;
  VisitorCountCallback (BottomMenuNavigation value)
  {
    menu = value;
  }
  @Override
	public void onResult(AsyncLoader<List<Visitor>> loader, List<Visitor> data, List<Visitor> added, List<Visitor> removed)
	{
		menu.updateCounters();
	}
}
