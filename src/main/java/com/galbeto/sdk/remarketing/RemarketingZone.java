/*
 * The fixed banner zones; each carries the string name used in server requests and as the banner
 * map key.
 */
package com.galbeto.sdk.remarketing;

public enum RemarketingZone{
    SEARCH("search"),
    MENU("menu"),
    LIKE_OR_NOT("likeOrNot"),
    LOGOUT("logout");

    private String zoneName;

    RemarketingZone(String zoneName){
        this.zoneName = zoneName;
    }

    public String getZoneName() {
        return zoneName;
    }
}
