/*
 * Holds an emoji's text code together with the drawable resource shown for it, plus an optional
 * label. The code is what gets inserted into text, and the resource id is what the pager displays.
 */
package com.galbeto.sdk.ui.widget.emojismile;

public class Emoji {

    //Emoji text representation
    private String code;
    //Optional text label
    private String label;
    //Emoji image resource id
    private int resourceId;

    public Emoji(String code, String label, int resourceId) {
        this.code = code;
        this.label = label;
        this.resourceId = resourceId;
    }

    /**
     * Leaves label null.
     */
    public Emoji(String code, int resourceId) {
        this.code = code;
        this.resourceId = resourceId;
    }

    public String getCode() {
        return code;
    }

    public int getResourceId() {
        return resourceId;
    }
}
