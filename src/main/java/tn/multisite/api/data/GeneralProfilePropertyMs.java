/*
 * Describes general profile properties. The PropertyType enum pairs each property with a string
 * key, and static arrays group those types into about-me, lifestyle and personality sections, plus
 * a set treated as single-select. valueOfKey turns a key back into its type. The constructor takes
 * a type and an int array and passes both unchanged to ProfilePropertyMs, whose type argument is
 * List<String>.
 */
package tn.multisite.api.data;

import java.util.List;

import static tn.multisite.api.data.GeneralProfilePropertyMs.PropertyType.*;

public class GeneralProfilePropertyMs extends ProfilePropertyMs<List<String>> {
    /**
     * Order of the about-me section; it includes ABOUT_WANT_CHILDREN but neither ABOUT_GLASSES nor
     * ABOUT_WEIGHT, so it is not the same set as singleSelect.
     */
    public static final PropertyType[] aboutMeTypes = {ABOUT_ORIENTATION, ABOUT_FAMILY_STATUS,
            ABOUT_CHILDREN, ABOUT_WANT_CHILDREN, ABOUT_LOOKING_FOR, ABOUT_RACE, ABOUT_APPEARANCE, ABOUT_BUILD,
            ABOUT_HEIGHT, ABOUT_HAIRCOL, ABOUT_HAIRLEN, ABOUT_EYECOL, ABOUT_FACIALHAIR,
            ABOUT_DRINK, ABOUT_SMOKER, ABOUT_DIET, ABOUT_INCOME, ABOUT_EDUCATION,
            ABOUT_EMPLOYMENT, ABOUT_POLITICS, ABOUT_RELIGION};

    /**
     * Lifestyle group: all nine types whose key starts with hobby_, listed in a different order
     * from the enum.
     */
    public static final PropertyType[] lifestyleTypes = {LIFESTYLE_ENTERTAINMENT, LIFESTYLE_FOOD, LIFESTYLE_HOBBIES, LIFESTYLE_MAGAZINESREAD,
            LIFESTYLE_MUSIC, LIFESTYLE_PAPERSREAD, LIFESTYLE_PLAYSPORTS, LIFESTYLE_TVWATCHED, LIFESTYLE_WATCHSPORTS};

    /**
     * Personality group: all thirteen types keyed radio0 to radio12, listed in a different order
     * from the enum.
     */
    public static final PropertyType[] personalityTypes = {PERSONALITY_BE_MASTER, PERSONALITY_COUPLES_OR_GROUPS,
            PERSONALITY_DO_IT_OUTSIDE, PERSONALITY_DO_THE_SAME, PERSONALITY_DOWN_ON_YOU, PERSONALITY_DRESSING_UP, PERSONALITY_GOLDEN_RAIN,
            PERSONALITY_PLAYING_WITH_TOYS, PERSONALITY_SAME_GENDER_FUN, PERSONALITY_TAKE_FROM_BEHIND,
            PERSONALITY_TAKEN_FROM_BEHIND, PERSONALITY_TO_WATCH, PERSONALITY_WHEN_IT_HURTS};

    /**
     * ABOUT_WANT_CHILDREN and every lifestyle and personality type are absent here. ABOUT_GLASSES
     * and ABOUT_WEIGHT are present even though they belong to none of the three section arrays.
     */
    public static final PropertyType[] singleSelect = {ABOUT_DRINK, ABOUT_EDUCATION, ABOUT_EMPLOYMENT, ABOUT_FAMILY_STATUS, ABOUT_LOOKING_FOR,
            ABOUT_ORIENTATION, ABOUT_POLITICS, ABOUT_RELIGION, ABOUT_SMOKER , ABOUT_BUILD, ABOUT_CHILDREN, ABOUT_DIET,
            ABOUT_EYECOL, ABOUT_FACIALHAIR, ABOUT_HAIRCOL , ABOUT_HEIGHT, ABOUT_INCOME, ABOUT_RACE, ABOUT_APPEARANCE,
            ABOUT_HAIRLEN, ABOUT_GLASSES, ABOUT_WEIGHT};

    public GeneralProfilePropertyMs(PropertyType type, int[] values) {
        super(type, values);
    }

    /**
     * Each constant carries the key it is found by. Most about-me keys end in an underscore while
     * ABOUT_LOOKING_FOR uses a longer name, so valueOfKey must be given the exact string.
     */
    public enum PropertyType implements ProfilePropertyMs.BasePropertyEnum {
        ABOUT_DRINK("drinker_"),
        ABOUT_EDUCATION("education_"),
        ABOUT_EMPLOYMENT ("employment_"),
        ABOUT_FAMILY_STATUS ("familystatus_"),
        ABOUT_LOOKING_FOR("looking_for_type_id"),
        ABOUT_POLITICS ("politics_"),
        ABOUT_RELIGION ("religion_"),
        ABOUT_ORIENTATION ("sexuality_"),
        ABOUT_SMOKER ("smoker_"),
        ABOUT_BUILD ("build_"),
        ABOUT_CHILDREN ("children_"),
        ABOUT_DIET ("diet_"),
        ABOUT_EYECOL ("eyecol_"),
        ABOUT_FACIALHAIR ("facialhair_"),
        ABOUT_HAIRCOL ("haircol_"),
        ABOUT_HEIGHT ("height_"),
        ABOUT_INCOME ("income_"),
        ABOUT_RACE ("race_"),
        ABOUT_APPEARANCE ("appearance_"),
        ABOUT_HAIRLEN ("hairlen_"),
        ABOUT_GLASSES ("glasses_"),
        ABOUT_WEIGHT ("weight_"),
        ABOUT_WANT_CHILDREN("want_children_"),

        LIFESTYLE_ENTERTAINMENT ("hobby_entertainment"),
        LIFESTYLE_HOBBIES ("hobby_hobbies"),
        LIFESTYLE_MUSIC ("hobby_music"),
        LIFESTYLE_FOOD ("hobby_food"),
        LIFESTYLE_WATCHSPORTS ("hobby_watchsports"),
        LIFESTYLE_PLAYSPORTS ("hobby_playsports"),
        LIFESTYLE_PAPERSREAD ("hobby_papersread"),
        LIFESTYLE_MAGAZINESREAD ("hobby_magazinesread"),
        LIFESTYLE_TVWATCHED ("hobby_tvwatched"),


        PERSONALITY_DOWN_ON_YOU("radio0"),
        PERSONALITY_DO_THE_SAME("radio1"),
        PERSONALITY_PLAYING_WITH_TOYS("radio2"),
        PERSONALITY_TAKE_FROM_BEHIND("radio3"),
        PERSONALITY_TAKEN_FROM_BEHIND("radio4"),
        PERSONALITY_SAME_GENDER_FUN("radio5"),
        PERSONALITY_COUPLES_OR_GROUPS("radio6"),
        PERSONALITY_DRESSING_UP("radio7"),
        PERSONALITY_BE_MASTER("radio8"),
        PERSONALITY_DO_IT_OUTSIDE("radio9"),
        PERSONALITY_WHEN_IT_HURTS("radio10"),
        PERSONALITY_GOLDEN_RAIN("radio11"),
        PERSONALITY_TO_WATCH("radio12"),

        /**
         * From here on, none of the types is listed in any of the static group arrays.
         */
        ABOUT_FREEDOM_SCALE("frd_scale"),

        ABOUT_BIRTHDAY_COUNTRY("birthday_countries"),
        BIRTHDAY("fake_property"),
        ABOUT_INTERESTS("interests"),
        ABOUT_PROFESSION("professions"),
        OCCUPATION_TEXT("31")
        ;

        private final String key;

        private PropertyType(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }

        /**
         * Scans values() in order, comparing keys with equals; the keys are distinct, so at most
         * one constant matches. A null or unknown key never matches and ends in
         * IllegalArgumentException rather than null: valueOfKey("hobby_music") gives
         * LIFESTYLE_MUSIC, while valueOfKey("hobby_") throws.
         */
        public static PropertyType valueOfKey(String key) {
            for (PropertyType item : values()) {
                if (item.getKey().equals(key)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("No such property type: " + key);
        }
    }
}
