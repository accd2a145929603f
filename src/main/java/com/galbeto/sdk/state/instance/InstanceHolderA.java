/*
 * Lazily creates a single shared instance on the first getInstance call and returns that same one
 * afterwards.
 */
package com.galbeto.sdk.state.instance;

public class InstanceHolderA {
	private static InstanceHolderA instance;

	private InstanceHolderA() {
		super();
	}

	/**
	 * Return instance of this class
	 */
	public static InstanceHolderA getInstance() {
		if (instance == null) {
			instance = new InstanceHolderA();
		}
		return instance;
	}
}
