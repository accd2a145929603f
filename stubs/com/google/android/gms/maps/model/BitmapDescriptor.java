// Stand-in for play-services-maps: not served by any registry; only the members this app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap, or null for a resource or the default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource, or 0. */
    public int getResourceId() {
        return resourceId;
    }
}
