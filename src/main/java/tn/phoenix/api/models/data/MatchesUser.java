/*
 * Wraps a Profile with an unread flag and exposes profile details through flat getters. Identity
 * is the profile id, which both equals and hashCode use. The profile must be set before any
 * delegating getter is called.
 */
package tn.phoenix.api.models.data;

import java.util.List;

import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class MatchesUser {

    /**
     * These fields are not annotated for Gson, and setProfile and setUnread assign them.
     */
    private Profile profile;
    private boolean unread;

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getId() {
        return profile.getId();
    }

    public String getName() {
        return profile.getLogin();
    }

    /**
     * Also dereferences the profile's geo object, so both the profile and the geo must be
     * non-null.
     */
    public String getCity() {
        return profile.getGeo().getCity();
    }

    public String getCountry() {
        return profile.getGeo().getCountry();
    }

    public int getAge() {
        return profile.getAge();
    }

    public String getPhoto() {
        return profile.getPrimaryPhoto().getAvatarUrl();
    }

    public Gender getGender() { return profile.getGender(); }

    public List<Photo> getPhotos() {
        return profile.getPhotos();
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MatchesUser)) return false;
        MatchesUser other = (MatchesUser) obj;
        // Two users are equal when their profile ids match. For example, wrappers around profiles
        // with id "42" are equal even if their unread flags differ.
        return getId().equals(other.getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
