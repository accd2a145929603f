package com.galbeto.sdk.util;

/**
 * A value which has some definite size.
 */
public interface Sized {

	/**
	 * Returns current size of value data
	 */
	public int getSize();

}
