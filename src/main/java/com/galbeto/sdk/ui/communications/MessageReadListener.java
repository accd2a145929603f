/*
 * Callback invoked with a communications item once it counts as read.
 */
package com.galbeto.sdk.ui.communications;

public interface MessageReadListener
{

    public abstract void onMessageRead(CommunicationsItem communicationsitem);
}
