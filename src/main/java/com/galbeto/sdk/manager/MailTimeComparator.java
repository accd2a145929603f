/*
 * Orders mail messages newest first by their time value: a larger time sorts earlier, equal times
 * tie, and a null on either side throws.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.MailMessage;

import java.util.Comparator;

class MailTimeComparator implements Comparator {

    final MailManager manager;

    MailTimeComparator(MailManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTime((MailMessage) lhs, (MailMessage) rhs);
    }

    public int compareByTime(MailMessage obj1, MailMessage obj2) {
        int result = 0;
        if(obj1 == null || obj2 == null) {
            throw new NullPointerException("Could not compare objects to null");
        }

        // Example: times 200 and 100 give -1, so the message at 200 comes first.
        if(obj1.getTime() > obj2.getTime()) {
            result = -1;
        } else if(obj1.getTime() < obj2.getTime()) {
            result = 1;
        }
        return result;
    }
}
