/*
 * Declares no fields or methods; it inherits everything from Object.
 */
package com.galbeto.sdk.event.common;

public class InstanceHolder {
}
