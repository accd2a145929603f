/*
 * ApiMessage with no fields; its class alone identifies the event.
 */
package tn.phoenix.api.models.messages;

public class RefreshTokenReceivedEvent extends ApiMessage {

    public RefreshTokenReceivedEvent() {}

}
