/*
 * Empty subclass of UserDataReceivedEvent, as AuthEvent is; only the type differs.
 */
package com.galbeto.sdk.event;

public class RegistrationEvent extends UserDataReceivedEvent {
}
