package com.galbeto.sdk.model;

/**
 * One possible value of a profile property: its id and its display text.
 */
public class ProfilePropertyPair {
    private final String id;
    private final String value;

    public ProfilePropertyPair(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
