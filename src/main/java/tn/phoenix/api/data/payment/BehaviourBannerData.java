/*
 * Maps one JSON object of named banner entries onto typed fields through Gson, which reads only
 * fields marked @Expose and binds each one to the key in its @SerializedName, or to the field name
 * where there is none. Callers use the getters to fetch one banner per screen or feature. Only
 * getSearchBanner does any work: it accepts two shapes of the "search" entry and hides the
 * difference. Every other getter returns its field exactly as Gson left it.
 */
package tn.phoenix.api.data.payment;

import tn.phoenix.api.models.data.payment.CommunicationBannerData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BehaviourBannerData {

    /**
     * Only this field starts with a value, so getMyLikesBanner still returns an empty banner when
     * the response has no "my_liked_users" key, while every other field stays null in that case.
     */
    @SerializedName("my_liked_users")
    @Expose
    private CommunicationBannerData myLikesBanner = new CommunicationBannerData();

    @SerializedName("mysettings_upstatus")
    @Expose
    private CommunicationBannerData mySettingsUpStatus;

    @SerializedName("sidebar_communbanner")
    @Expose
    private CommunicationBannerData sidebarCommunicationBanner;

    @SerializedName("userprofile_communbanner")
    @Expose
    private CommunicationBannerData userProfileCommunicationBanner;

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

    @SerializedName("hot_user_chat_banner")
    @Expose
    private CommunicationBannerData hotUserChatBanner;

    @SerializedName("full_member")
    @Expose
    private CommunicationBannerData playFullMembershipBanner;

    @SerializedName("top_in_like_gallery")
    @Expose
    private CommunicationBannerData playPromoteBanner;

    @SerializedName("special_delivery")
    @Expose
    private CommunicationBannerData playOutOfRunBanner;

    @SerializedName("disable_adds")
    @Expose
    private CommunicationBannerData playNoAdsBanner;

    @SerializedName("who_liked_me")
    @Expose
    private CommunicationBannerData whoLikedMeBanner;

    @SerializedName("safe_mode_full")
    @Expose
    private CommunicationBannerData safeModeBanner;

    @Expose
    private SearchBannerObject search;

    @SerializedName("free_message")
    @Expose
    private CommunicationBannerData freeMessagesBanner;

    @SerializedName("like_or_not")
    @Expose
    private CommunicationBannerData likeOrNotBanner;

    @SerializedName("show_sexy_photos")
    @Expose
    private CommunicationBannerData showSexyPhotosBanner;

    @SerializedName("private_photo_holder")
    @Expose
    private CommunicationBannerData privatePhotos;



    /**
     * It extends CommunicationBannerData, so one JSON object fills both the banner fields and a
     * possible nested "search" entry. The outer object can then serve as the banner itself when
     * nothing is nested.
     */
    private class SearchBannerObject extends CommunicationBannerData {

        /**
         * This binds to a second "search" key inside the first one.
         */
        @Expose
        private CommunicationBannerData search;

        public CommunicationBannerData getSearchBanner(){

            return search;
        }
    }

    //The search banner may either be the "search" object itself
    //or be nested inside it under another "search" key
    public CommunicationBannerData getSearchBanner(){
        // Null when the response had no "search" key at all.
        if(search == null){
            return null;
        }else if(search.getSearchBanner() != null){
            return search.getSearchBanner();
        }else{
            return search;
        }
    }

    /**
     * These getters return their fields unchanged, so each one gives null when its key was missing
     * from the response. The method names do not always match the field or key names, for example
     * getPrivatePhotosBanner reads "private_photo_holder".
     */
    public CommunicationBannerData getMysettingsUpstatus() {
        return mySettingsUpStatus;
    }

    public CommunicationBannerData getSidebarCommunbanner() {
        return sidebarCommunicationBanner;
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

    public CommunicationBannerData getUserprofileLookingfor() {
        return userProfileLookingFor;
    }

    public CommunicationBannerData getUserprofileUptoread() {
        return userProfileUpToRead;
    }

    public CommunicationBannerData getUserprofileUptowrite() {
        return userProfileUpToWrite;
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

}
