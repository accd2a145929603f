/*
 * Lists the places a payment banner can appear, each tied to a distinct string key under which
 * BillingManager stores and looks up that banner's link.
 */
package com.galbeto.sdk.manager;

public enum BannerType {
    MAIL_COMPOSE("userprofile_uptowrite"),
    MAIL_READ("userprofile_uptoread"),
    CHAT_PRIVATE("userprofile_communbanner"),
    VIEW_BIG_PHOTO("userprofile_bigphoto"),
    SEARCH("search"),
    SIDE_MENU("sidebar_communbanner"),
    MY_SETTINGS("mysettings_upstatus"),
    LOOKING_FOR("userprofile_lookingfor"),
    WHO_LIKED_ME("who_liked_me"),
    SAFE_MODE("safe_mode_full"),
    LIKE_OR_NOT("like_or_not"),
    SHOW_SEXY_PHOTOS("show_sexy_photos"),
    PLAY_FULL_MEMBERSHIP("full_member"),
    PLAY_PROMOTE("top_in_like_gallery"),
    PLAY_SPECIAL_DELIVERY("special_delivery"),
    USER_PROFILE_MORE_PHOTO("userprofile_morephoto"),
    PLAY_NO_ADS("disable_adds"),
    PRIVATE_PHOTOS("private_photo_holder"),
    GROUP_CHAT("group_chat_pp");

    /**
     * Key in BillingManager.bannerUrls; no two constants share a key, so each banner has its own
     * slot.
     */
    private final String key;

    BannerType(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
