// Stand-in for play-services-maps: not served by any registry; only the members this app calls.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Web Mercator projection of the camera onto the map view: the world is 256 dp wide at zoom 0 and
 * doubles with each zoom level; the camera target sits in the middle of the view.
 */
public final class Projection {

    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.worldSize = worldSize(zoom, density);
        this.centerX = x(target, worldSize);
        this.centerY = y(target, worldSize);
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    static double x(LatLng point, double worldSize) {
        return (point.longitude + 180) / 360 * worldSize;
    }

    static double y(LatLng point, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, point.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(x(location, worldSize) - centerX + width / 2.0),
                (int) Math.round(y(location, worldSize) - centerY + height / 2.0));
    }

    /** The point at world pixel (wx, wy) of a world worldSize pixels wide. */
    static LatLng fromWorld(double wx, double wy, double worldSize) {
        double lng = wx / worldSize * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / worldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), lng);
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(point.x - width / 2.0 + centerX, point.y - height / 2.0 + centerY, worldSize);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
