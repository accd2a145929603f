/*
 * Empty subclass of UserDataReceivedEvent; only its distinct type sets it apart.
 */
package com.galbeto.sdk.event;

public class AuthEvent extends UserDataReceivedEvent {
}
