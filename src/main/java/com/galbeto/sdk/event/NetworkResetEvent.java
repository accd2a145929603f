/*
 * Empty event with no fields, so only its type carries meaning.
 */
package com.galbeto.sdk.event;

public class NetworkResetEvent {
}
