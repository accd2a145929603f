// Stand-in for play-services-maps: not served by any registry; only the members this app calls.
// The map is not rendered from tiles: the camera, circles and markers are kept here and drawn
// plainly by the fragment's view; camera moves happen at once and their callbacks are posted.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap implements Circle.Owner {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    private final MapSurface surface;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Circle> circles = new ArrayList<Circle>();
    final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    GoogleMap(MapSurface surface) {
        this.surface = surface;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        surface.invalidate();
        return circle;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        surface.invalidate();
        return marker;
    }

    /** Removes every circle and marker. */
    public void clear() {
        circles.clear();
        markers.clear();
        surface.invalidate();
    }

    @Override
    public void onShapeChanged(Object shape, boolean removed) {
        if (removed) {
            circles.remove(shape);
            markers.remove(shape);
        }
        surface.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, surface.getWidth(), surface.getHeight(),
                surface.getResources().getDisplayMetrics().density);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(resolve(update));
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /** The camera is at its target when this returns; the callback's onFinish follows on the main thread. */
    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        moveTo(resolve(update));
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.bounds == null) {
            return CameraPosition.fromLatLngZoom(update.target, clampZoom(update.zoom));
        }
        int width = surface.getWidth() - 2 * update.padding;
        int height = surface.getHeight() - 2 * update.padding;
        if (surface.getWidth() == 0 || surface.getHeight() == 0) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        float density = surface.getResources().getDisplayMetrics().density;
        double unit = Projection.worldSize(0, density);
        double spanX = Projection.x(update.bounds.northeast, unit) - Projection.x(update.bounds.southwest, unit);
        double spanY = Projection.y(update.bounds.southwest, unit) - Projection.y(update.bounds.northeast, unit);
        double zoomX = spanX > 0 ? Math.log(Math.max(1, width) / spanX) / Math.log(2) : MAX_ZOOM;
        double zoomY = spanY > 0 ? Math.log(Math.max(1, height) / spanY) / Math.log(2) : MAX_ZOOM;
        // The midpoint in projected space, so the bounds sit in the middle of the view.
        double midX = (Projection.x(update.bounds.northeast, unit) + Projection.x(update.bounds.southwest, unit)) / 2;
        double midY = (Projection.y(update.bounds.northeast, unit) + Projection.y(update.bounds.southwest, unit)) / 2;
        LatLng center = Projection.fromWorld(midX, midY, unit);
        return CameraPosition.fromLatLngZoom(center, clampZoom((float) Math.min(zoomX, zoomY)));
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    void moveTo(CameraPosition position) {
        camera = position;
        surface.invalidate();
        if (cameraChangeListener != null) {
            final CameraPosition moved = position;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(moved);
                    }
                }
            });
        }
    }

    /** A tap on the view: the nearest visible marker within reach is clicked. */
    boolean onTap(int x, int y, int reach) {
        Projection projection = getProjection();
        Marker nearest = null;
        long best = (long) reach * reach;
        for (Marker marker : markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            long d = (long) (p.x - x) * (p.x - x) + (long) (p.y - y) * (p.y - y);
            if (d <= best) {
                best = d;
                nearest = marker;
            }
        }
        // When no listener consumes the click, this stub does nothing more, unlike Google Maps,
        // whose default behaviour moves the camera to the marker and opens its info window.
        return nearest != null && markerClickListener != null && markerClickListener.onMarkerClick(nearest);
    }
}
