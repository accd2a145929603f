/*
 * Holds the membership and feature lists for JSON mapping through Gson, with a package type that
 * reads as STANDARD_MEMBERSHIPS whenever it is unset.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Packages {

    @Expose
    private PackageType type = PackageType.STANDARD_MEMBERSHIPS;

    @Expose
    @SerializedName("memberships_list")
    private List<Membership> membershipList;
    @Expose
    @SerializedName("features_list")
    private List<Membership> featureList;

    /**
     * Stores the given lists as passed, without copying, so later changes the caller makes to them
     * show here.
     */
    public Packages(List<Membership> membershipList, List<Membership> featureList) {
        this.membershipList = membershipList;
        this.featureList = featureList;
    }

    public List<Membership> getMembershipList() {
        return membershipList;
    }

    public void setMembershipList(List<Membership> membershipList) {
        this.membershipList = membershipList;
    }

    public List<Membership> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<Membership> featureList) {
        this.featureList = featureList;
    }

    public PackageType getType() {
        // Falls back to STANDARD_MEMBERSHIPS when the field is null, for example after
        // setType(null), so callers never receive null.
        return type == null ? PackageType.STANDARD_MEMBERSHIPS : type;
    }

    public void setType(PackageType type) {
        this.type = type;
    }
}
