/*
 * Abstract, empty common supertype for room message classes such as CloseRoomMessage.
 */
package tn.phoenix.api.models.rpc;

public abstract class BaseRoomMessage { }
