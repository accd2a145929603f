/*
 * Comparator that orders CommunicationsItem objects by their notification time, so an ascending
 * sort puts the oldest first.
 */
package com.galbeto.sdk.ui.communications;

import java.util.Comparator;

class ItemTimeComparator
    implements Comparator
{

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Raw Comparator, so any argument that is not a CommunicationsItem throws
        // ClassCastException.
        return compareByTime((CommunicationsItem)obj, (CommunicationsItem)obj1);
    }

    public int compareByTime(CommunicationsItem communicationsitem, CommunicationsItem communicationsitem1)
    {
        if (communicationsitem == null || communicationsitem1 == null)
        {
            throw new NullPointerException("Could not compare objects to null");
        }
        long time = communicationsitem.getNotification().getTime();
        long otherTime = communicationsitem1.getNotification().getTime();
        // Compares explicitly instead of subtracting, so large time gaps cannot overflow an int.
        // Example: times 100 and 250 give -1, equal times give 0.
        if (time == otherTime)
        {
            return 0;
        }
        return time > otherTime ? 1 : -1;
    }

    final ActivePrivateChatFragment fragment;

    ItemTimeComparator(ActivePrivateChatFragment activeprivatechatfragment)
    {
        fragment = activeprivatechatfragment;
        
    }
}
