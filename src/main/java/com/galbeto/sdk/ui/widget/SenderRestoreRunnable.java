/*
 * Restores retained text into the sender's edit field, looked up by the text source's current
 * text, and moves the cursor to the end. It returns early without an activity or text source. An
 * IllegalStateException from the lookup is only printed.
 */
package com.galbeto.sdk.ui.widget;

class SenderRestoreRunnable implements Runnable {
	final SenderSection section;

	SenderRestoreRunnable(SenderSection section) {
		this.section = section;
	}

	@Override
	public void run() {
		if (section.activity == null || section.textSource == null) {
			return;
		}

		String key = section.textSource.getText();
		try {
			SenderSection.RetainHelper retainHelper = SenderSection.RetainHelper.find(section.activity, null);
			if (retainHelper != null && section.editText != null) {
				section.editText.setText(retainHelper.getText(key));
				section.editText.setSelection(section.editText.getText().length());
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
