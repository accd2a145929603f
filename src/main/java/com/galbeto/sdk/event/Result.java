/*
 * Two outcome values, SUCCESS and FAIL, that ResultHolder carries.
 */
package com.galbeto.sdk.event;

public enum Result {
	SUCCESS,
	FAIL
}
