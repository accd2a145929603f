// Stand-in for play-services-maps: not served by any registry; only the members this app calls.
package com.google.android.gms.maps.model;

public final class Circle {

    /** Told to redraw and to drop removed shapes; the map that holds the circle. */
    public interface Owner {
        void onShapeChanged(Object shape, boolean removed);
    }

    private final Owner owner;
    private final CircleOptions options;
    private boolean visible;

    public Circle(Owner owner, CircleOptions options) {
        this.owner = owner;
        this.options = options;
        this.visible = options.isVisible();
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.onShapeChanged(this, false);
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        owner.onShapeChanged(this, true);
    }
}
