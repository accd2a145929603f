/*
 * Same lazy single-instance pattern: getInstance builds the object once, then returns it on later
 * calls.
 */
package com.galbeto.sdk.state.instance;

public class InstanceHolderB {
	private static InstanceHolderB instance;

	private InstanceHolderB() {
		super();
	}

	public static InstanceHolderB getInstance() {
		if (instance == null) {
			instance = new InstanceHolderB();
		}
		return instance;
	}
}
