/*
 * Carries one int count, set in the constructor and read back through getCount.
 */
package com.galbeto.sdk.event;

public class CountHolder {
	private int count;

	public CountHolder(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
