/*
 * Models one extended profile text entry as a value, a numeric value index and an approval flag,
 * and bases identity on the index alone. Titles for the indexes live in one static map shared by
 * every instance. addTitle fills it, both getTitle methods read it, and isAvailable reports
 * whether anything was added, so titles must be registered before lookups return non-null. The
 * nested enum names the known indexes and converts a number back to its constant.
 */
package tn.multisite.api.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static tn.multisite.api.data.ProfileExtendedPropertyMs.ProfileExtendedPropertyValueIndexes.*;

public class ProfileExtendedPropertyMs {

    /**
     * Shared by all instances and never cleared here; a later addTitle for the same index replaces
     * the earlier title.
     */
    private static HashMap<Integer, String> titlesDict = new HashMap<>();

    private String value;
    private int valueIndex;
    private boolean isApproved;

    public ProfileExtendedPropertyMs(String value, int valueIndex, boolean isApproved) {
        this.value = value;
        this.valueIndex = valueIndex;
        this.isApproved = isApproved;
    }


    /**
     * Equality uses only valueIndex, so two entries with index 19 but different text or approval
     * are equal, and a set keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;

        if(o == null)
            return false;

        if(!(o instanceof ProfileExtendedPropertyMs))
            return false;

        ProfileExtendedPropertyMs m = (ProfileExtendedPropertyMs)o;

        return valueIndex == m.valueIndex;
    }

    /**
     * Matches equals by hashing the index itself. Changing valueIndex with setValueIndex while the
     * object is in a HashSet or is a map key means later lookups will not find it.
     */
    @Override
    public int hashCode() {
        return valueIndex;
    }

    @Override
    public String toString() {
        return value;
    }


    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public int getValueIndex() {
        return valueIndex;
    }

    public void setValueIndex(int valueIndex) {
        this.valueIndex = valueIndex;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public void setApproved(boolean approved) {
        isApproved = approved;
    }

    public static void addTitle(Integer index, String title) {
        titlesDict.put(index, title);
    }

    /**
     * Looks up by the constant's number, so getTitle(FAVOURITE_BOOK) reads key 19 and returns null
     * until that title is added.
     */
    public static String getTitle(ProfileExtendedPropertyValueIndexes prop) {
        return titlesDict.get(prop.valueIndex);
    }

    public String getTitle() {
        return titlesDict.get(valueIndex);
    }

    /**
     * Builds a new list on each call, holding four types in the order book, film, song, thing, so
     * a caller may modify it without affecting other callers.
     */
    public static List<ProfileExtendedPropertyValueIndexes> getEditableProperties() {
        List<ProfileExtendedPropertyValueIndexes> res = new ArrayList<>();
        //Should be synchronized with ProfileExtendedPropertyValueIndexes
        res.add(FAVOURITE_BOOK);
        res.add(FAVOURITE_FILM);
        res.add(FAVOURITE_SONG);
        res.add(FAVOURITE_THING);
        return res;
    }

    /**
     * Becomes true once any title has been added, even while other indexes still have none.
     */
    public static boolean isAvailable() {
        return !titlesDict.isEmpty();
    }

    public enum ProfileExtendedPropertyValueIndexes {

        FUN(3),

        CAREER(46),
        PLACES(47),
        DESCRIBE(48),

        FAVOURITE_BOOK(19),
        FAVOURITE_THING(27),
        FAVOURITE_FILM(4),
        FAVOURITE_SONG(9);

        public int valueIndex;

        ProfileExtendedPropertyValueIndexes(int valueIndex) {
            this.valueIndex = valueIndex;
        }


        /**
         * Inverse of valueIndex, so 46 gives CAREER. Each of the eight numbers has a case, and any
         * other number throws.
         */
        public static ProfileExtendedPropertyValueIndexes getByIndex(int index) {
            switch (index) {
                case 3:
                    return FUN;
                case 19:
                    return FAVOURITE_BOOK;
                case 4:
                    return FAVOURITE_FILM;
                case 9:
                    return FAVOURITE_SONG;
                case 27:
                    return FAVOURITE_THING;
                case 46:
                    return CAREER;
                case 47:
                    return PLACES;
                case 48:
                    return DESCRIBE;
                default:
                    throw new IllegalArgumentException("No such index: " + index);
            }
        }
    }

}
