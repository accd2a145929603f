/*
 * Caches a grid cell's photo section so reused cells skip lookup.
 */
package com.galbeto.sdk.ui.adapter;

import com.galbeto.sdk.ui.widget.FilteredUserPhotoSection;

public class UserPhotoViewHolder {

    public FilteredUserPhotoSection photoSection;

}
