/*
 * Each constant's @SerializedName string is the JSON value Gson reads and writes for it, so
 * renaming a constant leaves the JSON unchanged, but editing the string changes it.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum PackageType {
    @Expose
    @SerializedName("exclusive_membership")
    EXCLUSIVE_MEMBERSHIPS,
    @Expose
    @SerializedName("standart_membership")
    STANDARD_MEMBERSHIPS,
    @Expose
    @SerializedName("offer_package")
    FUNNEL_OFFER,
    @Expose
    @SerializedName("feature_vip_in_search")
    FEATURE_VIP_IN_SEARCH,
    @Expose
    @SerializedName("feature_free_to_communicate")
    FEATURE_FREE_TO_COMMUNICATE
}
