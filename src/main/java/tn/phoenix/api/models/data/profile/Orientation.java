/*
 * Enumerates sexual orientation with numeric indexes 1 to 4 and resolves it from an index, a text
 * key, or a pair of genders. The index lookups treat 0 as STRAIGHT and throw for out-of-range
 * values. The key lookup returns null instead.
 */
package tn.phoenix.api.models.data.profile;

public enum Orientation {
    /**
     * Heterosexual
     */
    STRAIGHT(1),

    /**
     * Homosexual
     */
    HOMOSEXUAL(2),

    /**
     * Bisexual
     */
    BISEXUAL(3),


    /**
     * Prefers not to say
     */
    NOT_SAY(4);

    private int index;

    Orientation(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 0 and 1 both map to STRAIGHT, and only 0 to 4 are accepted.
     */
    public static Orientation valueOfIndex(int index) {
        switch (index) {
            case 0:
            case 1:
                return STRAIGHT;
            case 2:
                return HOMOSEXUAL;
            case 3:
                return BISEXUAL;
            case 4:
                return NOT_SAY;
            default:
                throw new IllegalArgumentException("No such gender for index: " + index);
        }
    }

    /**
     * Keys must be lowercase exact matches; anything else, including null, returns null.
     */
    public static Orientation valueOfPhoenixKey(String key) {
        if ("hetero".equals(key)) {
            return STRAIGHT;
        } else if ("homo".equals(key)) {
            return HOMOSEXUAL;
        } else if ("bi".equals(key)) {
            return BISEXUAL;
        } else if ("not_say".equals(key)) {
            return NOT_SAY;
        }
        return null;
    }

    /**
     * Equal genders give HOMOSEXUAL, and any other pair, including one null side, gives STRAIGHT.
     */
    public static Orientation valueOfGenders(Gender userGender, Gender genderOfLike) {
        if (genderOfLike == userGender) {
            return HOMOSEXUAL;
        }
        return STRAIGHT;
    }

    /**
     * Unlike valueOfIndex, 4 throws here, so this method can never return NOT_SAY.
     */
    public static Orientation findByValue(int value) {
        switch (value) {
            case 0:
                return STRAIGHT;
            case 1:
                return STRAIGHT;
            case 2:
                return HOMOSEXUAL;
            case 3:
                return BISEXUAL;
            default:
                throw new IllegalArgumentException("No such orientation: " + value);
        }
    }
}
