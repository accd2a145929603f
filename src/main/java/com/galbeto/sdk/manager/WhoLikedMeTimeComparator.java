/*
 * Orders WhoLikedMeUser entries newest first by the millisecond value of their time object; the
 * stored manager is not read.
 */
package com.galbeto.sdk.manager;

import java.util.Comparator;

import tn.phoenix.api.models.data.WhoLikedMeUser;

class WhoLikedMeTimeComparator implements Comparator<WhoLikedMeUser>
{
    final WhoLikedMeManager whoLikedMeManager;

    WhoLikedMeTimeComparator(WhoLikedMeManager whoLikedMeManager)
    {
        this.whoLikedMeManager = whoLikedMeManager;
    }

    @Override
    public int compare(WhoLikedMeUser object1,  WhoLikedMeUser object2)
    {
        return compareByTime(object1, object2);
    }

    public int compareByTime(WhoLikedMeUser object1, WhoLikedMeUser object2)
    {
        // Unlike the other time comparators here, a null entry compares as equal rather than
        // throwing, while a null time inside an entry still throws.
        if(object1 == null || object2 == null)return 0;
        if (object1.getTime().getTime() > object2.getTime().getTime()) return -1;
        if (object1.getTime().getTime() < object2.getTime().getTime()) return 1;
        return 0;
    }
}
