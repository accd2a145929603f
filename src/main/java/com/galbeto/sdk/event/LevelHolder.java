/*
 * Wraps one int level supplied to the constructor.
 */
package com.galbeto.sdk.event;

public class LevelHolder {
	private int level;

	public LevelHolder(int level) {
		this.level = level;
	}
}
