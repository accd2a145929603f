/*
 * Clears the layout's event-sent flag so GestureListener can report an edge swipe again.
 */
package com.galbeto.sdk.ui.widget;

class EventSentResetRunnable implements Runnable
{
	final GestureDrawerLayout layout;

	EventSentResetRunnable(final GestureDrawerLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void run()
	{
		layout.isEventSent = false;
	}
}
