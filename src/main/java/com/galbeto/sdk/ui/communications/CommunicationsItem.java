/*
 * Wraps mail messages and chat room messages into one item type for message lists, holding a kind,
 * the underlying notification and an optional profile. The static factories are the only way to
 * build items, since the constructor is private. Room messages become ChatMessage objects carrying
 * only time, body and sender id.
 */
package com.galbeto.sdk.ui.communications;

import com.galbeto.sdk.model.BaseNotification;
import com.galbeto.sdk.model.ChatMessage;
import com.galbeto.sdk.model.MailMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.rpc.ChatRoomMessage;

public class CommunicationsItem
{

    /**
     * Wraps each mail as a MAIL item in input order; an empty list gives an empty list and a null
     * list throws NullPointerException.
     */
    public static List<CommunicationsItem> fromMailMessages(List<MailMessage> l)
    {
        ArrayList<CommunicationsItem> arraylist = new ArrayList<>();
        for (Iterator iterator = l.iterator(); iterator.hasNext(); arraylist.add(new CommunicationsItem(ItemType.MAIL, (MailMessage)iterator.next()))) { }
        return arraylist;
    }

    /**
     * Converts each room message through fromChatRoomMessage, keeping the input order.
     */
    public static List<CommunicationsItem> fromChatRoomMessages(List<ChatRoomMessage> l)
    {
        ArrayList<CommunicationsItem> arraylist = new ArrayList<>();
        for (Iterator iterator = l.iterator(); iterator.hasNext(); arraylist.add(fromChatRoomMessage((ChatRoomMessage)iterator.next()))) { }
        return arraylist;
    }

    public static CommunicationsItem fromChatRoomMessage(ChatRoomMessage chatroommessage)
    {
        // Only time, body and sender id are copied; every other ChatMessage field keeps its
        // default.
        ChatMessage chatmessage = new ChatMessage();
        chatmessage.setTime(chatroommessage.getTime());
        chatmessage.setBody(chatroommessage.getBody());
        chatmessage.setSenderId(chatroommessage.getUserId());
        return new CommunicationsItem(ItemType.CHAT, chatmessage);
    }

    
    private CommunicationsItem(ItemType itemtype,BaseNotification basenotification)
    {
        type = itemtype;
        notification = basenotification;
    }

    public BaseNotification getNotification()
    {
        return notification;
    }

    public Profile getProfile()
    {
        return profile;
    }

    /**
     * The profile stays null until set here, and mention clicks skip items that have none.
     */
    public void setProfile(Profile profile)
    {
        this.profile = profile;
    }

    private ItemType type;
    private BaseNotification notification;
    private Profile profile;
}
