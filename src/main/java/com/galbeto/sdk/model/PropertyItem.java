package com.galbeto.sdk.model;

/**
 * One row of a profile's property list: label, value and icon.
 */
public class PropertyItem {
    public final String label;
    public final String value;
    public final int imageId;

    public PropertyItem(String label, String value, int imageId) {
        this.label = label;
        this.value = value;
        this.imageId = imageId;
    }
}
