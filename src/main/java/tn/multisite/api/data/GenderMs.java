/*
 * Converts gender between three encodings: abbreviations ("m", "f", "mf"), indexes 1 to 3, and
 * Facebook strings. It also derives a gender or an orientation from two inputs. Unknown input
 * makes each valueOf method throw IllegalArgumentException.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.SerializedName;

public enum GenderMs {
    @SerializedName("m")
    MALE("m"),
    @SerializedName("f")
    FEMALE("f"),
    @SerializedName("mf")
    COUPLE("mf");

    private final static String ABBR_MALE = "m";
    private final static String ABBR_FEMALE = "f";
    private final static String ABBR_COUPLE = "mf";

    String abbr;

    GenderMs(String abbr) {
        this.abbr = abbr;
    }

    public static GenderMs valueOfAbbr(String abbr) {
        if (ABBR_MALE.equals(abbr)) {
            return MALE;
        } else if (ABBR_FEMALE.equals(abbr)) {
            return FEMALE;
        } else if (ABBR_COUPLE.equals(abbr)) {
            return COUPLE;
        } else {
            throw new IllegalArgumentException("No such gender: " + abbr);
        }
    }

    /**
     * Indexes start at 1, so 0 or 4 throws; getIndex is the inverse mapping.
     */
    public static GenderMs valueOfIndex(int index) {
            switch (index) {
                case 1: return MALE;
                case 2: return FEMALE;
                case 3: return COUPLE;
            }
        throw new IllegalArgumentException("No such gender for index: " + String.valueOf(index));
    }

    /**
     * Matching ignores case, and only "male" and "female" are recognised, so this source never
     * yields COUPLE.
     */
    public static GenderMs valueOfFacebook(String facebook) {
        if ("male".equalsIgnoreCase(facebook)) {
            return MALE;
        } else if ("female".equalsIgnoreCase(facebook)) {
            return FEMALE;
        } else {
            throw new IllegalArgumentException("No such gender: " + facebook);
        }
    }

    public String getAbbr() {
        return abbr;
    }

    public int getIndex() {
        switch (this) {
            case MALE: return 1;
            case FEMALE: return 2;
            case COUPLE: return 3;
        }
        // The three constants all return inside the switch, so this line only satisfies Java's
        // rule that the method must return.
        return 0;
    }

    /**
     * A null orientation returns gender as given. HOMOSEXUAL keeps MALE and turns any other value,
     * including COUPLE, into FEMALE. Any other orientation swaps them, so FEMALE gives MALE and
     * COUPLE also gives MALE.
     */
    public static GenderMs getGenderByOrientation(OrientationMs orientationMs, GenderMs gender) {
        if (orientationMs == null) {
            return gender;
        } else if (orientationMs == OrientationMs.HOMOSEXUAL) {
            return gender == MALE ? MALE : FEMALE;
        } else {
            return gender == MALE ? FEMALE : MALE;
        }
    }

    /**
     * Equal genders, such as FEMALE and FEMALE, give HOMOSEXUAL; any mismatch gives STRAIGHT.
     */
    public static OrientationMs getOrientationByGender(GenderMs guest, GenderMs user) {
        return user == guest ? OrientationMs.HOMOSEXUAL : OrientationMs.STRAIGHT;
    }
}
