/*
 * Declares three int constants for resources of one further kind, numbered from 0x7f0e0000 to
 * 0x7f0e0002.
 */
package com.galbeto.sdk;

public final class MixedResources {

    public static final int allowed_apps_for_cross_imb = 0x7f0e0000;
    public static final int authorization_intervals=0x7f0e0001;
    public static final int progress_colors = 0x7f0e0002;
}
