/*
 * Kind of a CommunicationsItem: CHAT for chat messages, MAIL for mail messages.
 */
package com.galbeto.sdk.ui.communications;

public enum ItemType
{

    CHAT, MAIL;

    private ItemType()
    {
    }
}
