/*
 * Holds the set of promotional banners that a payment payload carries, one CommunicationBannerData
 * per JSON key, plus a search banner that can arrive in two shapes. Gson fills the fields by their
 * SerializedName keys or, where a field has none, by the field name. Callers then read the banners
 * through getters whose names do not always follow the field names. Only a few banners can be
 * replaced afterwards through setters. The search banner goes through its own getter and setter,
 * which hide the wrapper object it is stored in.
 */
package tn.phoenix.api.models.data.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BehaviourBannerData {

    /**
     * The JSON key and the field name often differ; for example, "special_delivery" fills
     * playOutOfRunBanner and "disable_adds" fills playNoAdsBanner. When matching a server payload,
     * look up the key in the annotation, not the field name.
     */
    @SerializedName("like_or_not")
    @Expose
    private CommunicationBannerData likeOrNotBanner;
    @SerializedName("full_member")
    @Expose
    private CommunicationBannerData playFullMembershipBanner;
    @SerializedName("sidebar_communbanner")
    @Expose
    private CommunicationBannerData sidebarCommunicationBanner;
    @SerializedName("disable_adds")
    @Expose
    private CommunicationBannerData playNoAdsBanner;
    @SerializedName("userprofile_communbanner")
    @Expose
    private CommunicationBannerData userProfileCommunicationBanner;
    @SerializedName("show_sexy_photos")
    @Expose
    private CommunicationBannerData showSexyPhotosBanner;
    @SerializedName("special_delivery")
    @Expose
    private CommunicationBannerData playOutOfRunBanner;
    @SerializedName("top_in_like_gallery")
    @Expose
    private CommunicationBannerData playPromoteBanner;
    @SerializedName("my_liked_users")
    @Expose
    private CommunicationBannerData myLikesBanner = new CommunicationBannerData();
    @SerializedName("who_liked_me")
    @Expose
    private CommunicationBannerData whoLikedMeBanner;
    @SerializedName("safe_mode_full")
    @Expose
    private CommunicationBannerData safeModeBanner;
    @SerializedName("private_photo_holder")
    @Expose
    private CommunicationBannerData privatePhotos;
    @SerializedName("group_chat_pp")
    @Expose
    private CommunicationBannerData groupChatBanner;
    @SerializedName("free_message")
    @Expose
    private CommunicationBannerData freeMessagesBanner;
    @SerializedName("userprofile_bigphoto")
    @Expose
    private CommunicationBannerData userProfileBigPhoto;
    @SerializedName("userprofile_morephoto")
    @Expose
    private CommunicationBannerData userProfileMorePhoto;
    @SerializedName("userprofile_lookingfor")
    @Expose
    private CommunicationBannerData userProfileLookingFor;
    @SerializedName("userprofile_uptoread")
    @Expose
    private CommunicationBannerData userProfileUpToRead;
    @SerializedName("userprofile_uptowrite")
    @Expose
    private CommunicationBannerData userProfileUpToWrite;
    @SerializedName("mysettings_upstatus")
    @Expose
    private CommunicationBannerData mySettingsUpStatus;
    @SerializedName("hot_user_chat_banner")
    @Expose
    private CommunicationBannerData hotUserChatBanner;
    /**
     * This field has no SerializedName, so it reads the key "search". It is typed as the inner
     * subclass so that it can hold a flat banner (action and html at the top level) or one that
     * wraps a nested "search" banner.
     */
    @Expose
    private SearchBannerObject search;

    /**
     * Returns the nested search banner if present, otherwise the search object itself.
     */
    public CommunicationBannerData getSearchBanner() {
        // If the "search" key is missing and setSearch was never called, callers get null.
        if (search == null) {
            return null;
        } else {
            // The nested banner wins when present; otherwise the outer object's own inherited
            // action and html act as the banner.
            if (search.getSearchBanner() != null) {
                return search.getSearchBanner();
            } else {
                return search;
            }
        }
    }

    /**
     * Creates the wrapper on first use and stores the banner as its nested entry. After
     * setSearch(b) with b non-null, getSearchBanner returns b. After setSearch(null), it returns
     * the wrapper itself, whose action and html are empty unless they were parsed earlier.
     */
    public void setSearch(CommunicationBannerData data) {
        if (search == null) {
            search = new SearchBannerObject();
        }
        search.setSearchBanner(data);
    }

    public CommunicationBannerData getMysettingsUpstatus() {
        return mySettingsUpStatus;
    }

    public CommunicationBannerData getSidebarCommunbanner() {
        return sidebarCommunicationBanner;
    }

    public void setSidebarCommunicationBanner(CommunicationBannerData sidebarCommunicationBanner) {
        this.sidebarCommunicationBanner = sidebarCommunicationBanner;
    }

    public CommunicationBannerData getUserprofileCommunbanner() {
        return userProfileCommunicationBanner;
    }

    public CommunicationBannerData getUserprofileBigphoto() {
        return userProfileBigPhoto;
    }

    public CommunicationBannerData getUserprofileMorephoto() {
        return userProfileMorePhoto;
    }

    public void setUserProfileMorePhoto(CommunicationBannerData userProfileMorePhoto) {
        this.userProfileMorePhoto = userProfileMorePhoto;
    }

    public CommunicationBannerData getUserprofileLookingfor() {
        return userProfileLookingFor;
    }

    public CommunicationBannerData getUserprofileUptoread() {
        return userProfileUpToRead;
    }

    public void setUserProfileUpToRead(CommunicationBannerData userProfileUpToRead) {
        this.userProfileUpToRead = userProfileUpToRead;
    }

    public CommunicationBannerData getUserprofileUptowrite() {
        return userProfileUpToWrite;
    }

    public void setUserProfileUpToWrite(CommunicationBannerData userProfileUpToWrite) {
        this.userProfileUpToWrite = userProfileUpToWrite;
    }

    public CommunicationBannerData getHotUserChatBanner() {
        return hotUserChatBanner;
    }

    public CommunicationBannerData getPlayFullMembershipBanner() {
        return playFullMembershipBanner;
    }

    public CommunicationBannerData getPlayPromoteBanner() {
        return playPromoteBanner;
    }

    public CommunicationBannerData getPlayOutOfRunBanner() {
        return playOutOfRunBanner;
    }

    public CommunicationBannerData getPlayNoAdsBanner() {
        return playNoAdsBanner;
    }

    public CommunicationBannerData getWhoLikedMeBanner() {
        return whoLikedMeBanner;
    }

    public void setWhoLikedMeBanner(CommunicationBannerData whoLikedMeBanner) {
        this.whoLikedMeBanner = whoLikedMeBanner;
    }

    public CommunicationBannerData getSafeModeBanner() {
        return safeModeBanner;
    }

    public CommunicationBannerData getMyLikesBanner() {
        return myLikesBanner;
    }

    public CommunicationBannerData getFreeMessagesBanner() {
        return freeMessagesBanner;
    }

    public CommunicationBannerData getLikeOrNotBanner() {
        return likeOrNotBanner;
    }

    public CommunicationBannerData getShowSexyPhotosBanner() {
        return showSexyPhotosBanner;
    }

    public CommunicationBannerData getPrivatePhotosBanner() {
        return privatePhotos;
    }

    public CommunicationBannerData getGroupChatBanner() {
        return groupChatBanner;
    }

    /**
     * It inherits action and html, so it can stand in as a banner by itself, and it adds one
     * nested banner under the key "search". As a non-static inner class, each instance belongs to
     * a BehaviourBannerData instance.
     */
    private class SearchBannerObject extends CommunicationBannerData {

        @Expose
        private CommunicationBannerData search;

        public CommunicationBannerData getSearchBanner() {
            return search;
        }

        public void setSearchBanner(CommunicationBannerData banner) {
            this.search = banner;
        }
    }
}
