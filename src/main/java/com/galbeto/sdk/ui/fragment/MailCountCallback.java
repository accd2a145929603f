/*
 * Recomputes BottomMenuNavigation's counters whenever a mail message list result arrives; the
 * loader and the data, added and removed lists are not read.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class MailCountCallback implements ResultCallback<List<MailMessage>>
{
  final BottomMenuNavigation menu;
  MailCountCallback (BottomMenuNavigation value)
  {
    menu = value;
  }
  @Override
	public void onResult(AsyncLoader<List<MailMessage>> loader, List<MailMessage> data, List<MailMessage> added, List<MailMessage> removed)
	{
		menu.updateCounters();
	}
}
