/*
 * Maps orientation to an index from 1 to 3 and derives it either from an index or from a pair of
 * genders.
 */
package tn.multisite.api.data;

public enum OrientationMs {
    STRAIGHT(1), HOMOSEXUAL(2), BISEXUAL(3);

    private int index;

    OrientationMs(int i) {
        index = i;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Index 0 also gives STRAIGHT, so 0 through 3 are accepted and anything else throws.
     */
    public static OrientationMs valueOfIndex(int index) {
        switch (index) {
            case 1:
            case 0:
                return STRAIGHT;
            case 2:
                return HOMOSEXUAL;
            case 3:
                return BISEXUAL;
            default:
                throw new IllegalArgumentException("No such gender for index: " + String.valueOf(index));
        }
    }

    /**
     * The COUPLE target is checked first, so (COUPLE, COUPLE) gives BISEXUAL, not HOMOSEXUAL.
     */
    public static OrientationMs valueOfGenders(GenderMs myGender, GenderMs targetGender) {
        if (targetGender == GenderMs.COUPLE) {
            return BISEXUAL;
        } else if (targetGender == myGender) {
            return HOMOSEXUAL;
        } else {
            return STRAIGHT;
        }
    }
}
