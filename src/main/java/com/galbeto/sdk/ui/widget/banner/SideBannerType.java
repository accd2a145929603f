/*
 * Kinds of content the side menu banner can show; EMPTY means nothing is shown.
 */
package com.galbeto.sdk.ui.widget.banner;

public enum SideBannerType {
    MEMBERSHIP,
    REMARKETING,
    FEATURES,
    EMPTY
}
