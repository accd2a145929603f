/*
 * Orders AskForActivity entries newest first by their time value. The stored AskForManager is
 * never read while comparing.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.AskForActivity;

import java.util.Comparator;

class AskForActivityTimeComparator implements Comparator<AskForActivity>
{
    final AskForManager askForManager;

    AskForActivityTimeComparator(AskForManager askForManager)
    {
        this.askForManager = askForManager;
    }

    @Override
    public int compare(AskForActivity object1, AskForActivity object2)
    {
        return compareByTime(object1, object2);
    }

    public int compareByTime(AskForActivity object1, AskForActivity object2)
    {
        // A null entry on either side throws NullPointerException rather than sorting to one end.
        if (object1 == null || object2 == null)
        {
            throw new NullPointerException("Could not compare objects to null");
        }

        // Descending order: times 200 and 100 return -1, so the 200 entry comes first, and equal
        // times return 0.
        if (object1.getTime() > object2.getTime()) return -1;
        if (object1.getTime() < object2.getTime()) return 1;

        return 0;
    }
}
