// Stand-in for play-services-maps: not served by any registry; only the members this app calls.
// The view of the map: a plain background with the circles and markers drawn where the
// projection puts them; dragging pans the camera, a tap clicks the marker under the finger.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

final class MapSurface extends View {

    private static final int BACKGROUND = 0xFFE5E3DF;
    private static final int MARKER_COLOR = 0xFFD32F2F;

    final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean panning;

    MapSurface(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a flat color lies under the shapes, where Google Maps draws map tiles.
        canvas.drawColor(BACKGROUND);
        Projection projection = map.getProjection();
        float density = getResources().getDisplayMetrics().density;
        double worldSize = Projection.worldSize(map.getCameraPosition().zoom, density);
        for (Circle circle : map.circles) {
            if (!circle.isVisible() || circle.getCenter() == null) {
                continue;
            }
            Point c = projection.toScreenLocation(circle.getCenter());
            // Meters to pixels at the circle's latitude.
            double metersPerPixel = Math.cos(Math.toRadians(circle.getCenter().latitude)) * 40075016.686 / worldSize;
            float r = (float) (circle.getRadius() / metersPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            if (circle.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth());
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(c.x, c.y, r, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = null;
            if (marker.getIcon() != null) {
                icon = marker.getIcon().getBitmap();
                if (icon == null && marker.getIcon().getResourceId() != 0) {
                    icon = BitmapFactory.decodeResource(getResources(), marker.getIcon().getResourceId());
                }
            }
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() * marker.getAnchorU(), p.y - icon.getHeight() * marker.getAnchorV(), null);
            } else {
                // The default marker is a red dot set just above its point, not the pin image
                // Google Maps uses.
                paint.setColor(MARKER_COLOR);
                canvas.drawCircle(p.x, p.y - 8 * density, 8 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled, with no pinch zoom, fling or rotation as in
        // Google Maps.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                panning = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!panning && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    panning = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (panning) {
                    Point center = new Point(getWidth() / 2 + (int) (lastX - event.getX()), getHeight() / 2 + (int) (lastY - event.getY()));
                    map.moveTo(CameraPosition.fromLatLngZoom(map.getProjection().fromScreenLocation(center), map.getCameraPosition().zoom));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!panning) {
                    map.onTap((int) event.getX(), (int) event.getY(), (int) (24 * getResources().getDisplayMetrics().density));
                }
                return true;
            default:
                return true;
        }
    }
}
