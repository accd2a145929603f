/*
 * Orders winks newest first by time; the stored WinkManager plays no part in comparing.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.Wink;

import java.util.Comparator;

class WinkTimeComparator implements Comparator<Wink>
{
    final WinkManager winkManager;

    WinkTimeComparator(WinkManager winkManager)
    {
        this.winkManager = winkManager;
    }

    @Override
    public int compare(Wink object1, Wink object2)
    {
        return compareByTime(object1, object2);
    }

    public int compareByTime(Wink object1, Wink object2)
    {
        if (object1 == null || object2 == null)
        {
            throw new NullPointerException("Could not compare objects to null");
        }

        // A wink at 300 compared with one at 200 returns -1, so it comes first; equal times return
        // 0.
        if (object1.getTime() > object2.getTime()) return -1;
        if (object1.getTime() < object2.getTime()) return 1;

        return 0;
    }
}
