/*
 * Public class with no members; only the implicit default constructor exists.
 */
package com.galbeto.sdk.event;

public class ReservedAn {
}
