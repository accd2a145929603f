/*
 * Calls updateCounters on BottomMenuNavigation each time a notification list result arrives from
 * the loader; the full, added and removed lists themselves are not inspected.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class NotificationCountCallback implements ResultCallback<List<NotificationData>>
{
  final BottomMenuNavigation menu;
  NotificationCountCallback (BottomMenuNavigation value)
  {
    menu = value;
  }
  @Override
	public void onResult(AsyncLoader<List<NotificationData>> loader, List<NotificationData> data, List<NotificationData> added, List<NotificationData> removed)
	{
		menu.updateCounters();
	}
}
