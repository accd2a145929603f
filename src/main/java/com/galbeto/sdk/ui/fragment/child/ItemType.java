/*
 * Row kinds for the advanced search list; the adapter uses each ordinal as its view type.
 */
package com.galbeto.sdk.ui.fragment.child;

public enum ItemType {
    TITLE, ITEM
}
