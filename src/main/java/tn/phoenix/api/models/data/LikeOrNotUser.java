/*
 * Carries one gallery candidate read from JSON, whose fields are only read through getters.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

import java.util.List;

import tn.phoenix.api.models.data.profile.Gender;

/**
 * A user offered in the like-or-not gallery: name, age, gender, main photo URL and photos.
 */
public class LikeOrNotUser {
    @Expose
    private String id;
    @Expose
    private String name;
    /**
     * Stays 0 when the JSON has no age.
     */
    @Expose
    private int age;
    @Expose
    private Gender gender;
    /**
     * A single URL string, kept apart from the photos list below.
     */
    @Expose
    private String photo;
    /**
     * Null rather than an empty list when the JSON has no photos.
     */
    @Expose
    private List<Photo> photos;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public Gender getGender() {
        return gender;
    }

    public String getPhoto() {
        return photo;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
