/*
 * Orders visitors newest first by time; the stored VisitorsManager plays no part in comparing.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.Visitor;

import java.util.Comparator;

class VisitorTimeComparator implements Comparator<Visitor>
{
    final VisitorsManager visitorManager;

    VisitorTimeComparator(VisitorsManager visitorManager)
    {
        this.visitorManager = visitorManager;
    }

    @Override
    public int compare( Visitor object1,  Visitor object2)
    {
        return compareByTime(object1, object2);
    }

    public int compareByTime(Visitor object1, Visitor object2)
    {
        // A null entry on either side throws NullPointerException. Times 50 and 80 return 1, so
        // the 80 visitor comes first.
        if (object1 == null || object2 == null)
        {
            throw new NullPointerException("Could not compare objects to null");
        }

        if (object1.getTime() > object2.getTime()) return -1;
        if (object1.getTime() < object2.getTime()) return 1;

        return 0;
    }
}
