/*
 * Three feature keys. Gson maps them through @SerializedName, and valueOfString maps the same
 * strings by hand.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.SerializedName;

public enum Feature {
    @SerializedName("vip_in_search")
    VIP_IN_SEARCH("vip_in_search"),
    @SerializedName("free_to_communicate")
    FREE_TO_COMMUNICATE("free_to_communicate"),
    @SerializedName("highlight_profile")
    HIGHLIGHT_PROFILE("highlight_profile");

    String name;

    Feature(String name) {
        this.name = name;
    }

    /**
     * Matching is exact and case-sensitive, and unknown or null input returns null instead of
     * throwing. For example, "vip_in_search" gives VIP_IN_SEARCH but "VIP_IN_SEARCH" gives null.
     */
    public static Feature valueOfString(String name) {
        if (VIP_IN_SEARCH.name.equals(name)) {
            return VIP_IN_SEARCH;
        } else if (FREE_TO_COMMUNICATE.name.equals(name)) {
            return FREE_TO_COMMUNICATE;
        } else if (HIGHLIGHT_PROFILE.name.equals(name)) {
            return HIGHLIGHT_PROFILE;
        }

        return null;
    }

    public String getName() {
        return name;
    }
}
