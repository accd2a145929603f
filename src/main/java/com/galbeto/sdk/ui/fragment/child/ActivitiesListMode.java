/*
 * Lists the two modes of the activities list, normal browsing and marking.
 */
package com.galbeto.sdk.ui.fragment.child;

public enum ActivitiesListMode {
    NORMAL, MARK;
}
