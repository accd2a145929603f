/*
 * Holds the profile details a user's card shows. It is filled from a server Profile or from a
 * Parcel. Both writeToParcel and the Parcel constructor walk the fields in one fixed order, so a
 * field added or moved on one side must be mirrored on the other. Nullable enum and position
 * fields carry markers so that null survives the trip.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * What a user's card shows: name, age, gender, place, description, photo, online state and the
 * SMS chat offer.
 */
public class VCard implements Parcelable {

    /**
     * Where the user was last online from.
     */
    public enum OnlinePlatform {
        WEB, WAP, ANDROID, IOS, FACEBOOK
    }

    public static final Parcelable.Creator<VCard> CREATOR = new Parcelable.Creator<VCard>() {
        @Override
        public VCard createFromParcel(Parcel source) {
            return new VCard(source);
        }

        @Override
        public VCard[] newArray(int size) {
            return new VCard[size];
        }
    };

    private String screenName;
    private int age;
    private Gender gender;
    private String city;
    private String country;
    private LatLng location;
    private String description;
    private String photoUrl;
    /**
     * Defaults to WEB. The Profile constructor never sets it, nor paid or winked, so cards built
     * from a profile keep these defaults.
     */
    private OnlinePlatform onlinePlatform = OnlinePlatform.WEB;
    private boolean online;
    private boolean recentlyOnline;
    private boolean paid;
    private boolean winked;
    /**
     * Null when the profile carries no SMS chat data.
     */
    private SmsChatDataParcelable smsChatDataParcelable;

    public VCard() {
    }

    /**
     * The card of a profile the server sent: name, age, gender, place and map position, photo,
     * online state and SMS chat offer.
     */
    public VCard(Profile profile) {
        screenName = profile.getLogin();
        age = profile.getAge();
        gender = profile.getGender();
        description = profile.getDescription();
        // Without geo data, city, country and location all stay null.
        if (profile.getGeo() != null) {
            city = profile.getGeo().getCity();
            country = profile.getGeo().getCountry();
            location = new LatLng(profile.getGeo().getLatitude(), profile.getGeo().getLongitude());
        }
        // Without a primary photo, photoUrl stays null.
        if (profile.getPrimaryPhoto() != null) {
            photoUrl = profile.getPrimaryPhoto().getAvatarUrl();
        }
        // Without a status, online and recentlyOnline both stay false.
        if (profile.getStatus() != null) {
            online = profile.getStatus().isOnline();
            recentlyOnline = profile.getStatus().isRecentlyOnline();
        }
        if (profile.getSmsChatData() != null) {
            smsChatDataParcelable = new SmsChatDataParcelable(profile.getSmsChatData());
        }
    }

    /**
     * Reads exactly in the order writeToParcel writes: screen name, age, gender, city, country,
     * location, description, photo, platform, four flags, SMS data.
     */
    protected VCard(Parcel in) {
        screenName = in.readString();
        age = in.readInt();
        int genderIndex = in.readInt();
        // A stored -1 means no gender. Any other value indexes Gender.values(), so 0 gives the
        // first constant. Reordering the Gender constants changes what stored ordinals map to.
        gender = genderIndex < 0 ? null : Gender.values()[genderIndex];
        city = in.readString();
        country = in.readString();
        // A 1 means two doubles follow. Java evaluates the arguments left to right, so latitude is
        // read before longitude, matching the write order. A 0 means no doubles follow and the
        // location is null.
        location = in.readInt() == 1 ? new LatLng(in.readDouble(), in.readDouble()) : null;
        description = in.readString();
        photoUrl = in.readString();
        // The platform is stored by ordinal, so reordering OnlinePlatform shifts what stored
        // values mean.
        onlinePlatform = OnlinePlatform.values()[in.readInt()];
        online = in.readInt() == 1;
        recentlyOnline = in.readInt() == 1;
        paid = in.readInt() == 1;
        winked = in.readInt() == 1;
        // Android's readParcelable returns null when writeParcelable was given null, so a missing
        // SMS offer stays null.
        smsChatDataParcelable = in.readParcelable(SmsChatDataParcelable.class.getClassLoader());
    }

    public String getScreenName() {
        return screenName;
    }

    public int getAge() {
        return age;
    }

    public Gender getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public OnlinePlatform getOnlinePlatform() {
        return onlinePlatform;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isRecentlyOnline() {
        return recentlyOnline;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isWinked() {
        return winked;
    }

    public void setWinked(boolean winked) {
        this.winked = winked;
    }

    public SmsChatDataParcelable getSmsChatDataParcelable() {
        return smsChatDataParcelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenName);
        dest.writeInt(age);
        // Null gender is written as -1, which is outside any ordinal. For example, a card with no
        // gender writes -1 and reads back null.
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeString(city);
        dest.writeString(country);
        // A presence flag comes first so the reader knows whether to consume the two doubles that
        // follow.
        dest.writeInt(location != null ? 1 : 0);
        if (location != null) {
            dest.writeDouble(location.latitude);
            dest.writeDouble(location.longitude);
        }
        dest.writeString(description);
        dest.writeString(photoUrl);
        dest.writeInt(onlinePlatform.ordinal());
        dest.writeInt(online ? 1 : 0);
        dest.writeInt(recentlyOnline ? 1 : 0);
        dest.writeInt(paid ? 1 : 0);
        dest.writeInt(winked ? 1 : 0);
        dest.writeParcelable(smsChatDataParcelable, flags);
    }
}
