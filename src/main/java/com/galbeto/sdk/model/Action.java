package com.galbeto.sdk.model;

/**
 * Constants of this enum are compared by identity; toString gives the text that is sent.
 */
public enum Action {

    CLICK("click"),
    SELECT("select"),
    CHECK("check"),
    SWIPE("swipe"),
    LOAD("load"),
    OPEN("open"),
    DONE("done"),
    ADD("add"),
    CANCEL("cancel"),
    CLOSE("close"),
    /**
     * The only text that is not lower case; toString returns it exactly as written.
     */
    GPLUS("GPlus"),
    SHOW("show");

    private final String text;

    private Action(String finalString) {
        this.text = finalString;
    }

    @Override
    public String toString() {
        return text;
    }

}
