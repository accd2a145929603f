/*
 * Sender actions exposed as sizes: SMILE gives 1 and SEND gives 2.
 */
package com.galbeto.sdk.ui.widget;

import com.galbeto.sdk.util.Sized;

public enum SenderAction implements Sized {
	
	SMILE(1), SEND(2);

	private final int value;
	
	private SenderAction(int i) {
		this.value = i;
	}

	@Override
	public int getSize() {
		return value;
	}
}
