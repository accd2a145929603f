/*
 * Models a profile property as a type plus an array of selected value indexes, and holds static
 * lookup tables that every instance shares: a title per type, an index-to-text map per type, and a
 * country key-to-name map. The loaders addTitle and addValue must fill these tables before
 * getTitle, getValues or the country lookups can return anything but null. The static getters read
 * the same tables to build choice lists of Pair objects, and the clear methods empty them again.
 * Pair carries an index with its text, can go into an Android Parcel, and sorts by its text.
 */
package tn.multisite.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProfilePropertyMs<T> {
    /**
     * One display title per property type, written by addTitle and read by getTitle for whatever
     * type the instance holds.
     */
    private static Map<BasePropertyEnum, String> titlesDict = new ConcurrentHashMap<>();
    /**
     * For each type, a map from value index to display text; addValue creates each inner map the
     * first time a type is seen.
     */
    protected static Map<BasePropertyEnum, Map<Integer, String>> valuesDict = new ConcurrentHashMap<>();
    /**
     * Country key to country name; instances refer to a country by its position in this map's key
     * iteration, not by its key.
     */
    protected static Map<String, String> countriesDict = new ConcurrentHashMap<>();
    public static final BasePropertyEnum[] multiSelect = {
    };

    protected BasePropertyEnum type;
    /**
     * Indexes into the type's map in valuesDict; isEmpty treats zero and negative entries as
     * unset, and getValues skips zeros.
     */
    protected int[] valueIndexes;

    public BasePropertyEnum getType() {
        return type;
    }

    protected ProfilePropertyMs() {
    }

    public ProfilePropertyMs(BasePropertyEnum t, int[] v) {
        type = t;
        valueIndexes = v;
    }

    @Override
    public boolean equals(Object object) {
        // Only the type is compared, so two properties of the same type but with different
        // valueIndexes are equal; a null type equals only another null type.
        boolean result = true;
        if (this == object)
            ;
        else if (object == null)
            result = false;
        else if (!(object instanceof ProfilePropertyMs))
            result = false;
        else {
            ProfilePropertyMs other = (ProfilePropertyMs) object;
            if (type == null) {
                if (other.type != null)
                    result = false;
            } else if (!type.equals(other.type))
                result = false;
        }
        return result;
    }

    public String toString() {
        // Needs type to be set, since a null type fails here.
        return type.toString() + " values: " + Arrays.toString(valueIndexes);
    }

    public void setType(BasePropertyEnum type) {
        this.type = type;
    }

    public int[] getValueIndexes() {
        return valueIndexes;
    }

    public void setValueIndexes(int[] valueIndexes) {
        this.valueIndexes = valueIndexes;
    }

    public boolean isEmpty() {
        // Empty means a null or zero-length array, or no entry above zero: {0, -1} is empty, while
        // {0, 3} is not.
        boolean empty = true;
        if (valueIndexes == null)
            return true;
        if (valueIndexes.length == 0)
            return true;
        else {
            for (int i : valueIndexes) {
                if (i > 0) {
                    empty = false;
                    break;
                }
            }
        }
        return empty;
    }

    public static <U extends ProfilePropertyMs<?>> List<U> getNonEmptyProperties(List<U> from) {
        // Works on a copy, so the caller's list keeps its empty properties.
        List<U> properties = new ArrayList<U>();
        properties.addAll(from);
        for (Iterator<U> iterator = properties.iterator(); iterator.hasNext();) {
            U property = iterator.next();
            if (property.isEmpty())
                iterator.remove();
        }
        return properties;
    }

    public static void addTitle(BasePropertyEnum type, String title) {
        titlesDict.put(type, title);
    }

    public static void clearTitles() {
        if (titlesDict != null)
            titlesDict.clear();
    }

    public String getTitle() {
        return titlesDict.get(type);
    }

    public static void addValue(BasePropertyEnum type, int key, String value) {
        // A second addValue with the same type and key replaces the earlier text.
        Map<Integer, String> propertyDict = valuesDict.get(type);
        if (propertyDict == null) {
            propertyDict = new HashMap<>(1);
            valuesDict.put(type, propertyDict);
        }
        propertyDict.put(key, value);
    }

    public static void addValue(String key, String value) {
        countriesDict.put(key, value);
    }

    public static List<Pair> getCountries() {
        // Each Pair's number is its position in the key iteration, not a stored id;
        // getCountryOfBirthdayKey walks the same order, so a number matches the same country only
        // while the map stays unchanged between the two calls.
        List<Pair> pairs = new ArrayList<>();
        int i = 0;
        for (String key : countriesDict.keySet()) {
            Pair rp = new Pair(i, countriesDict.get(key));
            pairs.add(rp);
            i++;
        }
        return pairs;
    }

    public String getCountryOfBirthdayKey() {
        String country = null;
        int i = 0;
        // Matches valueIndexes[0] to a position in the key order: with keys iterated as A, B, C
        // and index 1 the result is B; an index past the last key gives null, and the array must
        // be non-null and non-empty.
        for (String key : countriesDict.keySet()) {
            if (i == valueIndexes[0]) {
                country = key;
                break;
            }
            i++;
        }
        return country;
    }

    public String getCountryOfBirthday() {
        String key = getCountryOfBirthdayKey();
        return key == null ? null : countriesDict.get(key);
    }

    public static String getCountryOfBirthday(String key) {
        return countriesDict.get(key);
    }

    public List<String> getValues() {
        List<String> values = null;
        // Returns null, not an empty list, when there is no map for this type; for indexes {0, 2,
        // 5} and map {2: a, 5: b} the result is [a, b], and an index with no entry adds null.
        if (valuesDict == null)
            return values;
        Map<Integer, String> propertyDict = valuesDict.get(type);
        if (propertyDict == null)
            return values;
        values = new ArrayList<String>(valueIndexes.length);
        for (int i : valueIndexes)
            if (i != 0)
                values.add(propertyDict.get(i));
        return values;
    }

    public static Collection<String> getAllValues(BasePropertyEnum type) {
        Map<Integer, String> propertyDict = valuesDict.get(type);
        Collection<String> values = null;
        if (propertyDict == null)
            return values;
        else
            values = propertyDict.values();
        return values;
    }

    public static Map<Integer, String> getAllPairsMap(BasePropertyEnum type) {
        Map<Integer, String> propertyDict = valuesDict.get(type);
        // Hands back the shared inner map itself, so a caller that changes it changes the table
        // for every instance.
        return propertyDict;
    }

    public static List<Pair> getAllPairs(BasePropertyEnum type) {
        Map<Integer, String> propertyDict = valuesDict.get(type);
        List<Pair> pairs = null;
        if (propertyDict == null)
            return pairs;
        pairs = new ArrayList<>();
        // The list follows the map's iteration order; Pair.compareTo can sort it by text.
        for (Map.Entry<Integer, String> pair : propertyDict.entrySet())
            pairs.add(new Pair(pair.getKey(), pair.getValue()));
        return pairs;
    }

    public Pair newPair(int number, String value) {
        return new Pair(number, value);
    }

    public static void clearValues() {
        valuesDict.clear();
    }

    public static void clearValuesByType(BasePropertyEnum type) {
        // Leaves an empty map rather than removing the type, so getAllPairs then returns an empty
        // list instead of null, and isAvailableValue returns false.
        valuesDict.put(type, new HashMap<Integer, String>(1));
    }

    public static boolean isAvailable() {
        // True only when at least one title and at least one type's values have been loaded.
        return !titlesDict.isEmpty() && !valuesDict.isEmpty();
    }

    public static boolean isAvailableValue(BasePropertyEnum key) {
        return valuesDict != null && !valuesDict.isEmpty() && valuesDict.get(key) != null
                && !valuesDict.get(key).isEmpty();
    }

    public static class Pair implements Parcelable, Comparable {
        public int number;
        public String item;

        public Pair(int number, String item) {
            this.number = number;
            this.item = item;
        }

        public Pair(Parcel in) {
            // Reads in the same order writeToParcel writes, an int and then a string; changing one
            // side alone breaks unparcelling.
            number = in.readInt();
            item = in.readString();
        }

        public static final Creator<Pair> CREATOR = new Creator<Pair>() {
            @Override
            public Pair createFromParcel(Parcel source) {
                return new Pair(source);
            }

            @Override
            public Pair[] newArray(int size) {
                return new Pair[size];
            }
        };

        @Override
        public int compareTo(Object another) {
            // pairs are ordered by their text, not by number
            return this.item.compareTo(((Pair) another).item);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Pair(Parcel) constructor.
            dest.writeInt(number);
            dest.writeString(item);
        }

    }

    public interface BasePropertyEnum {
        String getKey();
    }
}
