package com.galbeto.sdk.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * A base class for profile properties, i.e. "Entertainment values" for the "Lifestyle" section and similar other {@link PropertyType}s
 *
 * @param <T> A generic type parameter. All concrete classes will declare T as their "value". E.g. T=String for a basic property class.
 */
public abstract class ProfileProperty<T> {

    protected PropertyType type;
    protected String[] valueIndexes; // selected[] values as the server gives them

    /**
     * Property types of the "About me" section
     */
    public static final PropertyType[] aboutMeTypes = new PropertyType[] {
            PropertyType.ABOUT_DRINK, PropertyType.ABOUT_FAMILY_STATUS, PropertyType.ABOUT_LOOKING_FOR, PropertyType.ABOUT_SMOKER,
            PropertyType.ABOUT_BUILD, PropertyType.ABOUT_HEIGHT, PropertyType.ABOUT_CHILDREN
    };

    /**
     * Property types of the "Lifestyle" section
     */
    public static final PropertyType[] lifestyleTypes = new PropertyType[] {
            PropertyType.LIFESTYLE_ENTERTAINMENT, PropertyType.LIFESTYLE_FOOD, PropertyType.LIFESTYLE_HOBBIES, PropertyType.LIFESTYLE_MAGAZINESREAD,
            PropertyType.LIFESTYLE_MUSIC, PropertyType.LIFESTYLE_PAPERSREAD, PropertyType.LIFESTYLE_PLAYSPORTS,
            PropertyType.LIFESTYLE_TVWATCHED, PropertyType.LIFESTYLE_WATCHSPORTS
    };

    /**
     * Property types of the "Personality" section
     */
    public static final PropertyType[] personalityTypes = new PropertyType[] {
            PropertyType.PERSONALITY_BE_MASTER, PropertyType.PERSONALITY_COUPLES_OR_GROUPS, PropertyType.PERSONALITY_DO_IT_OUTSIDE, PropertyType.PERSONALITY_DO_THE_SAME,
            PropertyType.PERSONALITY_DOWN_ON_YOU, PropertyType.PERSONALITY_DRESSING_UP, PropertyType.PERSONALITY_GOLDEN_RAIN, PropertyType.PERSONALITY_PLAYING_WITH_TOYS,
            PropertyType.PERSONALITY_SAME_GENDER_FUN, PropertyType.PERSONALITY_TAKE_FROM_BEHIND,
            PropertyType.PERSONALITY_TAKEN_FROM_BEHIND, PropertyType.PERSONALITY_TO_WATCH, PropertyType.PERSONALITY_WHEN_IT_HURTS
    };

    public PropertyType getType() {
        return type;
    }

    /**
     * Constructor
     * @param type  The property type
     * @param values    Array containing value indexes as the server provides them (e.g. "3", "1")
     */
    public ProfileProperty(PropertyType type, String[] values) {
        this.type = type;
        // The array reference is stored as given, not copied, so later changes to the caller's
        // array show up here.
        this.valueIndexes = values;
    }

    protected ProfileProperty(Parcel source) {
        // The parcel must hold the type's ordinal first and then the value-index array, in that
        // order. Because the ordinal indexes into PropertyType.values(), reordering or inserting
        // enum constants changes which type older parcels decode to. An out-of-range ordinal
        // throws ArrayIndexOutOfBoundsException.
        type = PropertyType.values()[source.readInt()];
        valueIndexes= source.createStringArray();
    }

    /**
     * Get the selected values, already converted into a user-friendly form
     * @return  Depends on concrete class, either a String or a list of strings or something else
     */
    public abstract T getValues();

    /**
     * Compares to another object.
     * @param obj   Another ProfileProperty object.
     * @return      True if the other object is a ProfileProperty of the same type.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ProfileProperty<?>)) {
            return false;
        }
        ProfileProperty<?> other = (ProfileProperty<?>) obj;
        // Equality depends only on the property type. Two properties of the same type with
        // different selected values compare equal.
        if (type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!type.equals(other.type)) {
            return false;
        }
        return true;
    }

    /**
     * Hash code consistent with {@link #equals(Object)}, based only on the property type.
     * @return  the hash code of the property type, or 0 if it is null.
     */
    @Override
    public int hashCode() {
        return type == null ? 0 : type.hashCode();
    }

    /**
     * String representation primarily for debugging.
     * @return  property type and value indexes as a string.
     */
    @Override
    public String toString() {
        return type.toString() + " values: " + Arrays.toString(valueIndexes);
    }

    public void setType(PropertyType type) {
        this.type = type;
    }

    public String[] getValueIndexes() {
        return valueIndexes;
    }

    public void setValueIndexes(String[] values) {
        this.valueIndexes = values;
    }

    /**
     * Check if this ProfileProperty instance consists of empty options. (empty strings or "0" or null or empty array).
     * Useful for detecting empty properties.
     * @return  True if this value is empty, false otherwise.
     */
    public boolean isEmpty() {
        // A null or zero-length array counts as empty. Otherwise the property is non-empty as soon
        // as one entry is neither null, "" nor "0". E.g. {"0", "", null} is empty, while {"0",
        // "3"} is not.
        if (valueIndexes == null || valueIndexes.length == 0) {
            return true;
        }
        for (String s : valueIndexes) {
            if (s!=null && !s.isEmpty() && !s.equals("0"))
                return false;
        }
        return true;
    }

    /**
     * Return a list of the non-empty properties from a list of properties
     * @param p     {@link List} containing profile properties
     * @param <U>   Type of profile properties
     * @return      A list of profile properties, including only selected ones
     */
    public static <U extends ProfileProperty<?>> List<U> getNonEmptyProperties(List<U> p) {
        // Filtering works on a copy, so the caller's list is left untouched and the original order
        // is kept. A null list makes addAll throw NullPointerException.
        List<U> nonEmptyProperties = new ArrayList<U>();
        nonEmptyProperties.addAll(p);
        Iterator<U> it = nonEmptyProperties.iterator();
        while (it.hasNext()) {
            if (it.next().isEmpty()) {
                it.remove();
            }
        }
        return nonEmptyProperties;
    }

    /**
     * Titles feature
     */

    private static Map<PropertyType, String> titlesDict = new LinkedHashMap<PropertyType, String>();

    /**
     * Add a mapping between a property type and its user-friendly title. Example: (LIFESTYLE_FOOD, "Foods")
     * @param type  The property type
     * @param title The title
     */
    public static void addTitle(PropertyType type, String title) {
        // Titles are static and shared by every property instance. Adding a second title for the
        // same type replaces the first one.
        titlesDict.put(type, title);
    }

    /**
     * Clears the titles dictionary.
     */
    public static void clearTitles() {
        if (titlesDict!= null)
            titlesDict.clear();
    }

    /**
     * Get the title of this profilePropertyValues' type.
     * @return  the title as a string, e.g. "Food"
     */
    public String getTitle() {
        // Returns null when no title was added for this type, including after clearTitles().
        return titlesDict.get(type);
    }

    /**
     * Gets the title matching a certain property type.
     * @param propertyType  A property type.
     * @return              The title that matches this property type.
     */
    public static String getTitle(PropertyType propertyType) {
        return titlesDict.get(propertyType);
    }

    /**
     * Values feature
     */

    protected static Map<PropertyType, Map<String, String>> valuesDict = new LinkedHashMap<PropertyType, Map<String,String>>();


    /**
     * Counts the property types that have at least one value, not the total number of values.
     */
    public static int getValuesSize() {
        return valuesDict.size();
    }

    /**
     * Get the value dictionary (mapping between property keys, value keys, value titles, e.g. "Food": { "1": "Pizza", "2":"Sushi" }
     * @return Dictionary mapping keys to titles, thanks to {@link #addValue(PropertyType, String, String)}
     */
    public static Map<PropertyType, Map<String, String>> getDictionary(){
        // Returns the live static map, not a copy, so changes made by callers affect every
        // property.
        return valuesDict;
    }

    /**
     * Adds a given key - value pair titled value to a dictionary of dictionaries with key type (property key).
     */
    public static void addValue(PropertyType type, String key, String value) {
        // The inner map is created on the first value for a type. LinkedHashMap keeps values in
        // insertion order. Re-adding an existing key overwrites its title but keeps its original
        // position.
        Map<String, String> innerDict = valuesDict.get(type);
        if (innerDict == null) {
            innerDict = new LinkedHashMap<String, String>(1);
            valuesDict.put(type, innerDict);
        }
        innerDict.put(key, value);
    }

    /**
     * Return all value titles of a property type. Example: return values [Sushi, Pizza, Hamburger] for the {@link PropertyType#LIFESTYLE_FOOD} key
     * @param type  The key, aka property type
     * @return      A collection of values such as ("Pizza", "Sushi")
     */
    public static Collection<String> getAllValues(PropertyType type) {
        // Returns null rather than an empty collection for an unknown type. The returned
        // collection is a view backed by the inner map.
        Map<String, String> values = valuesDict.get(type);
        if (values == null) {
            return null;
        } else {
           return values.values();
        }
    }




    /**
     * Return all possible values as {@link ProfilePropertyPair} for this property. Example: return pairs {"1", "Sushi"} and {"3", "Hamburger"} for the {@link PropertyType#LIFESTYLE_FOOD} key, assuming we have previously inserted these in our dictionary
     * @param type  Must be a {@link PropertyType}. Example: #LIFESTYLE_FOOD
     * @return      The list of pairs (e.g. {"1", "Sushi"}), or null if no values are known for this type.
     */
    public List<ProfilePropertyPair> getAllPairs(PropertyType type) {
        // The dictionary is chosen by the type argument, not by this instance's type. Each call
        // builds a new list, ordered as the values were added.
        Map<String, String> values = valuesDict.get(type);
        if (values == null) {
            return null;
        } else {
            List<ProfilePropertyPair> pairs = new ArrayList<ProfilePropertyPair>();
            Set<Entry<String, String>> pairSet = values.entrySet();
            for (Entry<String, String> e : pairSet) {
                pairs.add(new ProfilePropertyPair(e.getKey(), e.getValue()));
            }
            return pairs;
        }
    }

    /**
     * Creates a {@link ProfilePropertyPair} for this type. Implement accordingly depending on the extending class of {@link ProfilePropertyPair}.
     * @param id The pair id.
     * @param value The pair value.
     * @return The pair instance, basically: (new ProfilePropertyPair(id, value)).
     */
    public ProfilePropertyPair newPair(String id, String value) {
        return new ProfilePropertyPair(id, value);
    }


    /**
     * Empties the dictionary of values.
     */
    public static void clearValues(){
        valuesDict.clear();
    }

    /**
     * Main profile property category.
     * Each category holds properties and their values.
     */
    public enum PropertyType
    {

        // ABOUT ME
        ABOUT_DRINK("drinker_"), ABOUT_EDUCATION("education_"), ABOUT_EMPLOYMENT("employment_"),
        ABOUT_FAMILY_STATUS("familystatus_"), ABOUT_LOOKING_FOR("looking_for_type_id"), ABOUT_POLITICS("politics_"),
        ABOUT_RELIGION("religion_"), ABOUT_ORIENTATION("sexuality_"), ABOUT_SMOKER("smoker_"), ABOUT_BUILD("build_"),
        ABOUT_CHILDREN("children_"), ABOUT_HEIGHT("height_"), ABOUT_HAIR_COLOR("hair_color"), ABOUT_RACE("race"), ABOUT_LIVING("living"), ABOUT_EYE_COLOR("eye_color"),
        ABOUT_WEIGHT("weight"), ABOUT_TATTOO("tattoo"), ABOUT_PIERCED("pierced"), ABOUT_INCOME("income"), ABOUT_TARGET_GENDER("targetGender"), ABOUT_PROFESSION("profession"),

        // LIFESTYLE
        LIFESTYLE_ENTERTAINMENT("hobby_entertainment"), LIFESTYLE_HOBBIES("hobby_hobbies"), LIFESTYLE_MUSIC("hobby_music"),
        LIFESTYLE_FOOD("hobby_food"), LIFESTYLE_WATCHSPORTS("hobby_watchsports"), LIFESTYLE_PLAYSPORTS("hobby_playsports"),
        LIFESTYLE_PAPERSREAD("hobby_papersread"), LIFESTYLE_MAGAZINESREAD("hobby_magazinesread"), LIFESTYLE_TVWATCHED("hobby_tvwatched"),

        // PERSONALITY
        PERSONALITY_DOWN_ON_YOU("radio0"), PERSONALITY_DO_THE_SAME("radio1"), PERSONALITY_PLAYING_WITH_TOYS("radio2"), PERSONALITY_TAKE_FROM_BEHIND("radio3"),
        PERSONALITY_TAKEN_FROM_BEHIND("radio4"), PERSONALITY_SAME_GENDER_FUN("radio5"), PERSONALITY_COUPLES_OR_GROUPS("radio6"), PERSONALITY_DRESSING_UP("radio7"),
        PERSONALITY_BE_MASTER("radio8"), PERSONALITY_DO_IT_OUTSIDE("radio9"), PERSONALITY_WHEN_IT_HURTS("radio10"), PERSONALITY_GOLDEN_RAIN("radio11"), PERSONALITY_TO_WATCH("radio12");

        private final String key;

        private PropertyType(String key) {
            this.key = key;
        }

        /**
         * @return The key of this property type
         */
        public String getKey() {
            return key;
        }

        /**
         * Get the property type from its key
         * @param key   The key, e.g. "hobby_music"
         * @return      The property type, e.g. {@link PropertyType#LIFESTYLE_MUSIC}
         * @throws IllegalArgumentException if no such key is found inside enum values
         */
        public static PropertyType valueOfKey(String key)  {
            // This is a linear, case-sensitive exact match, so keys with a trailing "_" must
            // include it. A null key matches nothing and ends in IllegalArgumentException.
            for (PropertyType t : values()) {
                if (t.getKey().equals(key))
                    return t;
            }
            throw new IllegalArgumentException("No such property type: " + key);
        }

    }
}
