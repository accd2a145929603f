/*
 * Wraps one Result value supplied to the constructor.
 */
package com.galbeto.sdk.event;

public class ResultHolder {
	private Result result;

	public ResultHolder(Result result) {
		this.result = result;
	}
}
