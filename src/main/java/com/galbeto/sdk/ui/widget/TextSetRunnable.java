/*
 * Delayed text update for the sender section.
 */
package com.galbeto.sdk.ui.widget;

class TextSetRunnable implements Runnable
{
	final SenderSection section;

	final String text;

	final CharSequence message;

	TextSetRunnable(final SenderSection section, final String text, final CharSequence message)
	{
		this.section = section;
		this.text = text;
		this.message = message;
	}

	@Override
	public void run()
	{
		// Skipped unless the section has an activity that is currently resumed. In that case the
		// retained helper for the activity receives the text and message.
		if (section.activity != null && section.activity.isActivityResumed())
		{
			SenderSection.RetainHelper.find(section.activity, null)
					.setText(text, message);
		}
	}
}
