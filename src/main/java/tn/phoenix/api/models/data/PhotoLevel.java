/*
 * Photo levels serialized as the strings "0", "1" and "2", each carrying a name string. getIndex
 * and valueOfIndex convert the same numbers in both directions, and PhotoAttributes uses them for
 * parcelling.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * Degree of sexuality for the profile photo
 */

public enum PhotoLevel {

    @SerializedName("0")
    NORMAL("photoLevelNormal"),
    @SerializedName("1")
    SEXY("photoLevelSexy"),
    @SerializedName("2")
    HARD("photoLevelHard");

    private String levelName;

    PhotoLevel(String name) {
        this.levelName = name;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getIndex() {
        int gender;
        // The numbers match the @SerializedName values: SEXY gives 1, HARD gives 2, and NORMAL
        // falls to the default 0.
        switch (this) {
            case SEXY:
                gender = 1;
                break;
            case HARD:
                gender = 2;
                break;
            default:
                gender = 0;
                break;
        }
        return gender;
    }

    public static PhotoLevel valueOfIndex(int index) {
        PhotoLevel gender;
        switch (index) {
            case 0:
                gender = NORMAL;
                break;
            case 1:
                gender = SEXY;
                break;
            case 2:
                gender = HARD;
                break;
            // Only 0, 1 and 2 are valid. Any other index, such as 3, throws
            // IllegalArgumentException.
            default:
                throw new IllegalArgumentException("No such gender for index: " + String.valueOf(index));
        }
        return gender;
    }
}
