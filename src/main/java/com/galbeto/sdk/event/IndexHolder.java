/*
 * Wraps one int index supplied to the constructor.
 */
package com.galbeto.sdk.event;

public class IndexHolder {
	private int index;
	
	public IndexHolder(int index) {
		this.index = index;
	}
	
}
