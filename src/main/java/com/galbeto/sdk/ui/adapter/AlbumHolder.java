/*
 * Caches the album name text view of a sticky grid header, stored as that header view's tag.
 */
package com.galbeto.sdk.ui.adapter;

import android.widget.TextView;

public class AlbumHolder {

    TextView albumName;
}
