/*
 * Caches the photo switcher and check mark views of one photo grid cell.
 */
package com.galbeto.sdk.ui.adapter;

import android.widget.ImageView;

import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

public class PhotoHolder {

    ProgressImageSwitcher photoSwitcher;
    ImageView checkMark;
}
