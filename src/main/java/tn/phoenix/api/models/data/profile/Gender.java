/*
 * Maps gender between the enum, the numeric ids 1 and 2, the words "male" and "female", and the
 * letters "m" and "f". It also converts between a target gender and an orientation relative to the
 * user's own gender. The parse methods return null for unknown input. The Property helpers return
 * numeric ids as strings and share the index scheme with Orientation, where 1 is STRAIGHT and 2 is
 * HOMOSEXUAL.
 */
package tn.phoenix.api.models.data.profile;

import tn.phoenix.api.models.data.Property;

public enum Gender {
    MALE("male"),
    FEMALE("female");

    private static final String KEY_FEMALE_STRING = "female";
    private static final String KEY_MALE_STRING = "male";
    private static final String KEY_FEMALE_INT = "2";
    private static final String KEY_MALE_INT = "1";

    private static final String ABBR_FEMALE = "f";
    private static final String ABBR_MALE = "m";

    String name;

    Gender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Any id other than 1 or 2, including 0, returns null, so callers must handle a missing
     * gender.
     */
    public static Gender valueOfIndex(int id) {
        Gender gender = null;

        switch (id) {
            case 1:
                gender = MALE;
                break;
            case 2:
                gender = FEMALE;
                break;
        }

        return gender;
    }

    /**
     * Full words match case-insensitively, while digits and letters must match exactly. So "MALE"
     * and "1" give MALE, "M" gives null, and a null key gives null because both equals and
     * equalsIgnoreCase return false for null.
     */
    public static Gender valueOfName(String genderKey) {
        Gender gender = null;

        if (KEY_MALE_STRING.equalsIgnoreCase(genderKey) || KEY_MALE_INT.equals(genderKey) || ABBR_MALE.equals(genderKey)) {
            gender = MALE;
        } else if (KEY_FEMALE_STRING.equalsIgnoreCase(genderKey) || KEY_FEMALE_INT.equals(genderKey) || ABBR_FEMALE.equals(genderKey)) {
            gender = FEMALE;
        }

        return gender;
    }

    public int getIndex() {
        int index = 1;

        switch (this) {
            case MALE:
                index = 1;
                break;
            case FEMALE:
                index = 2;
                break;
        }

        return index;
    }

    /**
     * Lowercase letters only; valueOfName accepts these letters back, but not their uppercase
     * forms.
     */
    public String getAbbr() {
        String abbr = ABBR_MALE;

        switch (this) {
            case MALE:
                abbr = ABBR_MALE;
                break;
            case FEMALE:
                abbr = ABBR_FEMALE;
                break;
        }

        return abbr;
    }

    /**
     * Parses the target gender id and compares it with the user's index. A match gives
     * HOMOSEXUAL's index, and anything else gives STRAIGHT's. For example, a MALE user (1) with
     * genderId "2" gives "1". A non-numeric id throws NumberFormatException.
     */
    public static Property getOrientationByGender(Property genderId, Gender userGender) {
        if (userGender.getIndex() == Integer.valueOf(genderId.getId())) {
            return new Property(String.valueOf(Orientation.HOMOSEXUAL.getIndex()), null);
        } else {
            return new Property(String.valueOf(Orientation.STRAIGHT.getIndex()), null);
        }
    }

    /**
     * A null orientation means the user's own gender. HOMOSEXUAL keeps the user's gender, and
     * every other orientation, including BISEXUAL and NOT_SAY, gives the opposite one. For
     * example, a FEMALE user with orientation id "1" gives "1", which is MALE.
     */
    public static Property getGenderByOrientation(Property orientation, Gender userGender) {
        String genderId;

        if (orientation == null) {
            genderId = String.valueOf(userGender.getIndex());
        } else if (Integer.valueOf(orientation.getId()) == Orientation.HOMOSEXUAL.getIndex()) {
            if (userGender == MALE) {
                genderId = String.valueOf(MALE.getIndex());
            } else {
                genderId = String.valueOf(FEMALE.getIndex());
            }
        } else {
            if (userGender == MALE) {
                genderId = String.valueOf(FEMALE.getIndex());
            } else {
                genderId = String.valueOf(MALE.getIndex());
            }
        }

        return new Property(genderId, null);
    }
}
