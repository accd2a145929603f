package com.galbeto.sdk.ui.communications;

import java.util.Comparator;

class ItemTimeComparator
    implements Comparator
{

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByTime((CommunicationsItem)obj, (CommunicationsItem)obj1);
    }

    public int compareByTime(CommunicationsItem communicationsitem, CommunicationsItem communicationsitem1)
    {
        // Null items throw explicitly rather than failing inside getNotification.
        if (communicationsitem == null || communicationsitem1 == null)
        {
            throw new NullPointerException("Could not compare objects to null");
        }
        long l = communicationsitem.getNotification().getTime();
        long l1 = communicationsitem1.getNotification().getTime();
        // Sorts ascending by time, oldest first. Comparing instead of subtracting avoids
        // long-to-int overflow; for example, 100 vs 200 gives -1.
        if (l == l1)
        {
            return 0;
        }
        return l > l1 ? 1 : -1;
    }

    final ActivePrivateChatFragment fragment;

    ItemTimeComparator(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
