/*
 * Carries one boolean, set in the constructor and read back through isFlag.
 */
package com.galbeto.sdk.event;

public class BooleanStateHolder {
	private boolean flag;

	public boolean isFlag() {
		return flag;
	}

	public BooleanStateHolder(boolean flag) {
		this.flag = flag;
	}

}
