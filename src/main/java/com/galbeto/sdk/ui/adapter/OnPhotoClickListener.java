/*
 * Callback that receives the index of the photo that was clicked.
 */
package com.galbeto.sdk.ui.adapter;

public interface OnPhotoClickListener {

    void onPhotoClick(int position);
}
