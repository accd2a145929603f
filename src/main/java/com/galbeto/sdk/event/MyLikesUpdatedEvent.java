/*
 * No fields; MyLikesManager posts a new one after each successful reply.
 */
package com.galbeto.sdk.event;

public class MyLikesUpdatedEvent {
}
