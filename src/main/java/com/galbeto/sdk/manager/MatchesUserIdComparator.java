/*
 * Orders matches users by the hash code of their ids, with the larger hash first; a null user on
 * either side compares as equal rather than throwing.
 */
package com.galbeto.sdk.manager;

import java.util.Comparator;

import tn.phoenix.api.models.data.MatchesUser;

class MatchesUserIdComparator implements Comparator {

    final MatchesManager manager;

    MatchesUserIdComparator(MatchesManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareById((MatchesUser) lhs, (MatchesUser) rhs);
    }

    public int compareById(MatchesUser obj1, MatchesUser obj2) {
        int result = 0;
        if (obj1 != null && obj2 != null) {
            // Example: id hashes 50 and 20 give -1, so the first user sorts earlier.
            if (obj1.getId().hashCode() > obj2.getId().hashCode()) {
                result = -1;
            } else if (obj1.getId().hashCode() < obj2.getId().hashCode()) {
                result = 1;
            }
        }
        return result;
    }
}
